/*
 * Lays out a comparison view with a selector panel above a comparison table, building either part
 * from the settings, preferences and model when the caller passes null. The table also gets the
 * context popup menu from the frame menu provider stored in the settings.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class ComparisonPanel
	extends JPanel
{


	private ComparisonSelectorPanel summaryPanel;
	private ComparisonTablePanel comparisonTable;

	public ComparisonPanel(
		AppSettings context,
		ComparisonConfig comparePrefs,
		ComparisonModel data,
		ComparisonTablePanel comparisonTable,
		ComparisonSelectorPanel summaryPanel,
		String resourceName)
	{

		this.comparisonTable = comparisonTable != null
			? comparisonTable
			: new ComparisonTablePanel(
				context,
				data,
				null,
				resourceName);

		this.summaryPanel = summaryPanel != null
			? summaryPanel
			: new ComparisonSelectorPanel(
				context,
				comparePrefs,
				data);

		// Any failure here, such as a missing setting that leaves provider null or a value of
		// another type, is swallowed, so the panel is still built without a popup menu.
		try
		{
			FrameMenuProvider provider =
				(FrameMenuProvider)context.get("PROP_MSCA_FRMEMNSTCTR");

			ContextPopupMenu popupMenu =
				provider.getContextMenu();

			this.comparisonTable.getTable().addMouseListener(
				popupMenu);
		}
		catch (Exception ignore) {}

		this.setLayout(new BorderLayout());

		add(this.summaryPanel, BorderLayout.NORTH);
		add(this.comparisonTable, BorderLayout.CENTER);
	}

	public final ComparisonTablePanel getComparisonTable()
	{
		return comparisonTable;
	}

	public final ComparisonSelectorPanel getSummaryPanel()
	{
		return summaryPanel;
	}

	public String toString()
	{
		return "ComparisonPanel";
	}

}
