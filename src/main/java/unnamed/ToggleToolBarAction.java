package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JToolBar;

/**
 * <p/>
 * <p/>
 * ToggleToolBarAction, shows or hides the tool bar
 */
public final class ToggleToolBarAction extends ApplicationAction {

    @Override
    public final void actionPerformed(ActionEvent event) { // invoked from system
        JToolBar toolBar;
        if ((toolBar = ((MenuBuilder) context.get("PROP_MS_AMS")).getToolBar()) != null) {
            toolBar.setVisible(!toolBar.isVisible());
        }
    }

}
