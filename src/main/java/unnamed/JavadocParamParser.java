package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Contains methods for parsing parameter names from javadoc html.
 */
public final class JavadocParamParser {

	/**
	 * Fallback parse of the first "(...)" inside <pre>. Each name is the text after a "&nbsp;" up
	 * to the next comma, e.g. "(int&nbsp;a, long&nbsp;b)" gives "a" and "b". Returns true even if
	 * no names were found.
	 */
	static boolean parseHtmlParams(DocEntry doc, List names,
			String methodName) {

		if (doc == null)
			return false;
		if (doc == DocEntry.EMPTY)
			return false;

		final String pre = TextUtil.substringBetween(doc.text, "<pre>",
				"</pre>");
		if (pre == null) {
			return false;
		}

		final String main = TextUtil.substringBetween(pre, "(", ")");

		if (main == null)
			return false;

		// The trailing comma terminates the last parameter.
		final String text = main + ",";

		int p0 = -1;
		int p1 = -1;
		while (true) {
			p0 = text.indexOf("&nbsp;", p1 + 1);
			if (p0 < 0)
				break;
			// +6 skips the six characters of "&nbsp;".
			p1 = text.indexOf(",", p0 + 6);
			if (p1 < 0)
				break;
			final String par = text.substring(p0 + 6, p1);
			names.add(par);
		}

		return true;
	}

	/**
	 * 
	 * @return true, if parsed ok
	 */
	public static boolean parseParams(DocEntry doc, List names,
			String methodName) {

		if (doc == null)
			return false;
		if (doc == DocEntry.EMPTY)
			return false;

		final String html = doc.text;
		if (html.indexOf("Cannot find javadoc") >= 0)
			return false;

		// "</B>(" marks the start of the parameter list, and +5 skips it. The list ends at the
		// first ')' after it.
		final int p0 = html.indexOf("</B>(");
		if (p0 < 0) {
			if (parseHtmlParams(doc, names, methodName))
				return true;
			return false;
		}
		final int p1 = html.indexOf(')', p0 + 5);
		if (p1 < 0) {
			System.out.println("No ) in " + html);
			new Throwable().printStackTrace();
			return false;
		}

		final String main = html.substring(p0 + 5, p1);
		// Generic arguments and links are removed first, so their commas do not split parameters.
		final String main2 =
				TextUtil.removeBalanced(
						TextUtil.removeBalanced(main, "&lt;", "&gt;"), "<A",
						"/A>");
		final String[] ss = main2.split(",");

		try {
			for (int i = 0; i < ss.length; i++) {
				// The name is the text after the last "&nbsp;". Without one, the whole trimmed
				// piece is used.
				String nam = TextUtil.substringAfterLast(ss[i], "&nbsp;");
				if (nam == null) {
					System.out.println("Cannot find name in " + ss[i]);
					names.add(ss[i].trim());
					continue;
				}
				names.add(nam.trim());
			}
		} catch (Exception e) {
			System.out.println("ais=" + Arrays.toString(ss));
			e.printStackTrace();
		}

		return true;
	}
}
