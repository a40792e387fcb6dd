/*
 * Per-package statistics from the summary. The constructor keeps the package name and total bug
 * count as strings, and each nested ClassStats element adds one entry to classStats. End tags are
 * ignored, so the owning FindBugsSummary decides when the package is complete.
 */
package unnamed;

import java.util.Vector;

import org.xml.sax.Attributes;

public class PackageStats extends XmlNodeHandler {

	/**
	 * Both stay null when their attributes are absent; the bug count is kept as text, not parsed.
	 */
	public String packageName;
	public String totalBugs;

	final Vector classStats = new Vector();

	public PackageStats(final Attributes attributes) {
		readAttributes(attributes);
	}

	private void readAttributes(final Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			final String qName = attributes.getQName(i);
			final String value = attributes.getValue(qName);

			if (qName.equals("package")) {
				packageName = value;
			}

			if (qName.equals("total_bugs")) {
				totalBugs = value;
			}
		}
	}

	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		if (qName.equals("ClassStats")) {
			classStats.addElement(new ClassStats(attributes));
		}
	}

	public void handleEnd(final String uri, final String localName, final String qName) {
	}
}
