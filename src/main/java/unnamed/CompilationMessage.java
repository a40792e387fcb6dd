/*
 * Turns compiler output text into error and warning entries in MessageStore. Each static add
 * method parses one text shape, takes a column from the caret line, and calls the private
 * constructor. The constructor keeps the raw text and derives a short message and a warning
 * category from it. serialize writes a record that MessageStore persists; deserialize reruns the
 * constructor on the stored raw text.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * a compiler error or warning
 */
public final class CompilationMessage extends LineMessage
{
	private boolean isError;
	
	private String rawMessage;
	private String message;
	private String category = "";
	
	private int column = -1;

	private CompilationMessage(boolean isError, String fullName, int line, int column, String message, long timestamp, String defaultCategory)
	{
		super(fullName, line, timestamp);
		this.isError = isError;
		this.column = column;
		this.rawMessage = message;

		this.message = message;
		// Text ending in a caret keeps only its first line, so the echoed source and caret are
		// dropped; any other text has its newlines folded into spaces.
		if (this.message.endsWith("^"))
			this.message = TextUtil.firstLineTrimmed(this.message);
		else
			this.message = this.message.replace('\n', ' ').trim();

		if (!isError)
		{
			if (this.message.startsWith("warning: ["))
			{
				// The prefix "warning: [" is 10 characters long, so "warning: [unchecked]
				// unchecked call" yields category "unchecked" and, after skipping "] ", the
				// message "unchecked call".
				int endpos = this.message.indexOf(']', 10);
				if (endpos > 0)
				{
					this.category = this.message.substring(10, endpos);
					this.message = this.message.substring(endpos + 2).trim();
				}
			}
			else if (this.message.startsWith("warning:"))
			{
				this.message = this.message.substring(9).trim();
			}
		}
		
		// The default applies only when no bracketed category was found. Errors can store one as
		// well, but getCategory still reports them as "Error".
		if (this.category.isEmpty() && defaultCategory != null)
			this.category = defaultCategory;
	}
	

	@Override
	public List getQuickFixes()
	{
		List result = new ArrayList();
		
		// javac 9 and later write "error: cannot find symbol" and "symbol:   class X". An import is
		// offered only when the resolver finds a matching class node.
		if (message.startsWith("error: cannot find symbol"))
		{
			// The symbol line survives only when the constructor folded newlines into spaces. The
			// extracted class name runs up to the next space.
			String missingSymbol = TextUtil.substringBetween(message, "symbol:   class ", " ");
			if (missingSymbol != null)
			{
				SourceNode node = StaticImportResolver.findTypeByName(missingSymbol, false, true);
				if (node != null)
					result.add(new AddImportAction2(this, "Add missing import for "
							+ node.getQualifiedName(), node));
			}
			else
			{
				System.out.println("oups, missing symbol not found in " + message);
			}
		}
		
		return result;
	}


	public static void addMessage(String fileName, int line, String message)
	{
		message = message.trim();
		boolean isError = !message.contains("warning: ");
		// Drops up to two leading colon-separated fields, so "Foo.java:12: error: x" becomes "
		// error: x", which the constructor then trims.
		int colonIndex = message.indexOf(':');
		if (colonIndex > 0)
		{
			message = message.substring(colonIndex + 1);
			colonIndex = message.indexOf(':');
			if (colonIndex > 0)
				message = message.substring(colonIndex + 1);
		}

		int column = -1;
		// The substring starts at the newline itself. For a last line of "   ^" the caret sits at
		// index 4, one more than its offset within the line. When the last line has no caret, the
		// column is -1.
		colonIndex = message.lastIndexOf("\n");
		if (colonIndex > 0)
			column = message.substring(colonIndex).indexOf('^');

		MessageStore.add(new CompilationMessage(isError, fileName, line, column, message, System
				.currentTimeMillis(), null));
	}


