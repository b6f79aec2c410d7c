package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * FormPanel items
 */
public final class FormPanel2 extends JPanel {
    private int row = 0;

    public FormPanel2() {
        FormPanel2 panel = this;
        FormPanel2 target = this;
        panel.setLayout(new GridBagLayout());
        GridBagConstraints fConstraints = new GridBagConstraints();
        fConstraints.gridx = 0;
        fConstraints.gridy = 99;
        fConstraints.insets = new Insets(target.gap, 0, 0, 0);
        fConstraints.weighty = 1.0d;
        fConstraints.fill = GridBagConstraints.VERTICAL;
        target.add(new JLabel(), fConstraints);
    }

    private int gap = 10;
    private int sideGap = 10;

    /** getter response method  implementation */
    public final int getGap() {
        return this.gap;
    }

    /** getter response method  implementation */
    public final int getSideGap() {
        return this.sideGap;
    }

    /**
     * Method addLabeledRow
     * Adds a new row with a standard JLabel ahead of component and default fill of HORIZONTAL
     *
     * @param label
     * @param component
     */
    public final void addLabeledRow(String label, JComponent component) {
        addRow(new JLabel(label), component, GridBagConstraints.HORIZONTAL);
    }

    /**
     * Method addLabeledRow
     * Adds a new row with a standard JLabel ahead of component
     * Specify one of the following for fillDirection:
     * GridBagConstraints.HORIZONTAL
     * GridBagConstraints.VERTICAL
     * GridBagConstraints.BOTH
     *
     * @param label
     * @param component
     * @param fillDirection
     */
    public final void addLabeledRowFill(String label, JComponent component, int fillDirection) {
        addRow(new JLabel(label), component, fillDirection);
    }

    /**
     * Method addRow
     * Specify constants for fillDirection:
     * GridBagConstraints.HORIZONTAL
     * GridBagConstraints.VERTICAL
     * GridBagConstraints.BOTH
     *
     * @param leftComponent
     * @param rightComponent
     */
    public final void addRow(JComponent leftComponent, JComponent rightComponent, int fillDirection) {
        FormPanel2 panel = this;
        GridBagConstraints g1 = new GridBagConstraints();
        g1.gridwidth = 1;
        g1.gridx = 0;
        g1.gridy = panel.row;
        g1.insets = new Insets(panel.gap, panel.sideGap, 0, 0);
        g1.anchor = GridBagConstraints.EAST;
        g1.fill = GridBagConstraints.NONE;
        panel.add(leftComponent, g1);

        GridBagConstraints g2 = new GridBagConstraints();
        g2.gridwidth = 1;
        g2.gridx = 1;
        g2.gridy = panel.row;
        g2.insets = new Insets(panel.gap, panel.sideGap, 0, panel.sideGap);
        g2.weightx = 1.0;
        g2.anchor = GridBagConstraints.WEST;
        g2.fill = fillDirection;
        panel.add(rightComponent, g2);

        panel.row++;
    }

    /**
     * Adds a component spanning both columns.
     */
    public final void addWideRow(JComponent component) {
        FormPanel2 panel = this;
        GridBagConstraints g = new GridBagConstraints();
        g.gridwidth = 2;
        g.gridx = 0;
        g.gridy = panel.row;
        g.insets = new Insets(panel.gap, panel.sideGap, 0, panel.sideGap);
        g.weightx = 1.0;
        g.anchor = GridBagConstraints.WEST;
        g.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, g);

        panel.row++;
    }

}
