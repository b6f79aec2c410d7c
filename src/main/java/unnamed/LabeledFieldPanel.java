/*
 * Lays out an optional header, an optional leading component, up to two label/field pairs and an
 * optional trailing component in a GridBagLayout panel pinned to the west side of a BorderLayout.
 * Every public constructor delegates to the private one. It fills rows in a fixed order by
 * changing one shared GridBagConstraints, and addLabeledRow appends each label and its field to
 * the next columns of row 1.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/*
 *  Binds a label and a component together to provide text information about the component
 *
 */
public final class LabeledFieldPanel extends JPanel
{
  /**
   * Reused for every add, and each step overwrites only some properties, so values such as gridx
   * carry over from the step before and the order of the adds decides where components land.
   */
  private GridBagConstraints layoutConstraints;
  /**
   * Sits in BorderLayout.WEST, so it keeps its preferred width instead of stretching across this
   * panel.
   */
  private JPanel fieldPanel;

  public LabeledFieldPanel(JComponent topComponent, JComponent leftComponent)
  {
    // Places only the top and left components; the rowHeight of 0 is never applied because no
    // labeled field is given.
    this(topComponent, leftComponent, 0, null, null, null, null, null);
  }

  public LabeledFieldPanel(JComponent topComponent, JComponent leftComponent, int rowHeight, JLabel label, JComponent labeledField)
  {
    this(topComponent, leftComponent, rowHeight, label, labeledField, null, null, null);
  }

  public LabeledFieldPanel(JComponent topComponent, JComponent leftComponent, int rowHeight, JLabel label, JComponent labeledField, JLabel secondLabel, JComponent secondField)
  {
    this(topComponent, leftComponent, rowHeight, label, labeledField, null, secondLabel, secondField);
  }

  public LabeledFieldPanel(JComponent topComponent, JComponent leftComponent, int rowHeight, JLabel label, JComponent labeledField, JComponent rightComponent)
  {
    this(topComponent, leftComponent, rowHeight, label, labeledField, rightComponent, null, null);
  }

  /**
   * Needs label to be non-null whenever labeledField is, and secondLabel whenever secondField is,
   * because addLabeledRow calls methods on the label.
   */
  private LabeledFieldPanel(JComponent topComponent, JComponent leftComponent, int rowHeight, JLabel label, JComponent labeledField, JComponent rightComponent, JLabel secondLabel, JComponent secondField)
  {
    setLayout(new BorderLayout());
    // Adds five pixels of space on the right edge only.
    setBorder(new EmptyBorder(0,0,0,5));

    // panel for labels and fields
    fieldPanel = new JPanel(new GridBagLayout());
    add(fieldPanel, BorderLayout.WEST);
    layoutConstraints = new GridBagConstraints();
    layoutConstraints.ipadx = 0;
    layoutConstraints.ipady = 0;
    // Zero weights and NONE fill keep each component at its preferred size and leave extra space
    // unused.
    layoutConstraints.weightx = 0;
    layoutConstraints.weighty = 0;
    layoutConstraints.fill = GridBagConstraints.NONE;
    layoutConstraints.gridx = 0;
    layoutConstraints.gridy = 0;

    if (topComponent != null)
    {
      layoutConstraints.insets = new Insets(10, 10, 5, 10);
      layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
      // REMAINDER lets the header span all the columns used by the row below it.
      layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
      layoutConstraints.gridheight = 1;
      fieldPanel.add(topComponent, layoutConstraints);
    }

    // Every later component goes in row 1, so the header alone occupies row 0.
    layoutConstraints.gridx = 0;
    layoutConstraints.gridy = 1;

    if (leftComponent != null)
    {
      layoutConstraints.insets = new Insets(5, 2, 5, 0);
      layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
      layoutConstraints.gridwidth = 1;
      layoutConstraints.gridheight = 1;

      fieldPanel.add(leftComponent, layoutConstraints);
    }

    if (labeledField != null)
    {
      addLabeledRow(rowHeight, label, labeledField);
    }

    // optional component to the right of the panel
    if (rightComponent != null)
    {
      layoutConstraints.insets = new Insets(5, 10, 5, 0);
      layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
      // gridx is not reset here, so the column is whatever earlier steps left: RELATIVE after a
      // labeled row, otherwise 0.
      layoutConstraints.gridwidth = 1;
      layoutConstraints.gridheight = 1;

      fieldPanel.add(rightComponent, layoutConstraints);
    }

    if (secondField != null)
    {
      addLabeledRow(rowHeight, secondLabel, secondField);
    }
  }

  private void addLabeledRow(int rowHeight, JLabel label, JComponent labeledField)
  {
    // Forces the label's height to rowHeight and keeps its natural width, so a label 60 pixels
    // wide with rowHeight 24 becomes 60x24 and lines up with fields of that height.
    label.setPreferredSize(new Dimension((int)label.getPreferredSize().getWidth(), rowHeight));
    // With gridy fixed at 1, RELATIVE places the label after the last component added to row 1,
    // and the field after the label.
    layoutConstraints.gridx = GridBagConstraints.RELATIVE;
    layoutConstraints.insets = new Insets(5, 10, 5, 0);
    // The label is centered vertically (WEST), while the field is top-aligned (NORTHWEST).
    layoutConstraints.anchor = GridBagConstraints.WEST;
    layoutConstraints.gridwidth = 1;
    layoutConstraints.gridheight = 1;
    fieldPanel.add(label, layoutConstraints);

    layoutConstraints.gridx = GridBagConstraints.RELATIVE;
    layoutConstraints.insets = new Insets(5, 5, 5, 0);
    layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
    layoutConstraints.gridwidth = 1;
    layoutConstraints.gridheight = 1;
    fieldPanel.add(labeledField, layoutConstraints);
  }
}
