/*
 * Records a method reference (name, class, signature, role) from SAX attributes, and keeps the
 * last nested source-line element as a SourceLine. toString joins them into "role: Method
 * cls.name(  sig  )" or "In Method ...". It then appends the source location when one with a
 * parsed line number exists.
 */
package unnamed;

import org.xml.sax.Attributes;

public class BugMethodInfo extends XmlNodeHandler {

	/**
	 * Stays null until a nested source-line element arrives; each new one replaces the previous
	 * one.
	 */
	SourceLine sourceLine = null;

	String methodName = "";
	String className = "";
	String signature = "";

	String role = "";

	public BugMethodInfo(final Attributes attributes) {
		readAttributes("Method", attributes);
	}

	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		// Both spellings are accepted as a source-line element; any other nested element only
		// contributes its attributes.
		if (qName.equals("SourceLine") || qName.equals("SourcLine")) {
			sourceLine = new SourceLine(attributes);

		} else {
			readAttributes(qName, attributes);
		}
	}

	private void readAttributes(final String elementName, final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("name")) {
				methodName = value;
			} else if (qName.equals("classname")) {
				className = value;
			} else if (qName.equals("signature")) {
				signature = value;
			} else if (qName.equals("role")) {
				role = value;
			} else if (qName.equals("isStatic")) {
				// ignored
			} else if (qName.equals("primary")) {
				// ignored
			} else {
				System.out.println("Method ?  " + elementName + ": " + qName + "= " + value);
			}
		}
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		if (role.length() > 0)
			sb.append(role + ": Method ");
		else
			sb.append("In Method ");
		sb.append(className + "." + methodName + "(  " + signature + "  )");

		// lineNumber stays -1 when the start attribute was missing or not numeric, so such
		// locations are left out of the text.
		if (sourceLine != null && sourceLine.lineNumber >= 0)
			sb.append(sourceLine.toString());

		return sb.toString();
	}


}
