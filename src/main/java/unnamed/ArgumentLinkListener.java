/*
 * Handles clicks on links in the JavaDoc pane of an ArgumentsDialog. Frame events go to the HTML
 * document, and links whose URL could be resolved are loaded into the pane directly. Any other
 * link is treated as a path relative to the dialog's baseFile. baseFile starts at the file of the
 * selected item's DocEntry and moves to each file opened, so later relative links resolve from the
 * page now shown. A fragment after '#' makes the page start at that named anchor, and any failure
 * is reported as text in the pane.
 */
package unnamed;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class ArgumentLinkListener implements HyperlinkListener {
    final ArgumentsDialog owner;

    ArgumentLinkListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent he) {
        HyperlinkEvent.EventType type = he.getEventType();
        // Only activation (a click) is handled; entered and exited events are ignored.
        if (type == HyperlinkEvent.EventType.ACTIVATED) {
            JEditorPane pane = (JEditorPane) he.getSource();
            if (he instanceof HTMLFrameHyperlinkEvent) {
                HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) he;
                HTMLDocument doc = (HTMLDocument) pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            } else {
                try {
                    // A URL is present when the document could resolve the href itself; the pane
                    // then loads it, and baseFile stays where it was.
                    if (he.getURL() != null) {
                        pane.setPage(he.getURL());
                        return;
                    }

                    // The description is the raw href text, for example
                    // "../util/List.html#add(int)".
                    String relink = he.getDescription();
                    String tag = null;

                    System.out.println("arg relink=" + relink);

                    // These prints are diagnostics only; the chain below decides what happens.
                    if (owner.selectedItem == null) {
                        System.out.println("no actualDisplayedItem");
                    } else if (owner.selectedItem.owner == null) {
                        System.out.println("no jdoc");
                    }

                    if (relink == null) {
                        // no link to follow
                    } else if (owner.selectedItem == null) {
                        // no displayed member to resolve the link against
                    } else if (owner.selectedItem.owner == null || owner.selectedItem.owner == DocEntry.EMPTY) {
                        // no javadoc file to resolve the link against
                    } else {
                        // Falls back to the selected item's doc file when no base has been set
                        // yet.
                        if (owner.baseFile == null) {
                            owner.baseFile = owner.selectedItem.owner.file;
                        }

                        // The fragment is split off before the query, so "Foo.html?x=1#bar" gives
                        // tag "bar", vals "x=1" and relink "Foo.html".
                        int dex = relink.indexOf('#');
                        if (dex >= 0) {
                            tag = relink.substring(dex + 1);
                            relink = relink.substring(0, dex);
                        }
                        String vals = null;
                        dex = relink.indexOf('?');
                        if (dex >= 0) {
                            vals = relink.substring(dex + 1);
                            relink = relink.substring(0, dex);
                        }

                        File hrefFile;
                        // An href that is only "#tag" leaves an empty path, which stands for the
                        // page already shown.
                        if (relink.length() == 0) {
                            hrefFile = owner.baseFile;
                        } else {
                            // The path resolves against the directory of the current page, and the
                            // canonical form folds ".." segments: base /doc/a/B.html with
                            // "../c/D.html" gives /doc/c/D.html.
                            hrefFile = new File(owner.baseFile.getParentFile(), relink).getCanonicalFile();
                        }

                        // baseFile moves only to a file that exists, so a link that fails keeps
                        // the previous base.
                        if (hrefFile.exists()) {
                            owner.baseFile = hrefFile;
                            String data = JavadocParser.readJavadocFile(hrefFile);
                            if (data == null) {
                                System.out.println("NF:" + owner.baseFile);
                            } else {
                                data = JavadocParser.replaceInheritedImage(data);
                                if (tag != null) {
                                    // The anchor is searched for as the raw text <A NAME="tag". On
                                    // a match the text before it is dropped, so the pane opens at
                                    // the anchor. Without a match the whole page is shown.
                                    tag = "<A NAME=\"" + tag + "\"";
                                    dex = data.indexOf(tag);
                                    if (dex > 0) {
                                        data = data.substring(dex);
                                    }
                                }

                                pane.setText(data);
                                // Scrolls back to the top of the newly set text.
                                pane.setCaretPosition(0);
                            }
                        } else {
                            // Lists every part of the failed resolution, including the first base
                            // the chain started from, to help trace a broken link.
                            String dispMsg =
                                    "<html>Not Found:<br> relink=" + relink +
                                    "<br> tag=" + tag +
                                    "<br> file=" + hrefFile +
                                    "<br> base=" + owner.baseFile +
                                    "<br> first base=" + owner.selectedItem.owner.file;
                            pane.setText(dispMsg);
                        }
                    }
                } catch (Throwable t) {
                    // Any failure, including an IOException from setPage or getCanonicalFile, is
                    // printed and then shown in the pane instead of the page.
                    t.printStackTrace();
                    pane.setText("<html>Error:<br> " + t);
                }
            }
        }
    }
}
