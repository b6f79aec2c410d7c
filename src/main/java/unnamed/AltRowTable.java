/*
 * A JTable that can shade rows in alternating colours, based on the user property
 * "user.alt.table.row.color" read from the owning panel. The constructor caches that flag and
 * registers a RowColorObserver on the shared UserOptionsObserver for the panel's properties.
 * prepareRenderer reads the cached flag for each cell it renders. Key handling ignores keystrokes
 * that have no binding, and F2.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

public final class AltRowTable extends JTable implements MenuActionTarget {
	UserOptionsObserver dataModel;
	private boolean altRowColor;
	private BaseTablePanel context;

	final void loadRowColorSetting() {
		// The flag is cached here instead of being read for every cell; call this again after the
		// property changes.
		this.altRowColor = this.context.properties.isTrueUserProperty("user.alt.table.row.color");
	}

	@Override
	protected final boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
		InputMap inputMap = this.getInputMap(condition);
		Object binding = inputMap.get(stroke);
		if(binding == null) {
			return false;
		} else if(event.getKeyCode() == KeyEvent.VK_F2) {
			return false;
		} else {
			return super.processKeyBinding(stroke, event, condition, pressed);
		}
	}

	public AltRowTable(BaseTablePanel context) {
		this.context = context;
		// This must follow the context assignment, because it reads context.properties.
		this.loadRowColorSetting();
		this.dataModel = UserOptionsObserver.getInstance(this.context.properties);
		this.dataModel.addObserver(new RowColorObserver(this, this.context));
	}

	@Override
	public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// Only unselected cells in an enabled panel are shaded, so the selection colour stays.
		// Rows where isEven is true use the panel background; other rows use the table background.
		if(this.context.enabled && this.altRowColor && !this.isCellSelected(row, column)) {
			if(BaseTablePanel.isEven(row)) {
				component.setBackground(this.context.getBackgroundColor());
			} else {
				component.setBackground(BaseTablePanel.getTableBackground(this));
			}
		}

		return component;
	}

	public final void perform() {
		this.context.applyColumnWidths();
	}

	@Override
	public final void changeSelection(int row, int column, boolean toggle, boolean extend) {
		super.changeSelection(row, column, toggle, extend);
	}
}
