/*
 * Base class for messages anchored to a line of a source file. It holds the file name, the line, a
 * timestamp and a dismissed flag, and provides defaults that subclasses override. Ordering is by
 * line number alone, which MessageStore relies on when it sorts a file's list.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

public abstract class LineMessage implements Comparable
{
	protected final String fullName;
	protected final String baseName;
	protected int lineNumber;
	protected long timestamp;
	public boolean dismissed = false;

	public LineMessage(String name, int line, long ts)
	{
		this.fullName = name;
		this.lineNumber = line;
		this.timestamp = ts;
		// Everything from the first '$' on is cut, so "a.B$Inner" has base name "a.B";
		// MessageStore files messages under this base name.
		int cpos = fullName.indexOf('$');
		if (cpos > 0)
			this.baseName = fullName.substring(0, cpos);
		else
			this.baseName = fullName;
	}


	public final String getFullName()
	{
		return fullName;
	}


	public final String getBaseName()
	{
		return baseName;
	}
	


	public final int getLineNumber()
	{
		return lineNumber;
	}


	/**
	 * MessageStore.shiftLines calls this to keep a message on its source line after lines are
	 * inserted or deleted above it.
	 */
	public final void shiftLine(int offset)
	{
		lineNumber += offset;
	}
	
	public int getColumn()
	{
		return -1;
	}


	public String getFormattedMessage(boolean html)
	{
		return null;
	}


	public Color getColor()
	{
		return Color.red;
	}


	public String getLevelCode()
	{
		return null;
	}


	public int getMarkerOffset()
	{
		return 1;
	}


	public String getRawMessage()
	{
		return null;
	}


	public int getWeight()
	{
		return 1;
	}


	public String getSummary()
	{
		StringBuilder result = new StringBuilder();
		result.append(getFullName());
		return result.toString();
	}
	
	public String toDisplayString()
	{
		StringBuilder result = new StringBuilder();
		result.append(getBaseName());
		result.append(".java:" + getLineNumber() + ":");
		// The column is shown only when positive, giving for example "a.B.java:12:4:text"; a
		// column of 0 or -1 is left out.
		if (getColumn() > 0)
			result.append("" + getColumn() + ":");
		result.append(getRawMessage());
		return result.toString();
	}	


	public String getCategory()
	{
		return "";
	}


	public String getMessage()
	{
		return getRawMessage();
	}


	public abstract String getToolName();


	public List getQuickFixes()
	{
		return null;
	}


	public abstract TypedList serialize();


	/**
	 * Messages on the same line compare equal whatever their other fields.
	 */
	public int compareLine(LineMessage o)
	{
		if (getLineNumber() < o.getLineNumber())
			return -1;
		else if (getLineNumber() > o.getLineNumber())
			return 1;
		else
			return 0;
	}


	@Override
	public int compareTo(Object o)
	{
		return compareLine((LineMessage) o);
	}
}
