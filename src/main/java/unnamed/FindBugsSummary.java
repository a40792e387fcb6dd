/*
 * SAX handler for a summary section. Each opening PackageStats element starts a new PackageStats,
 * nested elements are forwarded to it, and its end tag appends it to packageStats. Elements
 * outside a package are dropped when opened and logged when closed, except FileStats end tags,
 * which are skipped silently.
 */
package unnamed;

import java.util.Vector;

import org.xml.sax.Attributes;

public class FindBugsSummary extends XmlNodeHandler {

	/**
	 * Completed packages, in the order their end tags were seen.
	 */
	final Vector packageStats = new Vector();

	PackageStats currentPackage;

	/** {@inheritDoc} */
	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		if (qName.equals("PackageStats")) {
			currentPackage = new PackageStats(attributes);

		} else {
			if (this.currentPackage != null)
				currentPackage.handleElement(uri, localName, qName, attributes);
		}

	}

	public void handleEnd(final String uri, final String localName, final String qName) {
		if (qName.equals("PackageStats")) {
			packageStats.addElement(currentPackage);
			currentPackage = null;

		} else if (qName.equals("FileStats")) {
			//skip

		} else if (currentPackage != null) {
			currentPackage.handleEnd(uri, localName, qName);

		} else {
			System.out.println("FindBugsSummary unknown end " + localName + ", " + qName);
		}

	}

}
