/*
 * Builds the comparison selector's toolbar: two toggle buttons for summary and detail views and,
 * for models with a footer row, an "include all accounts" checkbox. The initial toggle comes from
 * the model's count. Each control gets its own listener. The checkbox's state is pushed into the
 * model by onIncludeAllChanged, which also updates the dialog header and refreshes the combos.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public final class ViewModeToolBar extends ComparisonSelectorPanel {
    private JCheckBox includeAllCheckBox;

    public ViewModeToolBar(final AppSettings context, final ComparisonConfig comparisonConfig, final ComparisonModel comparisonModel) {
        super(context, comparisonConfig, comparisonModel);
    }

    protected final JToolBar createToolBar() {
        final ClassLoader classLoader = this.getClass().getClassLoader();
        // The value of property "ap19" is a resource path prefix; the icon file names are appended
        // to it directly.
        final String iconPath = AppSettings.getAppProperty("ap19");
        final JToggleButton summaryButton;
        (summaryButton = new JToggleButton(AppSettings.getMessage("action.view.category.summary.name"))).setIcon(new ImageIcon(classLoader.getResource(iconPath + "ViewSummary16.gif")));
        summaryButton.setToolTipText(AppSettings.getMessage("action.view.category.summary.tooltip"));
        final JToggleButton detailButton;
        (detailButton = new JToggleButton(AppSettings.getMessage("action.view.category.detail.name"))).setIcon(new ImageIcon(classLoader.getResource(iconPath + "ViewDetail16.gif")));
        detailButton.setToolTipText(AppSettings.getMessage("action.view.category.detail.tooltip"));
        final ButtonGroup buttonGroup;
        (buttonGroup = new ButtonGroup()).add(summaryButton);
        buttonGroup.add(detailButton);
        this.appContext.get("PROP_MS_AMS");
        final JToolBar toolBar;
        (toolBar = MenuBuilder.createToolBar()).add(summaryButton);
        toolBar.add(detailButton);
        // A count of 0 selects summary and any other count selects detail; a model that is not an
        // AbstractCountedItem leaves both unselected.
        if (this.comparisonModel instanceof AbstractCountedItem) {
            if (((AbstractCountedItem) this.comparisonModel).getCount() == 0) {
                summaryButton.setSelected(true);
            } else {
                detailButton.setSelected(true);
            }
        }
        summaryButton.addActionListener(new ShowPanelAction(this));
        detailButton.addActionListener(new PanelActionListener(this));
        // The checkbox exists only when the model reports a footer row, so includeAllCheckBox
        // stays null otherwise.
        if (this.comparisonModel.isFooterRow()) {
            this.includeAllCheckBox = new JCheckBox(AppSettings.getMessageById(ComparisonSelectorPanel.resourceId, "include.all.accounts"), false);
            // Called at once so the model starts matching the unchecked box.
            this.onIncludeAllChanged();
            // The checkbox can be toggled only when the model reports a header row.
            this.includeAllCheckBox.setEnabled(this.comparisonModel.isHeaderRow());
            this.includeAllCheckBox.addActionListener(new DelegatingActionListener(this));
            final Border border;
            if ((border = this.includeAllCheckBox.getBorder()) != null) {
                // A 10-pixel empty left inset is placed outside any existing border, so the border
                // is kept and the box is spaced from the toggles.
                this.includeAllCheckBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0), border));
            } else {
                this.includeAllCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
            }
            toolBar.add(this.includeAllCheckBox);
        }
        return toolBar;
    }

    /**
     * Requires the checkbox to exist, the model to be an AbstractCountedItem and the text provider
     * a ComparisonDialog; otherwise the dereference or casts throw.
     */
    final void onIncludeAllChanged() {
        ((AbstractCountedItem) this.comparisonModel).setEnabled(this.includeAllCheckBox.isSelected());
        (( ComparisonDialog) this.textProvider).updateHeader();
        this.refreshCombos();
    }
}
