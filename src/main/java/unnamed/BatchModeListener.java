package unnamed;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Highlights a batch or shell script in a text pane after each edit: comment lines (rem, ::, #)
 * in gray, the first word of a command line in bold and variables (%NAME%, $NAME) in magenta.
 * Attribute changes do not count as edits.
 */
final class BatchModeListener implements DocumentListener, Runnable {
    final ConsoleDocument doc;
    private boolean pending = false;

    private BatchModeListener(ConsoleDocument doc) {
        this.doc = doc;
    }

    /** Installs the listener on the pane's document and returns it (for later removal). */
    static DocumentListener install(ConsoleDocument doc, JTextPane pane) {
        BatchModeListener l = new BatchModeListener(doc);
        pane.getDocument().addDocumentListener(l);
        return l;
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

    @Override
    public void run() {
        synchronized (this) {
            pending = false;
        }
        Style comment = doc.getStyle("batComment");
        if (comment == null) {
            comment = doc.addStyle("batComment", doc.getStyle("regular"));
            StyleConstants.setForeground(comment, Color.gray);
        }
        String text = doc.getContentText();
        doc.setCharacterAttributes(0, text.length(), doc.getStyle("regular"), true);
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0)
                end = text.length();
            String line = text.substring(start, end);
            String trimmed = line.trim().toLowerCase();
            int indent = line.length() - line.replaceAll("^\\s+", "").length();
            if (trimmed.startsWith("rem ") || trimmed.equals("rem") || trimmed.startsWith("::") || trimmed.startsWith("#")) {
                doc.setCharacterAttributes(start, line.length(), comment, true);
            } else if (trimmed.length() > 0) {
                int w = indent;
                while (w < line.length() && !Character.isWhitespace(line.charAt(w)))
                    w++;
                doc.setCharacterAttributes(start + indent, w - indent, doc.getStyle("bold"), true);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("%[^%\\s]+%|\\$\\{?[A-Za-z_][A-Za-z0-9_]*\\}?").matcher(line);
                while (m.find())
                    doc.setCharacterAttributes(start + m.start(), m.end() - m.start(), doc.getStyle("magenta"), true);
            }
            start = end + 1;
        }
    }
}
