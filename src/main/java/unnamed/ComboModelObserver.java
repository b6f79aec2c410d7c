/*
 * On each notification, replaces the model of the table's category editor combo box with a new one
 * built from the current category list; the notification's source and argument are not read.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

final class ComboModelObserver implements Observer {
	private TransactionTable table;
	
	ComboModelObserver(final TransactionTable table) {
		this.table = table;
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		((JComboBox)table.categoryEditor.getComponent()).setModel(
				new DefaultComboBoxModel(table.categories.getCategoryList().toArray()));
	}
}
