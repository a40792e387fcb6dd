/*
 * Keeps the role and value attributes of an integer element as strings. It prints them as "role =
 * value", or as "Int= value" when no role was given. Attributes are read only in the constructor.
 */
package unnamed;

import org.xml.sax.Attributes;

public class BugIntValue extends XmlNodeHandler {

	String role = "";
	String value = "";

	public BugIntValue(final Attributes attributes) {
		readAttributes("Class", attributes);
	}

	private void readAttributes(final String elementName, final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("role"))
				this.role = value;
			else if (qName.equals("value"))
				this.value = value;
			else
				System.out.println("Class ?  " + elementName + ": " + qName + "= " + value);
		}
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();

		// For example, role "key" with value "3" yields "key = 3", while no role yields "Int= 3".
		if (role.length() > 0)
			sb.append(role + " = ");
		else
			sb.append("Int= ");

		sb.append(value);

		return sb.toString();
	}
}
