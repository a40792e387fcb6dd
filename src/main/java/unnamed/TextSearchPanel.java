/*
 * A Swing panel that shows a ConsoleDocument in a text pane, with a search status line below and a
 * marker scroll bar. It highlights every occurrence of a text and offers a context menu of search
 * and navigation actions. Highlight tags are kept in the highlights list so clearAll can remove
 * them, while the scroll bar marks the lines of the matches; currentHighlight tracks one element
 * highlight on its own. The listeners and actions in this package call back into clearAll,
 * highlightAll, showPopup and the click hooks, which subclasses may override.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Element;

public abstract class TextSearchPanel extends JPanel {
    public final ConsoleDocument document = new ConsoleDocument();
    protected final JTextPane textPane = new JTextPane(document);
    /**
     * The status line shares the pane and document and receives the match count text.
     */
    protected final SearchPanel statusLine = new SearchPanel(textPane, document);
    protected final JScrollPane scrollPane;
    /**
     * Set as the vertical bar of the scroll pane in the constructor; holds the line markers from
     * the last highlightAll.
     */
    protected final MarkerScrollBar scrollBar = new MarkerScrollBar();
    public JCheckBoxMenuItem autoscrollItem = new JCheckBoxMenuItem("Autoscroll to end on update", false);

    /**
     * Tags returned by the highlighter for each match; clearAll removes only these, so every match
     * highlight must be added here.
     */
    final ArrayList highlights = new ArrayList();

    public TextSearchPanel(boolean editable) {
        super(new BorderLayout(0, 0));
        setBorder(null);
        // A 1x1 minimum lets layouts such as split panes shrink the panel almost fully.
        setMinimumSize(new Dimension(1, 1));

        scrollPane = new JScrollPane(textPane);
        scrollPane.setVerticalScrollBar(scrollBar);
        SwingUtils.styleScrollPane(scrollPane);

        add(scrollPane, BorderLayout.CENTER);
        add(statusLine, BorderLayout.SOUTH);

        textPane.setEditable(editable);
        textPane.setFont(new Font("Lucida Sans Typewriter", Font.PLAIN, 11));
        // Created for its effect on the pane with a faint translucent colour; the instance is not
        // kept.
        new CaretHost(textPane, new Color(20, 20, 20, 20));
        textPane.addMouseListener(new PanelMouseListener(this));

        // Read-only panels get a paste key that appends clipboard text at the end instead of
        // inserting at the caret.
        if (!editable) {
            textPane.registerKeyboardAction(new PasteAction2(this), "paste", KeyboardShortcuts.pasteKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }

        // Registered on the panel with the ancestor condition so the key works while any child,
        // such as the pane, has focus.
        registerKeyboardAction(new HighlightSelectionAction(this), "Highlight all words", KeyboardShortcuts.highlightOccurrencesKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public void setEditable(boolean editable) {
        textPane.setEditable(editable);
    }

    /**
     * Replaces the content by emptying the pane and appending, then moves the caret to the end.
     */
    public void setText(String message) {
        textPane.setText("");
        document.appendText(message);
        scrollToEnd();
    }

    public void moveCaretToStart() {
        textPane.setCaretPosition(0);
    }

    public void setCaret(int pos) {
        textPane.setCaretPosition(pos);
    }

    /**
     * Swing components must be changed on the event thread, so callers on other threads queue
     * CaretToEndTask instead.
     */
    public void scrollToEnd() {
        if (EventQueue.isDispatchThread()) {
            textPane.setCaretPosition(document.getLength());
        } else {
            EventQueue.invokeLater(new CaretToEndTask(this));
        }
    }

    /**
     * Empty hook for subclasses; after clearAll a single click does nothing more.
     */
    protected void onClick(MouseEvent e) {
    }

    /**
     * Highlights a double-click selection of 1 to 999 characters; an empty or longer selection is
     * skipped.
     */
    protected void onDoubleClick(MouseEvent e) {
        int selectionLength = textPane.getSelectionEnd() - textPane.getSelectionStart();
        if (selectionLength > 0 && selectionLength < 1000) {
            highlightAll(textPane.getSelectedText());
        }
    }

    /**
     * Removes each stored tag, the scroll bar markers and the status text; currentHighlight is
     * left in place.
     */
    public void clearAll() {
        scrollBar.clearMarkers();
        for (Object h : highlights) {
            textPane.getHighlighter().removeHighlight(h);
        }
        highlights.clear();
        statusLine.setStatus("");
    }

    /**
     * Highlights in two passes: first matches inside the visible range, then the rest of the
     * document, recording the line of each match for the markers. Example: with visible range 100
     * to 400, a 20-character match at 390 runs past the visible text, so only the full pass finds
     * and highlights it.
     */
    public void highlightAll(String txt) {
        try {
            int[] range = DocumentUtils.getVisibleRange(textPane, scrollPane);
            int top = range[0];
            int amount = range[1] - range[0];
            // An empty visible range returns before any highlight, leaving status and markers
            // unchanged.
            if (amount < 1) {
                return;
            }
            String visibleText = textPane.getText(top, amount);
            int index = -1;
            // Searching on from index + 1 also finds overlapping matches, e.g. "aa" in "aaa" at 0
            // and 1.
            while ((index = visibleText.indexOf(txt, index + 1)) >= 0) {
                highlights.add(textPane.getHighlighter().addHighlight(range[0] + index, range[0] + index + txt.length(), ConsoleDocument.grayHighlight));
            }

            String fulltext = document.getContentText();
            index = -1;
            List lines = new ArrayList();
            // lines gets the line of every match, visible ones included, so the markers cover all
            // of them.
            while ((index = fulltext.indexOf(txt, index + 1)) >= 0) {
                lines.add(DocumentUtils.getLineAndColumn(document, index)[0]);
                // occurrences inside the visible range were already highlighted above
                if (!(index >= range[0] && index + txt.length() <= range[1])) {
                    highlights.add(textPane.getHighlighter().addHighlight(index, index + txt.length(), ConsoleDocument.grayHighlight));
                }
            }

            // The count is highlights.size(), which also holds tags left from earlier calls unless
            // clearAll ran first; exactly 1 gives the singular word, any other count adds "s".
            String statusText = "" + highlights.size() + (SearchPanel.compact ? " occ" : " occurence") + (highlights.size() == 1 ? "" : "s") + " of  \"" + TextUtil.abbreviateMiddle(txt, 30) + "\"";
            statusLine.setStatus(statusText);
            scrollBar.setMarkers(lines, DocumentUtils.getLineCount(document), statusText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag of the single element highlight, kept apart from highlights so clearAll does not remove
     * it.
     */
    protected Object currentHighlight = null;

    /**
     * Swaps the element highlight: the old tag is removed first, and a null element only removes
     * it.
     */
    protected void highlightElement(Element eli) {
        if (currentHighlight != null) {
            textPane.getHighlighter().removeHighlight(currentHighlight);
        }
        if (eli == null) {
            return;
        }
        try {
            currentHighlight = textPane.getHighlighter().addHighlight(eli.getStartOffset(), eli.getEndOffset(), StyleSheet.orangeHighlight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopup(MouseEvent e) {
        createPopupMenu(e).show(textPane, e.getX(), e.getY());
    }

    /**
     * Builds the context menu for the clicked position: the shared MenuBuilder entries, then
     * actions for the selection or the identifier under the mouse, then, if a qualified name there
     * resolves to a type, items to open it and search its package.
     */
    protected final JPopupMenu createPopupMenu(MouseEvent e) {
        JPopupMenu popup = new JPopupMenu("");
        int pos = textPane.viewToModel(e.getPoint());
        MenuBuilder.populate(popup, document, statusLine, textPane, pos, true);

        String text = "";
        if (textPane.getSelectionEnd() - textPane.getSelectionStart() > 0) {
            text = textPane.getSelectedText();
        } else {
            text = DocumentUtils.getIdentifierAt(document, pos);
        }

        // Web actions appear only while Shift, Alt, Ctrl or AltGr is held.
        boolean supportsUrl = e.isShiftDown() || e.isAltDown() || e.isControlDown() || e.isAltGraphDown();
        String pattern = text;
        // A null text or one of 1000 characters or more gets no text actions.
        if (pattern != null && pattern.length() < 1000) {
            if (supportsUrl && pattern != null) {
                popup.addSeparator();
                JMenuItem browseUrlItem = new JMenuItem("Open as url", Icons.highlightTextIcon);
                popup.add(browseUrlItem);
                browseUrlItem.addActionListener(new OpenUrlAction3(this, pattern));

                JMenuItem wikipediaItem = new JMenuItem("Search in Wikipedia", Icons.highlightTextIcon);
                popup.add(wikipediaItem);
                wikipediaItem.addActionListener(new SearchWikipediaAction(this, pattern));

                JMenuItem wiktionaryItem = new JMenuItem("Search in Wiktionary", Icons.highlightTextIcon);
                popup.add(wiktionaryItem);
                wiktionaryItem.addActionListener(new SearchWiktionaryAction(this, pattern));

                JMenuItem googleItem = new JMenuItem("Search in Google", Icons.highlightTextIcon);
                popup.add(googleItem);
                googleItem.addActionListener(new SearchGoogleAction(this, pattern));
            }

            JMenuItem highlightItem = new JMenuItem("Highlight All \"" + TextUtil.abbreviateMiddle(text, 70) + "\"", Icons.stackedBlocksIcon);
            highlightItem.setAccelerator(KeyboardShortcuts.highlightOccurrencesKey);
            popup.addSeparator();
            popup.add(highlightItem);
            highlightItem.addActionListener(new HighlightTextAction(this, pattern));
            popup.add(new JMenuItem("Global Search \"" + TextUtil.abbreviateMiddle(text, 70) + "\"", Icons.letterCircleIcon(15, 15, true, "G"))).addActionListener(new SearchTextListener(pattern));
        }

        String id = DocumentUtils.getQualifiedNameAt(document, pos);
        if (id != null && !id.isEmpty()) {
            // A trailing .java or .class is cut before lookup, e.g. pkg.Foo.java is looked up as
            // pkg.Foo.
            if (id.endsWith(".java")) {
                id = TextUtil.dropLast(id, 5);
            }
            if (id.endsWith(".class")) {
                id = TextUtil.dropLast(id, 6);
            }

            // Lookup falls back in order, each step only when the one before found nothing:
            // findType, findType with false, then findTypeByName.
            SourceNode resolvedType = StaticImportResolver.findType(id);

            if (resolvedType == null) {
                resolvedType = StaticImportResolver.findType(id, false);
            }
            if (resolvedType == null) {
                resolvedType = StaticImportResolver.findTypeByName(id, true, true);
            }

            if (resolvedType != null) {
                popup.addSeparator();
                JMenuItem menuItem = MenuBuilder.sourceItem(resolvedType);
                menuItem.setIcon(Icons.rightArrowBlue);

                popup.add(menuItem);
                menuItem.addActionListener(new OpenFileAction(this, resolvedType));
                popup.add(new JMenuItem("Search \"" + TextUtil.abbreviateMiddle(text, 70) + "\" in " + resolvedType.getPackageName(), Icons.letterCircleIcon(15, 15, true, "P"))).addActionListener(new PackageSearchListener(pattern, resolvedType, resolvedType.getPackageName()));
            } else {
                // An unresolved name is still listed as a plain item showing the name that was
                // looked up.
                popup.add("ID???: " + id);
            }
        }

        return popup;
    }
}
