package unnamed;

import java.awt.Color;

/**
 * Message of the Lint4J tool, as stored in the project's messages (record type
 * "Lint4JLineMessage").
 */
public final class Lint4JMessage extends LineMessage {
	final String rawMessage;

	private Lint4JMessage(String fullName, String rawMessage, int lineNumber, long timestamp) {
		super(fullName, lineNumber, timestamp);
		this.rawMessage = rawMessage;
	}

	@Override
	public String getRawMessage() {
		return rawMessage;
	}

	@Override
	public String getMessage() {
		return rawMessage;
	}

	@Override
	public String getFormattedMessage(boolean withClassName) {
		return "<html>Lint4J:&nbsp;" + (withClassName ? "<small>" : "") + HtmlEscaper.escape(rawMessage);
	}

	@Override
	public Color getColor() {
		return Color.orange;
	}

	@Override
	public String getToolName() {
		return "Lint4J";
	}

	@Override
	public TypedList serialize() {
		// record-version  record-type  full-name  text  line  timestamp
		TypedList m = new TypedList();
		m.add(1);
		m.add("Lint4JLineMessage");
		m.add(fullName);
		m.add(rawMessage);
		m.add(lineNumber);
		m.add(timestamp);
		return m;
	}

	public static Lint4JMessage fromRecord(TypedList r) {
		long ts = r.size() > 5 ? ((Long) r.get(5)).longValue() : System.currentTimeMillis();
		return new Lint4JMessage((String) r.get(2), (String) r.get(3), (Integer) r.get(4), ts);
	}
}
