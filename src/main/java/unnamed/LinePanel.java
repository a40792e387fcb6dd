/*
 * Draws the gutter beside a source editor: optional line numbers, a blue arrow on the caret line,
 * a coloured dot or level code per message, a "B" per bookmark, and orange arrows when messages
 * lie beyond the visible lines. setCurrentNode picks the file and refresh reloads its messages and
 * bookmarks from the stores. updateVisibleRange turns viewport offsets into the 0-based line range
 * that every paint step filters on. Mouse events go to an adapter holding this panel, and
 * showPopupMenu builds a per-line menu of proposed actions, messages, bookmarks and navigation
 * items.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

public final class LinePanel extends JPanel {

    /** Currently edited file **/
    transient SourceNode currentNode = null;

    final EditorContext editor;

    /** Scrolled-in portion of file is between these lines **/
    private int firstVisibleLine = -1; 
    /**
     * Both bounds are 0-based document lines from DocumentUtils.getLineOfOffset; -1 means no range
     * has been reported yet.
     */
    private int lastVisibleLine = -1;

    /** Marked line, drawn as an arrow **/
    private int caretLine = -1;

    /**
     * LineMessage entries of the current node, replaced wholesale by refresh; their line numbers
     * are 1-based.
     */
    List messages = new ArrayList();
    /**
     * BookmarkEntry items of the current node, also refilled by refresh; their getLine is 0-based,
     * as bookmarksForLine adds 1 and paintComponent uses it as is.
     */
    public final List bookmarks = new ArrayList();

    /** Panel width - bigger with line numbers **/
    int panelWidth = 17;

    /**
     * VisibilityToggleAction listens to it; NumberToggleListener also selects it when line numbers
     * are turned on.
     */
    public final JCheckBoxMenuItem viewLinePanelItem = new JCheckBoxMenuItem("View Line Panel",
            true); 
    /**
     * The initial state is overwritten in the constructor from the global setting
     * LinePanel.viewLineNumbers.
     */
    public final JCheckBoxMenuItem lineNumbersItem = new JCheckBoxMenuItem("Display line numbers",
            false);

    /** Line number font **/
    private Font lineFont = new Font("Dialog", Font.PLAIN, 9);

    /** Maximum number of messages shown in popups. **/
    int maxMessagesShown = 10;

    /**
     * Constructor
     */
    public LinePanel(EditorContext editor) {
        super();
        setBorder(new SideBevelBorder(false, false, false, true));

        this.editor = editor;

        // Reads the stored choice that NumberToggleListener writes back, so the initial width
        // matches the last setting.
        lineNumbersItem.setSelected(Settings.getGlobalProperties().getBoolean("LinePanel.viewLineNumbers", false));
        // 22 extra pixels make room for the numbers: 39 wide with them, 17 without.
        if (lineNumbersItem.isSelected())
            panelWidth = 17 + 22;
        else
            panelWidth = 17;

        // Height is capped only by the screen height while minimum, preferred and maximum width
        // all equal panelWidth, so layouts can stretch the panel vertically but not sideways.
        setMaximumSize(new Dimension(panelWidth, (int) Toolkit.getDefaultToolkit().getScreenSize()
                .getHeight()));
        setPreferredSize(new Dimension(panelWidth, 50));
        setMinimumSize(new Dimension(panelWidth, 50));

        lineNumbersItem.addActionListener(new NumberToggleListener(this));
        viewLinePanelItem.addActionListener(new VisibilityToggleAction(this));

        addMouseListener(new PopupMouseAdapter2(this));
    }

    // =======================================================================
    //
    // ACTIONS
    //
    // =======================================================================

    /**
     * Shows a popup with information on the line under the mouse position.
     */
    void showPopupMenu(final MouseEvent e) {
        final SourceNode source = editor.getCurrentSource();
        if (source == null)
            return;

        JPopupMenu popup = new JPopupMenu("line panel");
        popup.setMaximumSize(new Dimension(500, 1024));

        // lineAtY is 0-based, while the message and bookmark lookups take the 1-based number.
        final int line = lineAtY(e.getY());
        List msgs = messagesForLine(line + 1);
        List books = bookmarksForLine(line + 1);

        // Add quick-fixes
        boolean hasProposals = false;
        // Proposed actions of all the line's messages come first, then one separator if any
        // message offered a non-empty list.
        for (Iterator iter = msgs.iterator(); iter.hasNext();) {
            LineMessage msg = (LineMessage) iter.next();
            List actions = msg.getQuickFixes();
            if (actions != null && actions.size() > 0) {
                hasProposals = true;
                for (Iterator iterator = actions.iterator(); iterator.hasNext();) {
                    AbstractAction action = (AbstractAction) iterator.next();
                    popup.add(action);
                }
            }
        }
        if (hasProposals)
            popup.addSeparator();

        // Add messages
        int shown = 0;
        for (Iterator iter = msgs.iterator(); iter.hasNext();) {
            LineMessage msg = (LineMessage) iter.next();

            // With 13 messages and the limit 10, ten items are shown followed by "... 3 further
            // messages...".
            if (shown >= maxMessagesShown) {
                popup.add("  ... " + (msgs.size() - maxMessagesShown) + " further messages...");
                break;
            }

            JMenuItem desc = new JMenuItem(msg.getFormattedMessage(true));
            popup.add(desc);
            // Clicking a message item hands that single message to RemoveAndRefreshAction.
            desc.addActionListener(new RemoveAndRefreshAction(this, msg));
            ++shown;
        }

        // Line label, or removal of the line's messages
        if (msgs.isEmpty() && line >= 0)
            popup.add("<html><small>Line " + (line + 1));
        // A line without messages gets only a label, and only when lineAtY found a line. A line
        // with messages gets a remove item whose text switches between singular and plural and
        // whose listener receives the whole list.
        if (msgs.size() > 0) {
            JMenuItem removeAllMessages = new JMenuItem("Remove "
                    + (msgs.size() == 1 ? "Message" : "all Messages") + " for Line " + (line + 1),
                    Icons.smallCrossIcon);
            popup.addSeparator();
            popup.add(removeAllMessages);
            removeAllMessages.addActionListener(new RemoveBreakpointsAction(this, msgs));
        }

        // All messages
        popup.addSeparator();
        JMenuItem allMessages = new JMenuItem("View all Messages", Icons.letterMIcon);
        allMessages.setAccelerator(KeyboardShortcuts.viewSourceMessagesKey);
        popup.add(allMessages);
        // The listener gets the source node captured when the popup was built, not whatever is
        // current at click time.
        allMessages.addActionListener(new SelectClassAction(this, source));

        // Bookmarks
        if (!books.isEmpty()) {
            popup.addSeparator();
            for (Iterator iterator = books.iterator(); iterator.hasNext();) {
                BookmarkEntry entry = (BookmarkEntry) iterator.next();
                // The remark is HTML-escaped because the item text starts with <html>; bookmarks
                // without a remark only get their remove item.
                if (entry.getRemark().length() > 0)
                    popup.add(new JMenuItem("<html>Bookmark:&nbsp;&nbsp;<small>"
                            + HtmlEscaper.escape(entry.getRemark())));

                JMenuItem removeBookmark = new JMenuItem("    Remove Bookmark",
                        Icons.overlayCrossIcon);
                popup.add(removeBookmark);
                removeBookmark.addActionListener(new RemoveBookmarkAction2(this, entry));
            }
        }

        // Source menu items
        popup.addSeparator();
        SourceMenuBuilder.populateMenu(popup, source);

        // Add bookmark
        JMenuItem addBookmark = new JMenuItem("Add Bookmark", Icons.overlayBIcon);
        addBookmark.setAccelerator(KeyboardShortcuts.addBookmarkKey);
        popup.add(addBookmark);
        // The 0-based line from lineAtY goes to the action as is.
        addBookmark.addActionListener(new AddBookmarkAction2(this, line));

        // Add breakpoint
        if (AppContext.debug) {
            // The breakpoint entry only appears when AppContext.debug is set.
            JMenuItem addBreakpoint = new JMenuItem("Add Breakpoint (jdb)", Icons.smallBulletIcon);
            popup.addSeparator();
            popup.add(addBreakpoint);
            addBreakpoint.addActionListener(new AddBreakpointAction(this, line));
        }

        // Add goto previous caret functionality
        if (editor.getCurrentSource() != null) {
            // The caret position is read now, so the viewport item jumps to where the caret was
            // when the menu opened.
            final int lastCPos = this.editor.getEditorPane().getCaretPosition();
            int lastCLine = DocumentUtils.getLineOfOffset(editor.getDocument(), lastCPos);
            popup.addSeparator();
            JMenuItem gotoCaret = new JMenuItem("Change viewport to cursor (Line "
                    + (lastCLine + 1) + ")", Icons.rightArrowBlue);
            popup.add(gotoCaret);
            gotoCaret.addActionListener(new GotoViewportListener(this, lastCPos));
            JMenuItem gotoPrevious = new JMenuItem("Go to previous edit position");
            gotoPrevious.setAccelerator(KeyboardShortcuts.previousEditPositionKey);
            popup.add(gotoPrevious);
            gotoPrevious.addActionListener(new PreviousEditListener(this));
        }

        // Add number toggle
        popup.add(lineNumbersItem);

        // The menu opens 10 pixels lower when messages are listed.
        popup.show(this, e.getX(), e.getY() + (msgs.size() > 0 ? 10 : 0));
    }

    /**
     * Returns the messages of the given 1-based line; line 1 also gets messages without a valid line.
     */
    private List messagesForLine(int line) {
        List l = new ArrayList();
        for (Iterator iter = messages.iterator(); iter.hasNext();) {
            LineMessage msg = (LineMessage) iter.next();
            if (msg.getLineNumber() == line)
                l.add(msg);
            // This matches paintComponent, which draws such messages on the first line after
            // clamping them to 0.
            if (line == 1 && msg.getLineNumber() <= 0)
                l.add(msg);
        }
        return l;
    }

	/**
	 * Returns the bookmarks of the given 1-based line; line 1 also gets bookmarks without a valid line.
	 */
	private List bookmarksForLine(int line) {
		List l = new ArrayList();
		for (Iterator iter = bookmarks.iterator(); iter.hasNext();) {
			BookmarkEntry msg = (BookmarkEntry) iter.next();
			// getLine is 0-based, so adding 1 makes it comparable; a stored -1 or lower counts as
			// having no line.
			int jline = msg.getLine() + 1;
			if (jline == line)
				l.add(msg);
			if (line == 1 && jline <= 0)
				l.add(msg);
		}
		return l;
	}

	
	/**
	 * Returns the 0-based line number for the given y coordinate over the editor panel.
	 */
	private int lineAtY(int y) {
		JTextPane pane = editor.getEditorPane();
		Point p = editor.getScrollPane().getViewport().getViewPosition();
		// The panel's y is relative to the visible viewport, so adding the view position maps it
		// into the text pane before viewToModel; x 0 picks the start of that row.
		int offset = pane.viewToModel(new Point(0, (int) p.getY() + y));
		return DocumentUtils.getLineOfOffset(editor.getDocument(), offset);
	}

    // =======================================================================
    //
    // PUBLIC UPDATERS
    //
    // =======================================================================

    /**
     * Set node to be associated to this panel and refresh the display.
     */
    public void setCurrentNode(SourceNode node) {
        
        // Same node: only refresh
        if (currentNode == node) {
            // The caret line and visible range are kept, so markers repaint in place after
            // reloading.
            this.refresh();
            return;
        }
        
        // A new node invalidates the visible range. It stays -1 until the next updateVisibleRange
        // call, so line numbers and the caret arrow stay hidden until then.
        currentNode = node;

        // Set appropriate line
        if (currentNode != null)
            caretLine = currentNode.getCaretLine();
        else
            caretLine = -1;

        // Force refresh
        this.refresh();

        // Initialize selection
        firstVisibleLine = -1;
        lastVisibleLine = -1;
        repaint();
    }

    /**
     * Reloads messages and bookmarks of the current node.
     */
    public void refresh() {
        // Both lists are emptied first, so a null node leaves the panel without markers.
        messages.clear();
        bookmarks.clear();

        if (currentNode != null) {
            String sourcePath = currentNode.getQualifiedName();

            // Messages and bookmarks are keyed by the node's qualified name; a null message list
            // is treated as none.
            List msgs = MessageStore.getInstance().getMessages(sourcePath);
            if (msgs != null)
                messages.addAll(msgs);

            List books = AppContext.getBookmarkStore().findEntriesByName(sourcePath);
            bookmarks.addAll(books);
        }

        // Repaint in the correct thread
        EventQueue.invokeLater(new PanelBackgroundUpdater(this));

        repaint();
    }

    /**
     * Update visible range.
     */
    public void updateVisibleRange(int offset1, int offset2) {
        StyleSheet doc = editor.getDocument();
        int line1 = DocumentUtils.getLineOfOffset(doc, offset1);
        int line2 = DocumentUtils.getLineOfOffset(doc, offset2);

        // A repaint happens only when either line bound changes, so scrolling within the same
        // lines triggers none.
        if (line1 != firstVisibleLine || line2 != lastVisibleLine) {
            firstVisibleLine = line1;
            lastVisibleLine = line2;
            repaint();
        }
    }

    // =======================================================================
    //
    // PAINTING
    //
    // =======================================================================

    /**
     * Paint markers and bookmarks
     */
    @Override
    public void paintComponent(Graphics g0) {
        super.paintComponent(g0);

        // Any exception from here on is caught below and printed, which skips the remaining
        // markers for this paint.
        try {

            // Prepare
            JTextPane pane = editor.getEditorPane();
            Point p = editor.getScrollPane().getViewport().getViewPosition();
            StyleSheet doc = editor.getDocument();
            Graphics2D g = (Graphics2D) g0;
            g.setColor(Color.darkGray);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

            // Paint line numbers
            if (lineNumbersItem.isSelected() && firstVisibleLine > -1) {
                g.setColor(Color.black);
                g.setFont(lineFont);
                int maxL = lastVisibleLine + 2;
                int minLine = Math.max(0, firstVisibleLine - 2);
                for (int i = minLine; i < maxL; i++) {
                    try {
                        int off = DocumentUtils.getOffsetInLine(doc, i, 0);
                        Rectangle r = pane.modelToView(off);
                        // Subtracting the scroll position turns the line's model position into
                        // panel coordinates; +7 is the same row offset used for the caret arrow.
                        int yo = (int) (r.getY() - p.getY()) + 7;
                        String text = "" + (i + 1);
                        TextPainter.drawText(g, text, new double[] {panelWidth
                                - 6, yo + 5}, 0.0, null, lineFont, 1.0);
                    } catch (Exception ex) {
                        // ignore
                    }
                }
            }

            // Paint caret line
            if (caretLine >= 0 && caretLine >= firstVisibleLine
                    && caretLine <= lastVisibleLine) {
                // Only drawn when the caret line lies inside the visible range, so a -1 range
                // hides it.
                Rectangle r = pane.modelToView(DocumentUtils.getOffsetInLine(
                        doc, caretLine, 0));
                g.setColor(Color.blue);
                int yo = (int) (r.getY() - p.getY()) + 7;
                int bar = 5;
                // The arrow is a triangle with its base on the left edge from yo-5 to yo+5 and its
                // tip at x 4, y yo.
                GeneralPath path = new GeneralPath();
                path.moveTo(0, yo - bar);
                path.lineTo(bar - 1, yo);
                path.lineTo(0, yo + bar);
                path.closePath();
                g.fill(path);
            }

            // Paint messages and bookmarks; remember markers outside the visible range
            int hiddenAbove = 0;
            int hiddenBelow = 0;
            for (Iterator iter = messages.iterator(); iter.hasNext();) {
                LineMessage msg = (LineMessage) iter.next();
                // Message lines are 1-based, so 1 is subtracted; 0 or below clamps to the first
                // line.
                int line = msg.getLineNumber() - 1;
                if (line < 0)
                    line = 0;

                if (line < firstVisibleLine - 1) {
                    hiddenAbove = 1;
                    continue;
                } else if (line > lastVisibleLine + 1) {
                    hiddenBelow = 1;
                    continue;
                }

                g.setColor(msg.getColor());
                int off = 0;
                off = DocumentUtils.getOffsetInLine(doc, line, 0);
                Rectangle r = pane.modelToView(off);
                int yo = (int) (r.getY() - p.getY());

                // Paint dot, or the level code if there is one
                int rad = 3;
                String code = msg.getLevelCode();
                if (code == null) {
                    // The dot's x is the marker offset + 2, so larger offsets are drawn further right.
                    Arc2D.Double ell = new Arc2D.Double(msg.getMarkerOffset() + 2,
                            yo - rad + 7, 2 * rad, 2 * rad, 0, 360,
                            Arc2D.CHORD);
                    g.fill(ell);
                } else {
                    // A level code is drawn as text at the same x as the dot, 12 below the row's
                    // top.
                    g.drawString(code, msg.getMarkerOffset() + 2, yo + 12);
                }
            }

            for (Iterator iter = bookmarks.iterator(); iter.hasNext();) {
                BookmarkEntry entry = (BookmarkEntry) iter.next();
                // Bookmark lines are already 0-based; unlike messages, out-of-range bookmarks are
                // skipped without setting the hidden flags.
                int line = entry.getLine();
                if (line < 0)
                    line = 0;

                if (line < firstVisibleLine - 1
                        || line > lastVisibleLine + 1)
                    continue;

                g.setColor(Color.blue);
                int off = 0;
                off = DocumentUtils.getOffsetInLine(doc, line, 0);
                Rectangle r = pane.modelToView(off);
                int yo = (int) (r.getY() - p.getY());
                // Every bookmark uses the fixed x 6, independent of any marker offset.
                g.drawString("B", 6, yo + 12);
            }

            // The up arrow has its tip at the top edge (8,0) and its base 5 pixels down, from x 3
            // to 13.
            if (hiddenAbove != 0) {
                GeneralPath path = new GeneralPath();
                path.moveTo(8, 0);
                path.lineTo(13, 5);
                path.lineTo(3, 5);
                path.closePath();
                g.setColor(Color.orange);
                g.fill(path);
            }

            // Mirror image at the bottom, using the current height so it follows resizes.
            if (hiddenBelow != 0) {
                int h = getHeight();
                GeneralPath path = new GeneralPath();
                path.moveTo(8, h);
                path.lineTo(13, h - 5);
                path.lineTo(3, h - 5);
                path.closePath();
                g.setColor(Color.orange);
                g.fill(path);
            }

        }

        catch (Exception e) {
            System.out
                    .println("ERROR: in paintComponent of linepanel: "
                            + e.getMessage());
        }

    }

}
