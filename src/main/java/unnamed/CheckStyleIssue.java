package unnamed;

import java.awt.Color;
import java.util.HashSet;

public final class CheckStyleIssue extends LineMessage
{
	String message;
	int column;
	/**
	 * Derived once in the constructor from the message; the ignore list is matched against this
	 * value.
	 */
	String category="";

	/** Create from data handled during parsing of CheckStyle output
	 */
	private CheckStyleIssue(String fullName, String message, int lineNb, int column, long timestamp) 
		{
		super(fullName, lineNb,timestamp);
		this.message= message;
		this.column= column;

		// The first matching test wins, so order matters: "Line is longer than 80 characters"
		// becomes "Long line" because that test precedes the broader "longer than " test, and
		// "Method length is 200 lines" becomes "Long method".
		if(message.contains("must match pattern"))
			category="Naming";
		else if(message.contains("Conditional logic can be removed"))
			category="Conditional logic can be removed";
		else if(message.contains("Comment matches to-do format"))
			category="TODO tag";
		else if(message.contains("modifier out of order with the JLS suggestions"))
			category="Modifier out of order";
		else if(message.contains("Duplicate import"))
			category="Duplicate import";
		else if(message.contains("Avoid nested blocks"))
			category="Avoid nested blocks";
		else if(message.contains("Got an exception -"))
			category="INTERNAL Checkstyle ERROR";
		else if(message.contains("File does not end with a newline"))
			category="Missing final newline";
		else if(message.contains("not designed for extension"))
			category="Extension";
		else if(message.contains("Definition of 'equals()'"))
			category="Equals without hashcode";
		else if(message.contains("Array brackets at illegal position"))
			category="Brackets";
		else if(message.contains("'.*' form of import"))
			category="Wildcard import";
		else if(message.contains("Line contains a tab character"))
			category="Tabs";
		else if(message.contains("Must have at least one statement") ||message.contains("Empty statement"))
			category="Empty";
		else if(message.contains("must be private and have accessor methods"))
			category="Bean";
		else if(message.contains("interfaces should describe a type and hence have methods"))
			category="Interface without method";
		else if(message.contains("Expression can be simplified"))
			category="Expression can be simplified";
		else if(message.contains("switch without \"default\" clause"))
			category="Ugly switch";
		else if(message.contains("Avoid inline conditionals"))
			category="Avoid inline conditionals";
		else if(message.contains("Import from illegal package"))
			category="Illegal import";
		else if(message.contains("Method length is") )
			category="Long method";
		else if(message.contains("hides a field") )
			category="Hidden field";
		else if(message.contains("Complexity") )
			category="Complexity";
		else if(message.contains("Unused import") )
			category="Unused import";
		else if(message.contains("Unclosed HTML tag")||message.contains("Extra HTML tag")
				 ||message.contains("Incomplete HTML tag"))
			category="Bad HTML tag";
		else if(message.contains("must use '{}'"))
			category="Missing braces";
		else if(message.contains("default constructor"))
			category="Default constructor";
		else if(message.contains("Empty catch block"))
			category="Unuseful code";
		else if(message.contains("Expected @") )
			category="Missing Javadoc tag";
		else if(message.contains("Unused @") )
			category="Unuseful Javadoc tag";
		else if(message.contains("should be") )
			category="Should Be";
		else if(message.contains("trailing spaces") )
			category="Trailing spaces";
		else if(message.contains("More than ") )
			category="Too much";
		else if(message.contains("Line is longer than") )
			category="Long line";
		else if((message.contains("longer than ") ) || message.contains("File length is") )
			category="Too long";
		else if(message.contains("magic ") )
			category="Magic";
		else if(message.contains("Javadoc") )
			category="Javadoc";
		else if(message.contains("whitespace") )
			category="Whitespace";
		else if(message.contains("period") )
			category="Period";
		else if(message.contains("uppercase") )
			category="Case";
		else if(message.contains("lowercase") )
			category="Case";
		else if(message.contains("Redundant") )
			category="Redundancy";
		else if(message.contains("an @") )
			category="Javadoc";
		else if(message.contains("Empty") && message.contains("block"))
			category="Empty block";
		else
		{
			// unknown message: its category is the message without its '...', <...> and (...) parts
			category=message;
			category= TextUtil.removeBalanced(category,"'","'");
			category= TextUtil.removeBalanced(category,"<",">");
			category= TextUtil.removeBalanced(category,"(",")");

			// Keyed by the full message rather than the derived category, so each distinct unknown
			// message is warned about once.
			if(!unknownCategories.contains(message))
			{
				AppContext.logWarning("Unknown Checkstyle category: " +message);
				unknownCategories.add(message);
			}
		}
	}
	/**
	 * Shared by all instances and never cleared here, so each unknown message is logged at most
	 * once while the program runs.
	 */
	static HashSet unknownCategories=new HashSet();

