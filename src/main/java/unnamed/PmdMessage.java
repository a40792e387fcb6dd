/*
 * Parses one PMD violation text into a rule name, a priority and a short text, and adds the
 * message to the shared store unless its rule is ignored. Records keep only the raw text, so
 * fromRecord rebuilds every derived field by parsing it again.
 */
package unnamed;

import java.awt.Color;

public final class PmdMessage extends LineMessage {
	String text;
	String ruleName="?";
	int priority=1;
	int column;
	String rawMessage;

	/**
	 * For "Violation: RuleX (priority 3) Do this\n at ...", the part from "\n at " on is cut,
	 * "RuleX" becomes the rule name, 3 the priority and "Do this" the text. Text without the
	 * "Violation: " prefix keeps rule name "?" and priority 1, and is not normalized.
	 */
	private PmdMessage(String fullName, String rawMessage,int lineNumber,int column,long timestamp) {
		super(fullName,lineNumber,timestamp);
		this.rawMessage = rawMessage;
		this.column=column;
		
		//keep only the first part, without the location
		this.text = rawMessage;
		int pos = text .indexOf("\n at ");
		if( pos >0){
			text = text.substring(0,pos).trim();
		}
		text = text.replace("\n"," ");

		//find rule name
		if (text.startsWith("Violation: ")) {
			text = text.substring(11);
		} else {
			return;
		}
		pos = text.indexOf(" (");
		ruleName = text.substring(0,pos);
		text = text.substring(pos).trim();

		//find priority
		if (text.startsWith("(priority ")) {
			// Starting the search at index 10 skips "(priority ", so the number lies between there
			// and the closing parenthesis; an unparsable number leaves priority 1.
			pos =text.indexOf(')',10);
			if (pos > 0) {
				try {
					priority= Integer.parseInt(text.substring(10,pos));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				text = text.substring(pos+1).trim();
			}
		}
		text = NameUtil.normalize(text);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	///  METHODS : CREATE, PARSE HELPERS
	/////////////////////////////////////////////////////////////////////////////

	public static PmdMessage create(String fullName, String message, int lineNumber, int column,boolean skipIgnored) {
		PmdMessage m=new PmdMessage(fullName,message,lineNumber,column,System.currentTimeMillis());
		// An ignored message is still returned to the caller but is never added to the store.
		if (skipIgnored && MessageStore.getInstance().getIgnoredNames().contains(m.getCategory())) {
			return m;
		}
		MessageStore.add(m);
		return m;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	///  METHODS : PRINTING HELPERS, TOOL INFORMATION
	/////////////////////////////////////////////////////////////////////////////
	
	@Override
	public String getFormattedMessage(boolean withClassName) {
		return "<html>PMD:&nbsp;" + (withClassName?"<small>":"") + HtmlEscaper.escape(text);
	}

	@Override
	public String getRawMessage(){
		return rawMessage;
	}

	@Override
	public String getMessage() {
		return text;
	}

	@Override
	public String getCategory() {
		return ruleName;
	}

	@Override
	public Color getColor() {
		return ColorTheme.pmdColor;
	}

	@Override
	public int getColumn(){
		return column;
	}

	@Override
	public int getWeight() {
		return priority;
	}

	@Override
	public	String getToolName(){
		return "PMD";
	}

	@Override
	public String getLevelCode() {
		return null;
	}

	@Override
	public int getMarkerOffset() {
		return 8;
	}

	/////////////////////////////////////////////////////////////////////////////
	///  SERIALIZATION
	/////////////////////////////////////////////////////////////////////////////
	
	@Override
	public TypedList serialize() {
		// record-version  record-type  full-name  text  line  timestamp  column
		TypedList m=new TypedList();
		m.add(1);
		m.add("PMDMessage");
		m.add(fullName);
		m.add(rawMessage);
		m.add(lineNumber);
		m.add(timestamp);
		m.add(column);
		return m;
	}

	public static PmdMessage fromRecord(TypedList r) {
		long ts=r.size()>5?((Long)r.get(5)).longValue():System.currentTimeMillis();
		// A record without a column gets -1, and one without a timestamp gets the current time;
		// serialize writes the column last, after the timestamp.
		int col=r.size()>6?((Integer)r.get(6)).intValue():-1;
		return new PmdMessage((String)r.get(2),(String)r.get(3),((Integer)r.get(4)).intValue(),col,ts);
	}
}
