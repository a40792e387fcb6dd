/*
 * Kinds of token the parser returns; Litteral marks quoted string or char text.
 */
package unnamed;

public enum TokenType {
    Word,
    Comment,
    Litteral
}
