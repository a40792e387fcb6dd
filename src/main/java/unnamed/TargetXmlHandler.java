/*
 * SAX handler that turns each Ant target element into a Prerequisite and appends it to the shared
 * list, in document order.
 */
package unnamed;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class TargetXmlHandler extends DefaultHandler {
	final List targets;

	TargetXmlHandler(List _targets) {
		targets = _targets;
	}

	public final void startElement(String ns, String name, String quilifiedName,
			Attributes atts) {

		// name is the local element name; targets without a name attribute are skipped, and
		// missing depends, unless or description values stay null.
		if (name.equals("target")) {
			String targetName = atts.getValue("name");
			String description = atts.getValue("description");
			String depends = atts.getValue("depends");
			String condition = atts.getValue("unless");
			if (targetName != null) {
				Prerequisite pre = new Prerequisite(targetName, depends, condition, description);
				targets.add(pre);
			}
		}
	}
}
