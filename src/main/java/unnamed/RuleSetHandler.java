/*
 * Reads a PMD ruleset XML document through SAX callbacks. It collects the ruleset's name and
 * description, plus one Rule per rule element with its name, message, ref, description and
 * priority. Text is buffered between tags and assigned when a description or priority element
 * closes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RuleSetHandler extends DefaultHandler{
	public String rulesetName;
	public String description;
	public List rules=new ArrayList();
	boolean inRule=false;
	StringBuilder sb = new StringBuilder();
	Rule currentRule = null;

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs){
		// Clearing the buffer at each start tag keeps text from earlier elements out of the next
		// value.
		sb.setLength(0);
		if (qName.equalsIgnoreCase("ruleset")) {
			rulesetName = attrs.getValue("name");
		} else if (qName.equalsIgnoreCase("rule")) {
			inRule=true;
			currentRule = new Rule();
			currentRule.setName(attrs.getValue("name"));
			currentRule.setMessage(attrs.getValue("message"));
			currentRule.setRef(attrs.getValue("ref"));
			rules.add(currentRule);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName){
		if (!inRule) { //out of rules
			if (qName.equalsIgnoreCase("description")) {
				description=sb.toString().trim();
				sb.setLength(0);
			}
		} else { //in a rule
			if (qName.equalsIgnoreCase("description")) {
				currentRule.setDescription(sb.toString().trim());
				sb.setLength(0);
			} else if (qName.equalsIgnoreCase("priority")) {
				currentRule.setPriority(sb.toString().trim());
				sb.setLength(0);
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length){
		// Each chunk is trimmed and chunks are joined by one space, so text that arrives as "a "
		// and " b" becomes "a b".
		if (sb.length()>0) sb.append(" ");
		sb.append(new String( ch,start,length).trim());
	}

}
