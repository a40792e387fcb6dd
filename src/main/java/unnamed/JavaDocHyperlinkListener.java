/*
 * Follows activated links in the JavaDocDialog's JavaDoc pane. Frame events go to the HTML
 * document, and any other link loads its URL into the same pane. If loading fails, an error dialog
 * is shown.
 */
package unnamed;

import java.io.IOException;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class JavaDocHyperlinkListener implements HyperlinkListener {
    final JavaDocDialog dialog;

    JavaDocHyperlinkListener(JavaDocDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent he) {
        HyperlinkEvent.EventType type = he.getEventType();
        if (type == HyperlinkEvent.EventType.ACTIVATED) {
            JEditorPane pane = (JEditorPane) he.getSource();
            if (he instanceof HTMLFrameHyperlinkEvent) {
                HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) he;
                HTMLDocument doc = (HTMLDocument) pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            } else {
                try {
                    System.out.println("URL: " + he.getURL());
                    // The page replaces the pane's content; nothing is kept to return to the class
                    // doc.
                    pane.setPage(he.getURL());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only an IOException reaches this dialog, which names the URL and the reason
                    // and is placed over the pane.
                    JOptionPane.showMessageDialog(pane, "Cannot open " + he.getURL() + ": " + e.getMessage(),
                            "JavaDoc", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
