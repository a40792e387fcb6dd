package unnamed;

import org.xml.sax.Attributes;

/**
 * Base of the handlers for the elements of a FindBugs XML report. The SAX parser hands each
 * element start, end and text inside the element to the handler of the enclosing node; subclasses
 * override what they read. handleStart goes to handleElement unless overridden.
 */
public class XmlNodeHandler {

	public void handleElement(final String uri, final String localName, final String qName, final Attributes attributes) {
	}

	public void handleStart(final String uri, final String localName, final String qName, final Attributes attributes) {
		handleElement(uri, localName, qName, attributes);
	}

	public void handleEnd(final String uri, final String localName, final String qName) {
	}

	public void appendText(final char[] ch, final int start, final int length) {
	}
}
