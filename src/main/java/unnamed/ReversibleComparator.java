/*
 * Compares two objects as Comparables, placing a null before any non-null value and treating two
 * nulls as equal, then flips the sign of the result when direction is -1; any other direction
 * keeps the natural order.
 */
package unnamed;

import java.util.Comparator;

////////////////////////////////////////////////////////////////////////////////////
public final class ReversibleComparator implements Comparator
{
	private int direction;

	////////////////////////////////////////////////////////////////////////////////////
	public ReversibleComparator()
	{
		this.direction = 1;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public ReversibleComparator(int injectedDirection)
	{
		this.direction = injectedDirection;
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int compare(Object first, Object second)
	{
		Comparable comparable2;
		Comparable comparable1;
		int result;

		comparable1 = (Comparable)first;
		comparable2 = (Comparable)second;

		if (comparable1 == null)
		{
			result = (comparable2 == null) ? 0 : -1;
		}

		else if (comparable2 == null)
		{
			result = 1;
		}

		else
		{
			result = comparable1.compareTo(comparable2);
		}

		// With direction -1, a null first argument and a non-null second argument give 1, so nulls
		// move to the end.
		return (direction == -1 ? -result : result);
	}
}
