/*
 * Panel for picking two items to compare: a bold title above a toolbar, and two read-only combo
 * boxes whose labels come from the resource bundle. The constructor fills both combos through
 * refreshCombos before it attaches the item listeners. refreshCombos then copies each resulting
 * selection into the shared ComparisonModel with setFirst and setSecond. The getters expose the
 * combos, their labels and a text form of each selection, and a subclass can supply its own
 * toolbar by overriding createToolBar.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class ComparisonSelectorPanel extends JPanel {
  public static String resourceId = "app.11";
  protected AppSettings appContext;
  private LabeledFieldPanel layoutPanel;
  private JLabel titleLabel;
  private JToolBar toolBar;
  private JLabel compareLabel;
  private JLabel toLabel;
  private JComboBox compareCombo = new JComboBox();
  private JComboBox toCombo = new JComboBox();
  protected ComparisonModel comparisonModel;
  protected ComparisonConfig textProvider;

  public ComparisonSelectorPanel(AppSettings settings, ComparisonConfig config, ComparisonModel model) {
    new JPanel(new FlowLayout());
    this.appContext = settings;
    this.textProvider = config;
    this.comparisonModel = model;
    this.titleLabel = new JLabel();
    this.updateTitle();
    Font font = this.titleLabel.getFont();
    // Style 1 is Font.BOLD. The size is the current size scaled by the user property, so a
    // 12-point font with a factor of 1.5 becomes 18, truncated to an int.
    this.titleLabel.setFont(new Font(font.getName(), 1, (int)((double)font.getSize() * this.appContext.getDoubleUserProperty("user.title.size"))));
    this.toolBar = this.createToolBar();
    // The toolbar's preferred height is read here, before the layout panel takes the toolbar, and
    // is passed on to LabeledFieldPanel.
    int toolBarHeight = (int)this.toolBar.getPreferredSize().getHeight();
    this.compareCombo.setEditable(false);
    this.toCombo.setEditable(false);
    this.compareCombo.setRenderer(new ComboDescRenderer());
    this.toCombo.setRenderer(new ComboDescRenderer());
    // The combos are filled before the listeners below are added, so the initial population does
    // not reach those listeners.
    this.refreshCombos();
    this.compareCombo.addItemListener(new ComboSelectionListener2(this));
    this.toCombo.addItemListener(new ComboItemListener(this));
    this.compareLabel = new JLabel(AppSettings.getMessageById(resourceId, "hdr.compare.txt"));
    this.toLabel = new JLabel(AppSettings.getMessageById(resourceId, "hdr.to.txt"));
    this.layoutPanel = new LabeledFieldPanel(this.titleLabel, this.toolBar, toolBarHeight, this.compareLabel, this.compareCombo, this.toLabel, this.toCombo);
    this.setLayout(new BorderLayout());
    this.add(this.layoutPanel, "West");
  }

  /**
   * Rebuilds both combo models from comparisonModel.buildValues, first the compare combo and then
   * the to combo. For each combo, a previous selection that is still among the new values is kept;
   * otherwise the model's default is used (pickFirst for the first combo, pickLast for the
   * second). If that still leaves nothing selected and the list is non-empty, the first entry is
   * chosen. The final selection, which is null for an empty list, is written back to the model.
   */
  public final void refreshCombos() {
    ComparisonSelectorPanel panel;
    Object previousSelection = (panel = this).compareCombo.getSelectedItem();
    Object[] firstValues = panel.comparisonModel.buildValues();
    Object firstDefault = panel.comparisonModel.pickFirst(firstValues);
    panel.compareCombo.setEditable(false);
    DefaultComboBoxModel firstModel = new DefaultComboBoxModel(firstValues);
    panel.compareCombo.setModel(firstModel);
    if (previousSelection != null && firstModel.getIndexOf(previousSelection) >= 0) {
      panel.compareCombo.setSelectedItem(previousSelection);
    } else if (firstDefault != null) {
      panel.compareCombo.setSelectedItem(firstDefault);
    }

    if (panel.compareCombo.getSelectedItem() == null && panel.compareCombo.getModel().getSize() > 0) {
      panel.compareCombo.setSelectedIndex(0);
    }

    panel.comparisonModel.setFirst(panel.compareCombo.getSelectedItem());
    panel = this;
    previousSelection = panel.toCombo.getSelectedItem();
    Object[] secondValues = panel.comparisonModel.buildValues();
    Object secondDefault = panel.comparisonModel.pickLast(secondValues);
    DefaultComboBoxModel secondModel = new DefaultComboBoxModel(secondValues);
    panel.toCombo.setModel(secondModel);
    if (previousSelection != null && secondModel.getIndexOf(previousSelection) >= 0) {
      panel.toCombo.setSelectedItem(previousSelection);
    } else if (secondDefault != null) {
      panel.toCombo.setSelectedItem(secondDefault);
    }

    if (panel.toCombo.getSelectedItem() == null && panel.toCombo.getModel().getSize() > 0) {
      panel.toCombo.setSelectedIndex(0);
    }

    panel.comparisonModel.setSecond(panel.toCombo.getSelectedItem());
  }

  public final void updateTitle() {
    this.titleLabel.setText(this.textProvider.getReportTitle());
  }

  public final JLabel getCompareLabel() {
    return this.compareLabel;
  }

  public final JLabel getToLabel() {
    return this.toLabel;
  }

  public final String getCompareValue() {
    Object selected;
    // Uses the item's own combo description when it is ComboDescribable, and falls back to
    // toString for any other item type.
    return (selected = this.compareCombo.getSelectedItem()) instanceof ComboDescribable ? ((ComboDescribable)selected).getComboDesc() : selected.toString();
  }

  public final String getToValue() {
    Object selected;
    return (selected = this.toCombo.getSelectedItem()) instanceof ComboDescribable ? ((ComboDescribable)selected).getComboDesc() : selected.toString();
  }

  public final JComboBox getCompareCombo() {
    return this.compareCombo;
  }

  public final JComboBox getToCombo() {
    return this.toCombo;
  }

  /**
   * Returns an empty toolbar. The constructor calls this method, so an override runs before the
   * subclass's own field initialisers.
   */
  protected JToolBar createToolBar() {
    return new JToolBar();
  }
}
