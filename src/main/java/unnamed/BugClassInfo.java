/*
 * Builds a class reference from the SAX attributes of a bug report element. It copies the class
 * name and role, and prints any unrecognised attribute to standard output. toString renders it as
 * "role: Class name", or as "In Class name" when no role was given.
 */
package unnamed;

import org.xml.sax.Attributes;

public class BugClassInfo extends XmlNodeHandler {

	public String className = "";
	String role = "";

	public BugClassInfo(final Attributes attributes) {
		readAttributes("Class", attributes);
	}

	/**
	 * Nested elements are read with the same attribute rules, so a later attribute overwrites an
	 * earlier value of the same kind.
	 */
	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		readAttributes(qName, attributes);
	}

	private void readAttributes(final String elementName, final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("classname")) {
				this.className = value;

			} else if (qName.equals("primary")) {
				// ignored

			} else if (qName.equals("role")) {
				this.role = value;

			} else {
				System.out.println("Class ?  " + elementName + ": " + qName + "= " + value);
			}
		}
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();

		// An empty role picks the "In Class" wording; for example, className "a.B" with no role
		// gives "In Class a.B".
		if (role.length() > 0) {
			sb.append(role + ": Class " + className);
		} else {
			sb.append("In Class " + className);
		}

		return sb.toString();
	}
}
