/*
 * Captures a field reference (name, owning class, signature, static flag and role) from SAX
 * attributes. These come from the opening element and from any nested element passed to
 * handleElement. It formats them as one line such as "role: static Field name ( signature )".
 * Unknown attributes are printed to standard output rather than rejected.
 */
package unnamed;

import org.xml.sax.Attributes;

public class BugFieldInfo extends XmlNodeHandler {

	String fieldName = "";
	String className = "";
	String signature = "";
	String isStatic = "";
	String role = "";

	public BugFieldInfo(final Attributes attributes) {
		// The "Class" label appears only in the diagnostic printout for unrecognised attributes.
		readAttributes("Class", attributes);
	}

	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		readAttributes(qName, attributes);
	}

	private void readAttributes(final String elementName, final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("name")) {
				fieldName = value;
			} else if (qName.equals("classname")) {
				className = value;
			} else if (qName.equals("signature")) {
				signature = value;
			} else if (qName.equals("isStatic")) {
				isStatic = value;
			} else if (qName.equals("role")) {
				role = value;
			} else if (qName.equals("primary")) {
				// ignored

			} else {
				System.out.println("Field ?  " + elementName + ": " + qName + "= " + value);
			}

		}
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		if (role.length() > 0)
			sb.append(role + ": ");
		// Only the exact string "true" marks the field static; any other value, or a missing
		// attribute, leaves the word out.
		if (isStatic.equals("true"))
			sb.append("static ");
		sb.append("Field " + fieldName + " ( " + signature + " )");
		return sb.toString();
	}
}
