/*
 * Parses text such as "1, 3-5" into single numbers and two-ended ranges, then prints them back and
 * tests membership. The parser walks the characters once and buffers digits. A dash turns the
 * buffer into a pending range start, and any other character flushes the buffer as a single number
 * or as a range end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RangeSet
{
	List ranges=new ArrayList();
	private String numberBuffer="";
	private int rangeStart=-1;
	
	RangeSet(String s)
	{
		for (int i=0;i<s.length();i++)
		{
			char c=s.charAt(i);
			// Spaces around a dash break a range: in "1 - 5", the space flushes 1 as a single
			// number, and the dash then throws because the buffer is empty.
			if (Character.isDigit(c)) { numberBuffer+=c; }
			else if (c=='-') { if (numberBuffer.isEmpty()) throw new RuntimeException("Illegal range: "+s+": \"-\" must follow a range start"); rangeStart=Integer.parseInt(numberBuffer); numberBuffer=""; }
			else flushNumber();
		}
		flushNumber();
		// A start with no end, such as "4-", is rejected here.
		if (rangeStart>=0) throw new RuntimeException("Illegal range: "+s+": not ended !");
	}
	
	
	
	private void flushNumber()
	{
		if (numberBuffer.isEmpty()) return;
		else if (rangeStart<0) { int m=Integer.parseInt(numberBuffer); ranges.add(new int[] { m }); numberBuffer=""; }
		else
		{
			int n=Integer.parseInt(numberBuffer);
			// Equal ends, such as "3-3", are rejected, while reversed ends like "5-2" are stored
			// as written.
			if (rangeStart==n) throw new RuntimeException("Illegal range: "+rangeStart+"-"+n);
			ranges.add(new int[] { rangeStart,n }); numberBuffer=""; rangeStart=-1;
		}
	}
	
	
	
	public final String toString()
	{
		StringBuilder sb=new StringBuilder();
		for (Iterator iter=ranges.iterator(); iter.hasNext();)
		{
			int[] range=(int[])iter.next();
			TextUtil.appendSeparator(sb, ", ");
			if (range.length==1) sb.append(""+range[0]);
			else sb.append(""+range[0]+" - "+range[1]+"");
		}
		return sb.toString(); 
	}
	
	
	boolean contains(double x)
	{
		for (Iterator iter=ranges.iterator(); iter.hasNext();)
		{
			int[] range=(int[])iter.next();
			// A single number m covers m through m+1 inclusive, so "3" contains 3.5 and 4.0.
			if (range.length==1) { if (x>=range[0] && x<=range[0]+1) return true; }
			else { if (x>=range[0] && x<=range[1]) return true; }
		}
		return false;
	}
}
