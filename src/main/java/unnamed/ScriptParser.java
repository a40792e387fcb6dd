/*
 * Splits a script into Token2 objects in a single pass inside the constructor, then hands them out
 * in order through nextToken. Quoted text, comment lines and echo lines each become one token, and
 * other text is cut at separator characters, then split into words by addWords. The state fields
 * inComment and quoteChar carry across characters, and addToken resets them whenever a token is
 * emitted. Example: "say 'hi'" yields say at 0 as a Word and 'hi' at 4 as a Litteral.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScriptParser {
	final String source;
	private int counter = 0;
	public final List tokens = new ArrayList();
	/**
	 * Separator characters end the current word and are never stored in any token; spaces are not
	 * separators, so they stay in the buffer until addWords splits on them.
	 */
	private String separators = "\n@(){}[]-+*/=.;,%";// chars which end a word
	// state:
	private boolean inComment = false;
	private char quoteChar = 0;

	public ScriptParser(String source) {
		this.source = source;
		int length = source.length();
		StringBuilder buffer = new StringBuilder();
		int startPosition = 0;
		for (int i = 0; i < length; i++) {
			char c = source.charAt(i);
			if (!inComment) {
				if (quoteChar != 0) {// inside a litteral
					buffer.append(c);
					// TODO escape chars \
					if (c == quoteChar) {
						addToken(buffer, startPosition);
						startPosition = i + 1;
					}
					continue;// ignore everything else within the string
				} else {
					if (c == '"')
						quoteChar = c;
					if (c == '\'')
						quoteChar = c;
					if (c == '`') // path
						quoteChar = c;
					if (quoteChar != 0) {
						// quoteChar is cleared for a moment so that the earlier buffer is
						// classified as ordinary text rather than a literal, then it is set again.
						quoteChar = 0;
						if (buffer.length() > 0) {
							addToken(buffer, startPosition);// end previous
							// token
							startPosition = i;
						}
						buffer.append(c);
						quoteChar = c;
						continue;// ignore everything else within the string
					}
				}
			}
			// start of a new comment?
			if (!inComment) {
				// A comment starts at the first whitespace after a buffer ending in rem or echo or
				// starting with ::, or at # with nothing before it; the rest of the line is then
				// kept whole.
				if (Character.isWhitespace(c)) {
					if (buffer.length() > 1) {
						if (buffer.toString().toLowerCase().endsWith("rem"))
							inComment = true;
						if (buffer.toString().toLowerCase().endsWith("echo"))
							inComment = true;
						else if (buffer.toString().trim().startsWith("::"))
							inComment = true;
					}
				} else if (c == '#' && buffer.toString().trim().isEmpty()) {
					inComment = true;
				}
			}
			// A newline is a separator, so it ends the comment and emits it, and addToken clears
			// inComment.
			if (inComment && c != '\n') {
				buffer.append(c);
			} else if (separators.contains("" + c)) {// end a word?
				if (buffer.length() > 0) {
					addToken(buffer, startPosition);// ends this part of this word
					// After a flush startPosition becomes i + 1, the character after the
					// separator; with an empty buffer it just moves past the separator.
					startPosition = i;
				}
				startPosition = startPosition + 1;
			} else if (c == '$') { // starts variable eg $Branch
				if (buffer.length() > 0) {
					addToken(buffer, startPosition);// ends this part of this word
					startPosition = i;
				}
				buffer.append(c);
			} else {
				buffer.append(c);
			}
		}
		// Flushes what is left; an unclosed quote still emits a Litteral, and an empty buffer adds
		// nothing because addWords finds no words.
		if (startPosition < source.length()) {
			addToken(buffer, startPosition);
		}
	}

	/**
	 * Classifies the trimmed buffer in priority order: literal, colon plus a letter as a Ref,
	 * rem/::/# as a Comment, then echo; anything else goes to addWords. The stored token text is
	 * the untrimmed buffer.
	 */
	void addToken(StringBuilder buffer, int startPosition) {
		inComment = false;
		String text0 = "" + buffer;
		String text = text0.trim();
		String lc = text.toLowerCase();
		TokenType2 type = TokenType2.Word;
		if (quoteChar != 0) {
			type = TokenType2.Litteral;
		} else if (text.startsWith(":") && text.length() > 1
				&& Character.isLetter(text.charAt(1))) {
			type = TokenType2.Ref;
		} else if (lc.startsWith("rem ") || lc.startsWith("::")
				|| lc.equals("rem") || text.startsWith("#") || lc.equals("#")) {
			type = TokenType2.Comment;
		} else if (lc.startsWith("echo")) {
			type = TokenType2.Echo;
		}
		else {
			// The untrimmed text is passed so word offsets still match the source positions.
			addWords(text0, startPosition);// plain text: split into words
			buffer.setLength(0);
			return;
		}
		Token2 t = new Token2("" + buffer, startPosition, type);
		tokens.add(t);
		buffer.setLength(0);
		quoteChar = 0;
	}

	/**
	 * Splits on whitespace, ';', '=' and '\'' and gives each word its source offset; for "  ab cd"
	 * at startPosition 10, "ab" gets 12 and "cd" gets 15.
	 */
	void addWords(String string, int startPosition) {
		StringBuilder buffer = new StringBuilder();
		int startPositionj = 0;
		for (int j = 0; j < string.length(); j++) {
			char c = string.charAt(j);
			if (Character.isWhitespace(c) || c == ';' || c == '=' || c == '\'') {
				if (buffer.length() > 0) {
					String text = "" + buffer;
					Token2 t = new Token2("" + buffer, startPositionj + startPosition,
							TokenType2.Word);
					tokens.add(t);
					startPositionj = j + 1;
					buffer.setLength(0);
				} else {
					startPositionj++;
				}
			} else {
				buffer.append(c);
			}
		}
		if (buffer.length() > 0) {
			String text = "" + buffer;
			Token2 t = new Token2("" + buffer, startPositionj + startPosition, TokenType2.Word);
			tokens.add(t);
		}
	}

	private int readIndex = 0;

	/**
	 * Sequential cursor over the tokens list: it returns null once past the end and is never
	 * rewound.
	 */
	public Token2 nextToken() {
		if (readIndex >= tokens.size())
			return null;
		return (Token2) tokens.get(readIndex++);
	}
}
