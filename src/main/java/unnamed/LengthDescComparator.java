/*
 * Orders strings by length, longest first, by swapping the operands. Equal lengths compare as 0,
 * so Collections.sort keeps their earlier order.
 */
package unnamed;

import java.util.Comparator;

class LengthDescComparator implements Comparator
{

	LengthDescComparator(OnlyInDestPrompt onlyindestprompt)
	{
		super();
		task = onlyindestprompt;
	}


	public final int compareLength(String o1, String o2)
	{
		return Integer.valueOf(o2.length()).compareTo(Integer.valueOf(o1.length()));
	}


	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareLength((String) arg0, (String) arg1);
	}


	final OnlyInDestPrompt task;
}
