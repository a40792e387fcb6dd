/*
 * Turns one line of JLint output into a message in the shared message store, and rebuilds such
 * messages from serialized records. addFromOutput splits a "path.java:line: text" line into a
 * dotted class name, a line number and the text. It then builds a message and adds it to the store
 * unless its category is among the store's ignored names. The constructor normalizes the text,
 * strips the class's package path from it and maps known phrasings to a short category. Severity
 * is 2 only for possible out-of-bounds accesses and 1 otherwise.
 */
package unnamed;

import java.awt.Color;

public final class JLintMessage extends LineMessage {
	String text;
	String category="";
	int severity=1;
	String rawMessage;

	/**
	 * rawMessage is kept unchanged for serialization; text and category are both derived from it.
	 */
	private JLintMessage(String fullName, String rawMessage, int lineNumber,long timestamp) {
		super(fullName,lineNumber,timestamp);

		this.rawMessage=rawMessage;
		this.text = NameUtil.normalize(rawMessage);
		//remove the package name
		String packageName=null;
		if (fullName.contains(".") ) {
			// For fullName "a.b.C" the package is "a.b", so every "a/b/" in the text is removed; a
			// name without a dot leaves the text as it is.
			packageName=TextUtil.substringBeforeLast(fullName,".");
		}
		if(packageName!=null){
			String s=packageName.replace(".","/")+"/";
			text=text.replace(s,"");
		}
		// The tests run in order and the first match wins. Most of them need the phrase after the
		// start of the text (index above 0), while "Zero operand for" also matches at index 0.
		this.category = this.text;
		if (this.category.indexOf("is not synchronized")>0){
			this.category="Not synchronized";
		} else if (category.endsWith("not overridden")){
			this.category="Not overridden";
		} else if (category.indexOf("can cause deadlock")>0) {
			this.category="Can cause deadlock";
		} else if (category.startsWith("Data can be lost as a result of truncation")) {
			this.category="Data can be lost as a result of truncation";
		} else if (category.indexOf("forms the loop in class dependency graph")>0) {
			this.category="Loop in class dependency graph";
		} else if (category.indexOf("may be out of array bounds")>0) {
			this.category="Potential out of array bound";
			this.severity=2;
		} else if (category.indexOf("is out of array bounds")>0) {
			this.category="Out of array bound";
		} else if (category.indexOf("requested while holding lock")>0) {
			this.category="Potential locking problem";
		} else if (category.indexOf("can be accessed from different threads")>0) {
			this.category="Thread access issue";
		} else if (category.indexOf("without check for NULL")>0) {
			this.category="Missing check for null";
		} else if (category.indexOf("is not overridden by method")>0) {
			this.category="Missing override";
		} else if (category.indexOf("changed outside synchronization")>0) {
			this.category="Missing synchronization";
		} else if (category.indexOf("Zero operand for")>=0) {
			this.category="Zero operand";
		} else {
			// Any other phrasing becomes its own category after TextUtil.removeBalanced, with a
			// single quote as both delimiters.
			this.category=TextUtil.removeBalanced(category,"'","'");
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	///  METHODS : CREATE, PARSE HELPERS
	/////////////////////////////////////////////////////////////////////////////
	public static void addFromOutput(String line,boolean skipIgnored) {
		// expected line format:  path.java:lineNumber: message
		
		int p1=line.indexOf(".java:");
		if (p1 ==-1) return;
		String path = line.substring(0, p1);
		String sourcePath=AppContext.getProject().getSourceDir().getAbsolutePath();
		// Source dir C:\src and path C:\src\a\B give "a.B" (with the platform's separator).
		if (!sourcePath.endsWith(java.io.File.separator)) sourcePath=sourcePath+java.io.File.separator;
		if (path.startsWith(	sourcePath)) {
			path=path.substring(sourcePath.length());
		}
		path = path.replace(java.io.File.separatorChar, '.');

		// p1+6 skips the six characters of ".java:". For "x/A.java:12: msg", the text between
		// there and the next colon parses to 12; a missing or non-numeric number leaves -1.
		int p2=line.indexOf(':',p1+6);
		int lineNr = -1;
		if (p2>0) {
			try {
				lineNr = Integer.parseInt(line.substring(p1+6, p2));
			} catch (Exception ex) {ex.printStackTrace();}
		}
		String msg;
		// With no second colon, p2 is -1 and the message is the whole trimmed line; a trailing
		// full stop is dropped.
		msg = line.substring(p2+1).trim();
		if (msg.endsWith(".")) msg=msg.substring(0,msg.length()-1);
		
		//add any new JLint message
		JLintMessage m=new JLintMessage(path,msg,lineNr,System.currentTimeMillis());
		// The ignore check compares the derived category, not the raw text.
		if (skipIgnored && MessageStore.getInstance().getIgnoredNames().contains(m.getCategory())) {
			return;
		}
		MessageStore.add(m);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	///  METHODS : PRINTING HELPERS, TOOL INFORMATION
	/////////////////////////////////////////////////////////////////////////////

	@Override
	public String getRawMessage(){
		return rawMessage;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public int getWeight() {
		return severity;
	}

	@Override
	public String getMessage() {
		return text;
	}

	@Override
	public String getFormattedMessage(boolean withClassName) {
		return "<html>JLint:&nbsp;"+(withClassName?"<small>":"")+HtmlEscaper.escape(text);
	}

	@Override
	public Color getColor() {
		return Color.cyan;
	}

	@Override
	public String getLevelCode() {
		return null;
	}

	@Override
	public int getMarkerOffset() {
		return 4;
	}
	
	@Override
	public String getToolName(){
		return "JLint";
	}

	/////////////////////////////////////////////////////////////////////////////
	///  SERIALIZATION
	/////////////////////////////////////////////////////////////////////////////

	@Override
	public TypedList serialize() {
		// record-version  record-type  full-name  text  line  timestamp
		TypedList m=new TypedList();
		m.add(1);
		m.add("JLintLineMessage");
		m.add(fullName);
		m.add(rawMessage);
		m.add(lineNumber);
		m.add(timestamp);
		return m;
	}

	public static JLintMessage fromRecord(TypedList r) {
		// A record without a timestamp (five fields) gets the current time; field 4 must hold an
		// Integer line number.
		long ts=r.size()>5?((Long)r.get(5)).longValue():System.currentTimeMillis();
		return new JLintMessage((String)r.get(2),(String)r.get(3),(Integer)r.get(4),ts);
	}
}
