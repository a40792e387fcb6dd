package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods for collections and maps
 * 
 */
public final class CollectionUtils
{

	/**
	 * Returns the first n entries of the list or map-entry-set. If lst is smaller than n entries, the list is simply
	 * copied
	 * 
	 * @param lst
	 *            A List of entries, where we take elements from
	 * @param n
	 *            How many elements to take from the beginning
	 * @return The first n objects of lst.
	 */
	public final static List firstN(Collection lst, int n)
	{
		// A negative n throws IllegalStateException. An n of 0 returns an empty list.
		if (n < 0)
			throw new IllegalStateException("n negative not allowed (" + n + ")");
		List neu = new ArrayList();
		int i = 0;
		// The i < n test runs before next, so no element past the first n is read.
		for (Iterator iter = lst.iterator(); iter.hasNext() && i < n; i++)
		{
			Object o = iter.next();
			neu.add(o);
		}
		return neu;
	}


	/**
	 * Returns the last n elements of the given list.
	 * 
	 * @param lst
	 *            A List of entries, where we take elements from
	 * @param n
	 *            How many elements to take from the end
	 * @param inOrder
	 *            If true, the elements keep their order in lst, else they are returned last first
	 * @return The last n objects of lst.
	 */
	public final static List lastN(List lst, int n, boolean inOrder)
	{
		List vec = new ArrayList();
		// A negative n adds nothing because neither loop runs. Example: for [a,b,c,d] with n 2,
		// inOrder gives [c,d] and otherwise [d,c].
		if (n > lst.size())
			n = lst.size();
		if (inOrder)
		{
			for (int i = 0; i < n; i++)
				vec.add(lst.get((lst.size() - n + i)));
		} else
		{
			for (int i = 0; i < n; i++)
				vec.add(lst.get((lst.size() - 1 - i)));
		}

		return vec;
	}


	/**
	 * @return Last object
	 */
	public final static Object last(List lst)
	{
		// An empty list throws IndexOutOfBoundsException.
		return lst.get(lst.size() - 1);
	}


	/**
	 * Keeps k1's order and its duplicates: k1 [a,a,b] with k2 [a] gives [a,a]. The cost of each
	 * contains call depends on k2's type.
	 */
	public final static ArrayList intersection(Collection k1, Collection k2)
	{
		ArrayList intersection = new ArrayList();
		for (Iterator iter = k1.iterator(); iter.hasNext();)
		{
			Object o1 = iter.next();
			if (k2.contains(o1))
				intersection.add(o1);
		}
		return intersection;
	}


	/**
	 * Returns the objects in set1 which are not in set2
	 * 
	 * @param set1
	 *            The first set
	 * @param set2
	 *            The second set (is not altered)
	 * @return set1 \ set2
	 */
	public final static Set difference(Set set1, Set set2)
	{
		// Returns a new HashSet and leaves set1 unchanged. Iteration order of the result is not
		// set1's order.
		Set diff = new HashSet();
		for (Iterator iter = set1.iterator(); iter.hasNext();)
		{
			Object o = iter.next();
			if (!set2.contains(o))
				diff.add(o);
		}
		return diff;
	}


	/**
	 * Adds all elements from source to target, which are missing (equals is used to test for that).
	 * 
	 * @param target
	 *            The collection which receives the missing elements
	 * @param source
	 *            The collection with all values
	 * @return How many elements were missing
	 */
	public final static int addAllMissing(Collection target, Collection source)
	{
		int nrMissing = 0;
		for (Iterator iter = source.iterator(); iter.hasNext();)
		{
			Object o = iter.next();
			// An element repeated in source is added only once, because the contains check sees
			// the earlier add.
			if (!target.contains(o))
			{

				nrMissing++;
				target.add(o);
			}
		}
		return nrMissing;
	}


	/**
	 * Sorts all entries from the map by value. Note that all values must implement Comparable to work with this method.
	 * 
	 * @param map
	 *            The map, which will be sorted by values
	 * @return A list of map-entries containing the values of the map, sorted ascending
	 */
	public final static List sortedEntries(Map map)
	{
		return sortedEntries(map, false);
	}


	/**
	 * Sorts all entries from the map by value. All values in the map must implement Comparable.
	 * 
	 * @param map
	 *            The map, which will be sorted by values
	 * @param reversed
	 *            If true, the entries are sorted descending
	 * @return A list of map-entries containing the values of the map, sorted ascending unless reversed
	 */
	public final static List sortedEntries(Map map, boolean reversed)
	{
		// Copies the entries so the map stays as it was. Reversing after a stable ascending sort
		// also reverses the order of equal values.
		ArrayList list = new ArrayList(map.entrySet());
		Collections.sort(list, new EntryValueComparator());
		if (reversed)
		{
			Collections.reverse(list);
		}

		return list;
	}


	/**
	 * Builds a new ArrayList each call, so the result can grow.
	 */
	public final static ArrayList listOf(Object... objects)
	{
		ArrayList list = new ArrayList();
		for (Object object : objects)
		{
			list.add(object);
		}
		return list;
	}


	/**
	 * Values must be Lists, and a key mapped to null throws NullPointerException. A new key with
	 * no items still gets an empty list.
	 */
	public static void addToMultiMap(Map map, Object key, Object... items)
	{
		if (map.containsKey(key))
		{
			List list = (List) map.get(key);
			for (Object object : items)
			{
				list.add(object);
			}
		} else
		{
			ArrayList list = new ArrayList();
			for (Object object : items)
			{
				list.add(object);
			}
			map.put(key, list);
		}
	}


	/**
	 * Values must be Integers. A key at 3 incremented by 2 becomes 5, and a new key starts at
	 * incrementSum. Sums past Integer.MAX_VALUE wrap to negative.
	 */
	public static void increment(Map map, Object key, int incrementSum)
	{
		if (map.containsKey(key))
		{
			map.put(key, ((Integer) map.get(key)).intValue() + incrementSum);
		} else
		{
			map.put(key, incrementSum);
		}
	}


	/**
	 * Keeps the first occurrence of each element, in order. Each contains check scans the result,
	 * so the cost grows quadratically with the list size.
	 */
	public final static List distinct(List list)
	{
		List distinctList = new ArrayList();
		for (Object object : list)
		{
			if (distinctList.contains(object))
				continue;
			distinctList.add(object);
		}
		return distinctList;
	}
}
