/*
 * Turns a raw javadoc comment into HTML for display. It unwraps inline link and code tags, adds a
 * paragraph break after the first sentence, and builds headed sections for parameters, return
 * value, exceptions and see-also. Each step rewrites the whole string and then searches it again,
 * so later steps see markup added by earlier ones.
 */
package unnamed;

public final class JavadocFormatter {

	/**
	 * Converts the javadoc tags of a comment to html
	 */
	public static String formatDoc(String doc) {
		doc = TextUtil.stripLeadingStars(doc);

		doc = doc.replaceAll("\\{@link\\s(.*?)\\}", "$1");
		doc = doc.replaceAll("\\{@code\\s(.*?)\\}", "<code>$1</code>");

		// The first period followed by a line break gets a <p>. The +2 drops the "\r" and keeps
		// the "\n".
		final int stp = doc.indexOf(".\r\n");
		if (stp > 5 && stp < doc.length() - 5) {
			doc = doc.substring(0, stp + 1) + "<p>"
					+ doc.substring(stp + 2);
		}

		// The heading goes only before the first @param; the loop below rewrites every "@param "
		// occurrence.
		final int p1 = doc.indexOf("@param");
		if (p1 >= 0) {
			doc = doc.substring(0, p1) + "<br><h4>Parameters:</h4> "
					+ doc.substring(p1);
		}
		int p2 = doc.indexOf("@param ");
		int cnt = 0;
		while (p2 >= 0) {
			cnt++;
			// p3 is the whitespace after the parameter name. If the name runs to the end of the
			// text, -1 stops the loop and that tag stays unconverted.
			final int p3 = indexAfterWord(doc, p2 + 7);
			if (p3 < 0)
				break;
			String pfx = "";
			if (cnt > 1)
				pfx = "<br>";
			// "@param x desc" becomes "&nbsp;&nbsp;<code>x</code> - desc". From the second one on,
			// it is prefixed with <br>.
			doc = doc.substring(0, p2) + pfx + "&nbsp;&nbsp;<code>"
					+ doc.substring(p2 + 7, p3) + "</code> - "
					+ doc.substring(p3);
			// The rewrite removed this tag's text, so searching from the start finds the next one.
			p2 = doc.indexOf("@param ");
		}

		String docc = doc.replace("@return", "<br>@return");

		final int p5 = docc.indexOf("@return");
		// The inserted "<br>" puts p5 at 4 or more. Only the first @return gets the heading.
		if (p5 >= 0 && p5 < docc.length() - 5) {
			docc = docc.substring(0, p5)
					+ "<br><h4>Returns:</h4>&nbsp;&nbsp;"
					+ docc.substring(p5 + 7).trim();
		}

		final int p6 = docc.indexOf("@exception");
		if (p6 > 5 && p6 < docc.length() - 5) {
			docc = docc.substring(0, p6)
					+ "<br><h4>Throws:</h4>&nbsp;&nbsp;"
					+ docc.substring(p6 + 10).trim();
		}

		// The first @exception was replaced by the heading, so any later ones become line breaks
		// inside the Throws section. @see is handled the same way below, with commas.
		docc = docc.replace("@exception", "<br>&nbsp;&nbsp;");

		final int p7 = docc.indexOf("@see");
		if (p7 > 5 && p7 < docc.length() - 5)
			docc = docc.substring(0, p7)
					+ "<br><h4>See Also:</h4>&nbsp;&nbsp;"
					+ docc.substring(p7 + 4).trim();

		docc = docc.replace("@see", ", &nbsp;&nbsp;");

		return docc;
	}

	/**
	 * Skips whitespace from p, then returns the index of the whitespace after the first word. For
	 * example, " ab c" with p=0 gives 3. Returns -1 if the word runs to the end.
	 */
	public static int indexAfterWord(String s, int p) {
		boolean wasWhite = true;
		for (int i = p; i < s.length(); i++) {
			final char c = s.charAt(i);
			if (wasWhite) {
				if (!Character.isWhitespace(c)) {
					wasWhite = false;
				}
			} else {
				if (Character.isWhitespace(c)) {
					return i;
				}
			}
		}
		return -1;
	}

}
