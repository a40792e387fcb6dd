/*
 * Orders Map.Entry objects by the natural order of their values; a value that is not Comparable
 * raises ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator implements Comparator
{

	public final int compareValues(Map.Entry o1, Map.Entry o2)
	{
		return ((Comparable) o1.getValue()).compareTo(o2.getValue());
	}


	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareValues((Map.Entry) arg0, (Map.Entry) arg1);
	}
}
