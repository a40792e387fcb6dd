/*
 * Token classes ScriptParser assigns: words, comments, quoted literals, colon references and echo
 * lines.
 */
package unnamed;

public enum TokenType2 {
	Word, Comment, Litteral, Ref, Echo
}
