package unnamed;

/**
 * Escapes text for display in html labels, tooltips and panes, so that markup in it shows as
 * plain text.
 */
public final class HtmlEscaper {

    private HtmlEscaper() {
    }

    /** replaces the html special characters &amp;, &lt;, &gt; and &quot; by their entities. */
    public static String escape(String text) {
        if (text == null) return "";
        final StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** with html set, the escaped text as an html label text; else the text unchanged. */
    public static String escape(String text, boolean html) {
        if (!html) return text;
        return "<html>" + escape(text);
    }
}
