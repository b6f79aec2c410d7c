/*
 * Text field that passes column and length limits to its parent; initialize is an empty hook.
 */
package unnamed;

public class InitializingTextField
	extends UndoTextField
{

	public InitializingTextField(int columns, int maxLength)
	{
		super(columns, maxLength);
	}

	public void initialize()
	{}

}
