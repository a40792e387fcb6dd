package unnamed;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Highlights HTML or XML in a document after each edit: tags in blue, attribute values in
 * magenta and comments in gray. Attribute changes do not count as edits.
 */
final class HtmlModeListener implements DocumentListener, Runnable {
    private static final Pattern TAG = Pattern.compile("</?[A-Za-z!?][^<>]*>");
    private static final Pattern VALUE = Pattern.compile("\"[^\"]*\"|'[^']*'");
    private static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

    final ConsoleDocument doc;
    private boolean pending = false;

    /** Highlights the document now and after each edit. */
    HtmlModeListener(ConsoleDocument doc) {
        this.doc = doc;
        doc.addDocumentListener(this);
        schedule();
    }

    /** Installs the listener on the pane's document and returns it (for later removal). */
    static DocumentListener install(ConsoleDocument doc, JTextPane pane) {
        return new HtmlModeListener(doc);
    }

    private synchronized void schedule() {
        if (!pending) {
            pending = true;
            SwingUtilities.invokeLater(this);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        schedule();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        schedule();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    private Style style(String name, Color color) {
        Style s = doc.getStyle(name);
        if (s == null) {
            s = doc.addStyle(name, doc.getStyle("regular"));
            StyleConstants.setForeground(s, color);
        }
        return s;
    }

    @Override
    public void run() {
        synchronized (this) {
            pending = false;
        }
        final Style tag = style("htmlTag", new Color(0, 0, 160));
        final Style comment = style("htmlComment", Color.gray);
        final String text = doc.getContentText();
        doc.setCharacterAttributes(0, text.length(), doc.getStyle("regular"), true);
        final Matcher m = TAG.matcher(text);
        while (m.find()) {
            doc.setCharacterAttributes(m.start(), m.end() - m.start(), tag, true);
            final Matcher v = VALUE.matcher(m.group());
            while (v.find()) {
                doc.setCharacterAttributes(m.start() + v.start(), v.end() - v.start(), doc.getStyle("magenta"), true);
            }
        }
        final Matcher c = COMMENT.matcher(text);
        while (c.find()) {
            doc.setCharacterAttributes(c.start(), c.end() - c.start(), comment, true);
        }
    }
}