	/**
	 * @param line line of checkstyle warning, starting with absolute path name of file.
	 *             Lines without ".java:" are ignored
	 * @param ignoreIrrelevants true to skip warnings whose category is declared as ignored
	 * @return true if a message was added
	 */
	public static boolean addFromLine(String line, boolean ignoreIrrelevants) 
	{
		int javaPos=line.indexOf(".java:");//all before the first occurrence is the path
		if(javaPos==-1) return false;
		String path=line.substring(0, javaPos );
		
		//strip project root path from filename
		String projectRoot = AppContext. getProject().getSourceDir().getAbsolutePath();
		// The trailing separator keeps "/p/src" from matching "/p/src2/..." and also strips the
		// leading separator from the remainder.
		if(!projectRoot.endsWith(java.io.File.separator)) projectRoot+=java.io.File.separator;
		if(path.startsWith(projectRoot)) path=path.substring(projectRoot.length());
		String className= path. replace(java.io.File.separatorChar, '.');
		
		int linePos=javaPos+".java:".length();
		int nextColon= line.indexOf(':',linePos );
		// A line number that does not parse leaves -1.
		int lineNb=-1;
		if(nextColon>0)
			try{lineNb=Integer.parseInt(line.substring(linePos,nextColon));}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		int column=-1;
		// The column is optional in the output; when the text between the colons is not a number,
		// column stays -1 and the message starts after the line-number colon.
		int nnextColon= line.indexOf(':',nextColon+1);
		if(nnextColon>0)
			try{column=Integer.parseInt(line.substring(nextColon+1,nnextColon))-1;
				nextColon=nnextColon;
			}
			catch(Exception ex){}
		
		CheckStyleIssue lm=new CheckStyleIssue( className, line.substring(nextColon+1).trim(), lineNb,column, System.currentTimeMillis());
		// The issue is built before this check, so ignored warnings still get a category (and
		// unknown ones are still logged) but are not stored.
		if(ignoreIrrelevants && MessageStore.getInstance().getIgnoredNames().contains(lm.getCategory()))
			return false;
		MessageStore.add(lm);
		return true;
	}
	
	@Override
	public int getColumn() 
	{
		return column;
	}

	@Override
	public String getFormattedMessage(boolean withClassName) 
	{
		return "<html>CS:&nbsp;"+(withClassName?"<small>":"")+HtmlEscaper.escape(message);
	}
	
	@Override
	public String getRawMessage() 
	{
		return message;
	} 
	
	@Override
	public Color getColor() 
	{
		return Color.blue;
	}
	
	@Override
	public String getLevelCode() 
	{
		return "S";
	}
	@Override
	public int getMarkerOffset() 
	{
		return 3+3;
	}
	@Override
	public String getToolName() {return "CheckStyle";}
	
	@Override
	public int getWeight(){return 2;} //low weight

	@Override
	public String getCategory()
	{
		return category;
	}
	
	@Override
	public TypedList serialize()
	{
		TypedList result=new TypedList();
		// Record layout: index 0 holds 1, index 1 the type tag, then name, message, line, column,
		// and the timestamp at index 6; fromRecord reads the same indices.
		result.add(1);
		result.add("CSLineMessage"); //concrete type
		result.add(fullName);
		result.add(message);
		result.add(lineNumber);
		result.add(column);
		result.add(timestamp);
		return result;
	}
	
	public static CheckStyleIssue fromRecord(TypedList fields)
	{
		// Records with six or fewer fields have no timestamp and get the current time instead.
		long timestamp=(fields.size()>3+3 ?((Long)fields.get(3+3)).longValue() :System.currentTimeMillis());
		return new CheckStyleIssue((String)fields.get(2), (String)fields.get(3), ((Integer)fields.get(4)).intValue(), ((Integer)fields.get(5)).intValue() ,timestamp);
	}
	
}
