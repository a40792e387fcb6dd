/*
 * Follows links clicked in the completion dialog's Javadoc pane. A link with a URL loads directly.
 * Otherwise its description is split into a path, a '?' part and a '#' anchor, and the path is
 * resolved against the directory of the dialog's current doc file. That file is read through
 * JavadocParser and shown from the anchor onward. The dialog's docFile tracks the page last shown,
 * so relative links chain from the last page followed, and frame link events are handed to the
 * HTML document instead.
 */
package unnamed;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class HyperlinkHandler implements HyperlinkListener {

    final AttributeCompletionDialog dialog;

    HyperlinkHandler(final AttributeCompletionDialog D) {
        dialog = D;
    }

    @Override
	public void hyperlinkUpdate(final HyperlinkEvent ev) {
        if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            final JEditorPane docPane = (JEditorPane) ev.getSource();
            if (!(ev instanceof HTMLFrameHyperlinkEvent))
            {
                try {
                    // When the event carries a URL, the pane loads it itself and nothing else is
                    // done.
                    if (ev.getURL() != null) {
                        docPane.setPage(ev.getURL());
                        return;
                    }
                    String relink = ev.getDescription();
                    // Relative links need the selected member's doc entry as a base, so the click
                    // is ignored when there is no description, no selection, no owner, or the
                    // EMPTY entry.
                    if ((relink == null) || (dialog.selected == null)
                        || (dialog.selected.owner == null)
                        || (dialog.selected.owner == DocEntry.EMPTY)) {
                        return;
                    }
                    // docFile is taken from the owner's file only the first time; after that it
                    // holds the last page followed.
                    if (dialog.docFile == null)
                        dialog.docFile = dialog.selected.owner.file;
                    String tag = null;
                    String target = null;
                    // The anchor is cut off first, then the query: "Foo.html?x#bar" gives tag
                    // "bar", target "x" and path "Foo.html".
                    final int pos = relink.indexOf('#');
                    if (pos >= 0) {
                        tag = relink.substring(pos + 1);
                        relink = relink.substring(0, pos);
                    }
                    final int pos2 = relink.indexOf('?');
                    if (pos2 >= 0) {
                        target = relink.substring(pos2 + 1);
                        relink = relink.substring(0, pos2);
                    }
                    final File in;
                    // An empty path, as with "#bar", reuses the current file so the link jumps
                    // within that page.
                    if (relink.length() == 0) {
                        in = dialog.docFile;
                    } else {
                        in = new File(dialog.docFile.getParentFile(), relink).getCanonicalFile();
                    }
                    if (in.exists()) {
                        dialog.docFile = in;
                        String Text = JavadocParser.readJavadocFile(in);
                        if (Text != null) {
                            Text = JavadocParser.replaceInheritedImage(Text);
                            if (tag != null) {
                                final String pattern = "<A NAME=\"" + tag + "\"";
                                final int pos3 = Text.indexOf(pattern);
                                // When the anchor's <A NAME= tag is found after the start, the
                                // text before it is dropped so the pane opens at that anchor.
                                if (pos3 > 0) {
                                    Text = Text.substring(pos3);
                                }
                            }
                            docPane.setText(Text);
                            docPane.setCaretPosition(0);
                        }
                        // If the read returns null the pane keeps its old text, but docFile has
                        // already moved to the new file.
                        return;
                    } else {
                        // A missing file shows the link parts, the resolved path and both base
                        // files in the pane.
                        final String Txt = "<html>"
                            + "Not Found:<br>"
                            + " relink=" + relink + "<br>"
                            + " tag=" + tag + "<br>"
                            + " file=" + in + "<br>"
                            + " base=" + dialog.docFile + "<br>"
                            + " first base=" + dialog.selected.owner.file;
                        docPane.setText(Txt);
                        return;
                    }

                } catch (final Throwable e) {
                    // Any failure, including one from resolving the canonical path, is printed and
                    // shown in the pane.
                    e.printStackTrace();
                    docPane.setText("<html>Error:<br> " + e);
                    return;
                }
            }
            // Frame events skip the file handling above and are passed to the pane's HTML
            // document.
            final HTMLFrameHyperlinkEvent evh = (HTMLFrameHyperlinkEvent) ev;
            ((HTMLDocument) docPane.getDocument()).processHTMLFrameHyperlinkEvent(evh);
        }

    }

}
