package unnamed;

import bank.category.Category;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Panel that displays data about a single category.
 *
 */
public final class CategoryStatusPanel extends JPanel implements PropertyChangeListener {

    /** Table that defines category to show. */
    BaseTablePanel owner;

    /** Category to display status for. */
    Category       category;

    /** The status label. */
    private JLabel statusLabel = new JLabel();

    /**
     * Constructor, installs a selection listener in the table.
     *
     * @param owner         The owner of this panel
     */
    public CategoryStatusPanel(BaseTablePanel owner)
    {
        
        // The owner must be stored before the listener is installed, because the listener is built
        // from this panel.
        this.owner = owner;
        
        // install a listener for category selection
        owner.getTable().getSelectionModel().addListSelectionListener(new CategorySelectionListener(this));

        // No category is set yet, so this starts the label empty.
        updateStatus();

        // add to the UI
        this.setLayout(new BorderLayout());
        statusLabel.setVerticalAlignment(SwingConstants.TOP);
        statusLabel.setBorder(new EmptyBorder(5, 0, 5, 5));
        this.add(statusLabel, BorderLayout.CENTER);
    }

    /**
     * Capture status property changes and display new text if data.
     */
    public final void propertyChange(PropertyChangeEvent evt)
    {
        // Only the status property triggers a refresh. All other property changes are ignored.
        if("BEAN_CTG_COOS" == evt.getPropertyName())
            updateStatus();
    }
    
    /**
     * Update the status text.
     */
    final void updateStatus()
    {
        // A null category clears the label instead of keeping stale text.
        if(category != null)
            statusLabel.setText(category.getWildcardStatusHTML());
        else
            statusLabel.setText("");
    }
        
    /**
     * Overridden to be sure of preferred size.
     */
    public final Dimension getPreferredSize()
    {
        // The size is fixed at 400 x 200 whatever the status text is, so layouts cannot size this
        // panel from its content.
        return new Dimension (400, 200);
    }
    
    /**
     * Overridden to be sure of minimum size.
     */
    public final Dimension getMinimumSize()
    {
        return new Dimension (400, 200);
    }
    
}
