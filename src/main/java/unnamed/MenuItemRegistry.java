/*
 * Stores buttons and menu items by name so that other modules can fetch them later. Its static
 * factories bind an Action to a new component and set the component's text from the action's
 * "Name" value, which is the Swing Action.NAME key. The constructor ignores its context argument.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

public final class MenuItemRegistry {
    private Map items = new HashMap();

    public MenuItemRegistry(AppSettings context) {
    }

    public final AbstractButton getItem(String name) {
        // Returns null for a name that was never added, and the cast is not checked against the
        // stored component's real type.
        return (AbstractButton)items.get(name);
    }
    
    public final void addItem(String s, AbstractButton menuItem) {
        try {
            // A HashMap put replaces any item already stored under the same name, and accepts a
            // null name or a null item.
            items.put(s, menuItem);
        } catch(Exception e) { System.err.println("Exception adding menuItem to items " + s + " : " + menuItem + " -> " + e); }
    }

    public static JCheckBoxMenuItem createCheckBoxMenuItem(Action action, boolean selected) {
        String name = (String)action.getValue("Name");
        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(name, selected);
        menuItem.setAction(action);
        return menuItem;
    }
    
    public static JRadioButtonMenuItem createRadioMenuItem(Action action) {
        JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem();
        String name = (String)action.getValue("Name");
        menuItem.setAction(action);
        // The text is set after setAction. For these factories it always ends up as the action's
        // Name value.
        menuItem.setText(name);
        return menuItem;
    }
        
    public static JToggleButton createToggleButton(Action action) {
        String name = (String)action.getValue("Name");
        JToggleButton toggleButton = new JToggleButton();
        toggleButton.setAction(action);
        toggleButton.setText(name);
        return toggleButton;
    }

    public static JButton createButton(Action action) {
        String name = (String)action.getValue("Name");
        JButton button = new JButton();
        button.setAction(action);
        button.setText(name);
        return button;
    }
}
