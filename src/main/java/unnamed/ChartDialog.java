/*
 * Shows a chart supplied by a ChartOwner inside a resizable dialog with a single close button. The
 * constructor lays out a ChartPanel with no chart yet. When the owner offers toggle actions, it
 * also adds a row of checkboxes bound to them, and buildLayout later resyncs those checkboxes with
 * each action's enabled flag. Each call to show builds a fresh chart from the owner, turns off
 * zooming and the popup menu, and does nothing when the owner reports no data. The size comes from
 * the owner's default width and height, applied in the constructor and again before each showing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;

// Serves as the dialog for chart
public final class ChartDialog extends AbstractDialog {

    private ChartOwner options;
    private ChartPanel chartPanel;
    private JCheckBox [] displayCheckBoxes;

    @Override
    public final String getDialogName() { 
        return "";
    } 

    // Creates an instance of this dialog
    public ChartDialog(AppSettings c, ChartOwner options) {

        super(c, options.getOwnerFrame(), options.getOwnerTitle());
        this.options = options;
        setModal(options.isVisible());

        validateOnShow = false;
        setResizable(true);

        JButton button = c.createButton(4);
        button.addActionListener(closeAction);
        buttonPanel.add(button);

        // Created with no chart, so the panel stays empty until show supplies one.
        chartPanel = new ChartPanel(null);

        applyChartSize();

        chartPanel.setBackground(Color.white);
        chartPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(15, 15, 10, 15)));

        // The center holds the chart panel
        JPanel mainContainer = new JPanel(new BorderLayout());

        setContentPane(mainContainer);    
        mainContainer.add(chartPanel, BorderLayout.CENTER);

        // Include the display options as a list of checkboxes if they were found
        ToggleAction[] availableDisplayOptions;
        // The assignment inside the condition only runs when isAvailable is true. Otherwise
        // displayCheckBoxes stays null and buildLayout skips syncing.
        if(options.isAvailable(c) && (availableDisplayOptions = options.getElements()).length > 0) {
            displayCheckBoxes = new JCheckBox[availableDisplayOptions.length];
            JPanel displayPanel = new JPanel();
            displayPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Display Options"), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
            for(int i=0; i< availableDisplayOptions.length; i++) {
                // Each checkbox is built from its ToggleAction, so clicking it fires that action,
                // and its starting state copies the action's enabled flag.
                JCheckBox cb = new JCheckBox(availableDisplayOptions[i]);
                cb.setSelected(availableDisplayOptions[i].enabled);
                displayCheckBoxes[i] = cb;
                displayPanel.add(cb);
            }
            mainContainer.add(displayPanel, BorderLayout.SOUTH);
        }
    }

    public final void buildLayout() { 

        // Syncs the checkboxes with the display options
        ToggleAction[] availableDisplayOptions = options.getElements();
        // The null check covers dialogs whose owner had no options available when they were built.
        if(availableDisplayOptions.length > 0 && displayCheckBoxes != null) {
            for(int i=0; i< availableDisplayOptions.length; i++) {
                displayCheckBoxes[i].setSelected(availableDisplayOptions[i].enabled);
            }
        }
    } 

    // Show us the dialog
    @Override
    public final void show() {
        if(!options.hasData()) {
            // MUST NOT show an empty dialog if data given is empty
            return;
        }

        chartPanel.setChart(options.createChart());
        chartPanel.setMouseZoomable(false, false);
        chartPanel.setDomainZoomable(false);
        chartPanel.setRangeZoomable(false);
        chartPanel.setDisplayToolTips(true);
        chartPanel.setPopupMenu(null);
        // Reapplied after setChart so the panel takes the owner's current dimensions, which are
        // read fresh on every call.
        applyChartSize();
        super.show();
    }

    @Override
    public final void validateInput() { 
        dispose(); // Immediately close this, only for one-time viewing      
    }

    public final void applyChartSize() { 

        // Size the chart panel
        chartPanel.setPreferredSize(new Dimension(options.getDefaultWidth(), options.getDefaultHeight()));
        chartPanel.setMinimumSize(new Dimension(options.getDefaultWidth(), options.getDefaultHeight()));
        chartPanel.setMaximumSize(new Dimension(options.getDefaultWidth(), options.getDefaultHeight()));
        chartPanel.setSize(options.getDefaultWidth(), options.getDefaultHeight());    
    }
}