	public static void addUpperCaseMessage(String fileName, int line, String message)
	{
		message = message.trim();
		// Parses the same way as addMessage, but a warning is recognised by "WARNING" appearing
		// anywhere in the text.
		boolean isError = !message.contains("WARNING");
		int colonIndex = message.indexOf(':');
		if (colonIndex > 0)
		{
			message = message.substring(colonIndex + 1);
			colonIndex = message.indexOf(':');
			if (colonIndex > 0)
				message = message.substring(colonIndex + 1);
		}

		int column = -1;
		colonIndex = message.lastIndexOf("\n");
		if (colonIndex > 0)
			column = message.substring(colonIndex).indexOf('^');

		MessageStore.add(new CompilationMessage(isError, fileName, line, column, message, System
				.currentTimeMillis(), null));
	}


	public static void addMessageWithSource(String fileName, int line, String message, String defaultCategory)
	{
		boolean isError = !message.contains("WARNING");

		// The first line is dropped. The first remaining line that starts with a caret gives the
		// column as the caret's index minus one, and the stored text becomes whatever follows the
		// last caret.
		String sourceLine = TextUtil.removeFirstLine(message).trim();
		int column = -1;
		for (String l : (List<String>) TextUtil.splitLines(sourceLine))
			if (l.trim().startsWith("^"))
			{
				column = l.indexOf("^") - 1;
				break;
			}
		if (column != -1)
			sourceLine = sourceLine.substring(sourceLine.lastIndexOf('^') + 1);

		try
		{
			// Adds the indentation of that line in the project source to the column. Any failure
			// while resolving or reading the file leaves the column as it was.
			SourceFile file = AppContext.getCurrentProject().projectTree.resolveClass(fileName, "");
			if (file != null)
			{
				String content = file.getSourceText();
				int offset = TextUtil.offsetOfLine(content, line - 1, 0);
				if (offset >= 0 && column != -1)
					column += TextUtil.leadingWhitespace(content.substring(offset)).length();
			}
		}
		catch (Exception e)
		{
		}

		MessageStore.add(new CompilationMessage(isError, fileName, line, column, sourceLine,
				System.currentTimeMillis(), defaultCategory));
	}


	@Override
	public int getColumn()
	{
		return column;
	}

	// ~~~~~~~~~ Message
	@Override
	public int getMarkerOffset()
	{
		return 3;
	}


	@Override
	public String getLevelCode()
	{
		return isError ? "E" : "W";
	}


	@Override
	public Color getColor()
	{
		return isError ? Palette.ERROR_COLOR : Palette.WARNING_COLOR;
	}


	@Override
	public String getRawMessage()
	{
		return rawMessage;
	}


	@Override
	public String getMessage()
	{
		return message;
	}


	@Override
	public String getFormattedMessage(boolean html)
	{
		return HtmlEscaper.escape(rawMessage, html);
	}


	@Override
	public String getToolName()
	{
		return "Compiler";
	}


	@Override
	public String getCategory()
	{
		// Errors always report "Error"; a warning without a category reports "Warning".
		return isError ? "Error" : category.length() == 0 ? "Warning" : category;
	}


	@Override
	public TypedList serialize()
	{
		// Record layout: version, class name (which MessageStore matches to pick a reader), file
		// name, raw message, line, column, error flag, timestamp, category.
		TypedList w = new TypedList();
		w.add(Integer.valueOf(1));
		w.add("CompilationMessage");
		w.add(fullName);
		w.add(rawMessage);
		w.add(Integer.valueOf(lineNumber));
		w.add(Integer.valueOf(column));
		w.add(Boolean.valueOf(isError));
		w.add(Long.valueOf(timestamp));
		w.add(category);
		return w;
	}


	public static CompilationMessage deserialize(TypedList w)
	{
		// Records of seven or fewer entries get the current time and no default category. Because
		// the constructor re-derives the category from the raw text, a stored category applies
		// only when that text yields none.
		long ts = w.size() > 7 ? ((Long) w.get(7)).longValue() : System.currentTimeMillis();
		String defaultCat = w.size() > 8 ? "" + w.getString(8) : null;
		return new CompilationMessage(((Boolean) w.get(6)).booleanValue(), (String) w.get(2),
				((Integer) w.get(4)).intValue(), ((Integer) w.get(5)).intValue(), (String) w
						.get(3), ts, defaultCat);
	}
}
