/*
 * Lays out a vertical form on a GridBagLayout, placing each row below the previous one. One shared
 * row counter advances with every addRow, addLabeledRow or addFullWidth call, so rows appear in
 * the order of those calls. A labeled row puts a right-aligned label in column 0 and the
 * component, left-aligned at its own size, in column 1. A full-width row spans the remaining
 * columns and stretches horizontally.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormPanel extends JPanel {
	/**
	 * Grid row that the next added row will use; it starts at 0 and only increases.
	 */
	private int nextRow = 0; 
	
	public FormPanel() {
		setLayout(new GridBagLayout());
		
		final GridBagConstraints constraints;
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		// An empty filler at row 99 takes up all spare vertical space, which keeps the rows packed
		// at the top; it stays below them only while fewer than 99 rows are added.
		constraints.gridy = 99;
		constraints.insets = new Insets(10, 0, 0, 0);
		constraints.weighty = 1.0;		
		constraints.fill = GridBagConstraints.VERTICAL;
		add(new JLabel(), constraints);
	}
	
	public final void addFullWidth(final JComponent component, 
			final int height) {
		final GridBagConstraints constraints;
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = nextRow;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;	
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(component, constraints);
		nextRow++;
		return;
	}
	
	public final void addLabeledRow(final String label, 
			final JComponent component) {
		addRow(new JLabel(label), component);
		return;
	}
	
	public final void addRow(final JLabel label, final JComponent component) {
		//First column contains the label.
		GridBagConstraints constraints;
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = nextRow;
		constraints.insets = new Insets(10, 10, 0, 0);
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;
		add(label, constraints);
		//Second column contains the component.
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = nextRow;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;		
		add(component, constraints);
		nextRow++;
	}

}
