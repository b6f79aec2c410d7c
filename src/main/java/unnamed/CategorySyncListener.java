/*
 * On any action, looks up the category mapped to the chosen description in the owner's suggestion
 * map and selects it in the category box.
 */
package unnamed;

import bank.category.Category;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CategorySyncListener
implements ActionListener
{

private TransactionEditDialog owner;

CategorySyncListener(TransactionEditDialog owner)
{
this.owner = owner;
}

public final void actionPerformed(@SuppressWarnings("unused") ActionEvent event)
{
	// Auto-fill is skipped only when a category is already chosen and refund is set; with no map
	// or no mapping for the description, the selection stays as it is.
	if (owner.categoryBox.getSelectedItem() == null
		|| !owner.refund)
	{
		if  (owner.suggestionMap != null)
		{
			Category suggestedCategory =
				(Category)owner.suggestionMap.get(owner.descriptionBox.getSelectedItem());

			if (suggestedCategory != null)
			{
				owner.categoryBox.setSelectedItem(suggestedCategory);
			}

		}

	}

}

}
