package unnamed;

import org.xml.sax.Attributes;

/**
 * Totals of one class from a ClassStats element of a FindBugs report. A missing attribute leaves
 * its field null; the numbers are kept as text.
 */
public class ClassStats {

	public String className;
	public String isInterface;
	public String size;
	public String bugs;

	public ClassStats(final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(i);

			if (qName.equals("class")) {
				className = value;
			} else if (qName.equals("interface")) {
				isInterface = value;
			} else if (qName.equals("size")) {
				size = value;
			} else if (qName.equals("bugs")) {
				bugs = value;
			}
		}
	}

	@Override
	public String toString() {
		return className + " (" + bugs + " bugs)";
	}
}
