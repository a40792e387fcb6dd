/*
 * Message entry for one TLint finding at a source line, giving the message views its text,
 * category title, weight and warning color. The constructor stores one string as both the raw text
 * and the display text. serialize and deserialize share a fixed list layout: version, type tag,
 * full name, message, title, line, timestamp and severity.
 */
package unnamed;

import java.awt.Color;

public final class TLintMessage extends LineMessage {

	private final String message;
	private final String text;
	private final String title;
	private final int severity;

	TLintMessage( String fullName, String message, String title, int lineNumber, long timestamp, int severity ) {
		super( fullName, lineNumber, timestamp );

		this.message = message;
		this.text = message;
		this.title = title;
		this.severity = severity;
	}

	@Override
	public String getRawMessage() {
		return message;
	}

	@Override
	public String getCategory() {
		return title;
	}

	@Override
	public int getWeight() {
		return severity;
	}

	@Override
	public String getMessage() {
		return text;
	}

	@Override
	public String getFormattedMessage( boolean small ) {
		// The text is HTML-escaped before it is wrapped, so a '<' or '&' in it shows literally.
		return "<html>TLint:&nbsp;" + (small ? "<small>" : "") + HtmlEscaper.escape( text );
	}

	@Override
	public Color getColor() {
		return Palette.warningColor;
	}

	@Override
	public String getLevelCode() {
		return "T";
	}

	@Override
	public int getMarkerOffset() {
		return 4;
	}

	@Override
	public String getToolName() {
		return "TLint";
	}

	@Override
	public TypedList serialize() {
		TypedList v = new TypedList();
		v.add( 1 );
		v.add( "TintLineMessage" );

		v.add( fullName );
		v.add( message );
		v.add( title );
		v.add( lineNumber );
		v.add( timestamp );
		v.add( severity );

		return v;
	}

	public static TLintMessage deserialize( TypedList t ) {

		int sev = 1; // severity
		// Lists with no entry at index 7 get severity 1.
		if(t.size() > 7) {
			sev = ((Integer) t.get( 7 )).intValue();
		}

		return new TLintMessage( (String) t.get( 2 ),
				(String) t.get( 3 ),
				(String) t.get( 4 ),
				((Integer) t.get( 5 )).intValue(),
				((Long) t.get( 6 )).longValue(),
				sev );
	}

}
