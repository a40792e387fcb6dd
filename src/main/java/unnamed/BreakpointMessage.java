/*
 * Carries a breakpoint's text alongside the file name, line number and timestamp kept by
 * LineMessage. serialize writes a six-element TypedList that fromList reads back by position. The
 * display methods return the stored text, level code "B", red, and an HTML-escaped form.
 */
package unnamed;

import java.awt.Color;

/** a message that isn't a message, but indicates a breakpoint state */
public final class BreakpointMessage extends LineMessage
{
	protected String message;
	
	public BreakpointMessage(String fullName, int lineNumber, String message, long timestamp)
		{
		super(fullName, lineNumber, timestamp);
		this.message = message;
		}
		
	@Override
	public String getToolName()
		{
		return "Breakpoint";
		}
		
	
	@Override
	public TypedList serialize()
		{
		TypedList tl = new TypedList();
		// Elements 0 and 1 are a fixed 1 and a type tag; fromList reads only indices 2 to 5: name,
		// message, line, timestamp.
		tl.add(1);
		tl.add("BreakpointLineMessage");
		tl.add(fullName);
		tl.add(message);
		tl.add(lineNumber);
		tl.add(timestamp);
		return tl;
		};
		
	public static BreakpointMessage fromList(TypedList tl)
		{
		// Positions must match serialize; a different type at these indices throws
		// ClassCastException, and a null line or timestamp fails on unboxing.
		return new BreakpointMessage((String) tl.get(2), (Integer) tl.get(4), (String) tl.get(3), (Long) tl.get(5));
		}

	@Override
	public String getRawMessage()
		{
		return message;
		}
		
	@Override
	public String getMessage()
		{
		return message;
		}
	
	public final String getLocationText()
		{
		StringBuilder sb = new StringBuilder();
		sb.append(fullName+":"+lineNumber);
		return sb.toString();
		}
		
	// render the message so that html tags are not parsed
	@Override		
	public String getFormattedMessage(boolean hilited)
		{
		return HtmlEscaper.escape(message, hilited);
		}
	
	@Override
	public int getMarkerOffset()
		{
		return 2;
		}
		
	@Override
	public String getLevelCode()
		{
		return "B";
		}
		
	@Override
	public Color getColor()
		{
		return Color.red;
		}

}
