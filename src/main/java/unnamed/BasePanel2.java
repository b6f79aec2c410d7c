/*
 * Stores the context for subclasses; after initPanel runs, the panel uses a white BorderLayout and
 * shows a centered placeholder label.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BasePanel2 extends JPanel { 

    protected AppSettings context;

    public BasePanel2(AppSettings ct) {
        context = ct;
    }

    protected void initPanel() { 

        // Layout
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // Show the placeholder
        showPlaceholder();
    }

    public void showPlaceholder() {

        // Old children are removed first so repeated calls never stack labels; revalidate and
        // repaint then refresh the layout.
        removeAll();
        JLabel welcome = new JLabel("You are using the Gui Framework");
        welcome.setHorizontalAlignment(JLabel.CENTER);
        add(welcome, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
