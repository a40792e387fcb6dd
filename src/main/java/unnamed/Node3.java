/*
 * Serializable plain record with rectangle bounds, a depth, a text label and two child links.
 * toString returns only the text, which may be null.
 */
package unnamed;

import java.io.Serializable;

public class Node3 implements Serializable
{

	private static final long serialVersionUID = 1L;

	public int left;
	
	public int top;
	
	public int right;
	
	public int bottom;
	
	public int depth;
	
	public String text;
	
	public Node3 first;

	public Node3 second;
	
	@Override
	public String toString()
	{
		return text;
	}

}
