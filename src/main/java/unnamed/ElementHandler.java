/*
 * Both element callbacks do nothing by default, so an extending class overrides only the ones it
 * needs.
 */
package unnamed;

import org.xml.sax.Attributes;

public class ElementHandler {

	public void endElement(String namespaceURI, String localName, String qName) {

	}

	public void startElement(final String namespaceURI, final String localName, final String qName, final Attributes attrs) {

	}

}
