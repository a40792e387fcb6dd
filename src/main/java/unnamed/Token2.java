/*
 * Token produced by ScriptParser: its text, the source offset where it starts, and its
 * classification.
 */
package unnamed;

public class Token2 {
	public final String text;
	public final int position;
	public final TokenType2 type;

	public Token2(String text2, int startPosition, TokenType2 tag2) {
		this.text = text2;
		this.position = startPosition;
		this.type = tag2;
	}

	public String toString() {
		return text + " (" + position + ", " + type + ")";
	}
}
