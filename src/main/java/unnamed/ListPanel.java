/*
 * Shows the given items in a scrollable list and sends its selection changes to the help window,
 * which listens to the list; callers read or set the selection by name.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public final class ListPanel extends JPanel
{
    private JList list;
    
    public ListPanel(HelpWindow helpWindow, Object[] items)
    {
        this.list = new JList(items);
        this.list.addListSelectionListener(helpWindow);
        this.list.setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());
        add(new JScrollPane(this.list), "Center");
    }
    
    public final String getSelectedName()
    {
        // The cast assumes every item is a String; returns null when nothing is selected.
        return (String)this.list.getSelectedValue();
    }
    
    public final void setSelectedName(String name)
    {
        this.list.setSelectedValue(name, true);
    }
    
    public final void resetSelection(int index)
    {
        this.list.setSelectedIndex(0);
    }
}
