/*
 * Creates a LaunchFormAction from the given settings and table data source, as the action this
 * PreviewButtonFactory subclass supplies.
 */
package unnamed;

import javax.swing.AbstractAction;

/*-----------------------------------
 Factory creating a LaunchFormAction
 ------------------------------------
*/
public final class ActionFactory extends PreviewButtonFactory
{
	public final AbstractAction createAction(
													AppSettings settings, TableDataSource actionModel)
	{
		return new LaunchFormAction(settings, actionModel);
	}//createAction
}//ActionFactory
