/*
 * Parses a source-location element's attributes into strings, and also parses the start attribute
 * into an integer lineNumber. toString renders a stack-trace-like "at class(file:line)" line. The
 * role goes in front, and the source path follows when no file name is known.
 */
package unnamed;

import org.xml.sax.Attributes;

public class SourceLine extends XmlNodeHandler {

	String className = "";
	/**
	 * startLine defaults to "1" while lineNumber defaults to -1; BugMethodInfo uses lineNumber >=
	 * 0 to decide whether to print the location at all.
	 */
	public String startLine = "1";
	String endLine = "";
	String startBytecode = "";
	String endBytecode = "";
	String sourceFile = "";

	String role = "";
	String sourcePath = "";

	public int lineNumber = -1;
	public XmlNodeHandler extra = null;

	public SourceLine(final Attributes attributes) {
		readAttributes("SourceLine", attributes);
	}

	private void readAttributes(final String elementName, final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("classname"))
				this.className = value;
			else if (qName.equals("sourcefile"))
				this.sourceFile = value;
			else if (qName.equals("start")) {
				startLine = value;
				// A non-numeric start keeps lineNumber at -1 but still stores the raw text in
				// startLine, so start "x" would print as "(File.java:x)".
				try {
					this.lineNumber = Integer.parseInt(value);
				} catch (final NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (qName.equals("end"))
				this.endLine = value;
			else if (qName.equals("startBytecode"))
				this.startBytecode = value;
			else if (qName.equals("endBytecode"))
				this.endBytecode = value;
			else if (qName.equals("role"))
				this.role = value;
			else if (qName.equals("sourcepath"))
				this.sourcePath = value;
			else if (qName.equals("opcodes"))//skip
			{
			}
		}
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder("");

		if (role.length() > 0)
			sb.append("\r\n" + role + ": ");

		// For example, className "a.B", sourceFile "B.java" and start "12" give a new line, a tab,
		// then "at a.B(B.java:12)".
		sb.append("\r\n\tat " + className + "(" + sourceFile + ":" + startLine + ")");

		// The source path is shown only as a fallback when the file name is empty.
		if (sourceFile.length() == 0 && this.sourcePath.length() > 0) {
			sb.append("\r\nin " + sourcePath);
		}

		return sb.toString();
	}
}
