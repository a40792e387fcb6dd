/*
 * ArrayList with casting getters for nested data. clearRecursive empties the list from the front,
 * first clearing any element that is itself a TypedList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TypedList extends ArrayList
{
	public int getInt(final int i)
	{
		// Unboxing fails with ClassCastException if the element is not an Integer, and with
		// NullPointerException if it is null.
		return (int)(Integer)get(i);
	}

	public String getString(final int i)
	{
		return (String)get(i);
	}

	public long getLong(final int i)
	{
		return (long)(Long)get(i);
	}

	public List getList(final int i)
	{
		return (List)get(i);
	}

	public void clearRecursive()
	{
		while(size() > 0)
		{
			final Object obj = get(0);
			if(obj instanceof TypedList)
				((TypedList)obj).clearRecursive();
			if(remove(0) == null)
				System.out.println("Cannot remove");
		}
	}
}
