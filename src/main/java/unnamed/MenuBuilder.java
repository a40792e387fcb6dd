package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Menu items shared by the navigation menus, and the edit menu of the text panes (copy, paste,
 * paste history and search).
 */
public final class MenuBuilder {

    private MenuBuilder() {
    }

    /** an item for a source: its label, with the qualified name as tooltip. */
    public static JMenuItem sourceItem(SourceNode node) {
        final JMenuItem item = new JMenuItem(node.getLabel());
        item.setToolTipText(node.getQualifiedName());
        return item;
    }

    public static JMenuItem labelItem(String title) {
        final JMenuItem item = new JMenuItem(title);
        item.setToolTipText(title);
        return item;
    }

    /** an item for a position "a.b.C:12": the title with the package in small, the file as tooltip. */
    public static JMenuItem positionItem(String file, String title, String pkg, boolean bold) {
        final String t = HtmlEscaper.escape(title);
        final JMenuItem item = new JMenuItem("<html>" + (bold ? "<b>" + t + "</b>" : t)
                + (pkg.length() > 0 ? "&nbsp;&nbsp;<small>" + HtmlEscaper.escape(pkg) + "</small>" : ""));
        item.setToolTipText(file);
        return item;
    }

    /** fills the menu with the project's last n bookmarks, newest first; each opens its position. */
    public static void fillRecent(JMenuItem menu, int n) {
        if (!AppContext.hasProject()) return;
        final List<BookmarkEntry> entries = new ArrayList<BookmarkEntry>(AppContext.getProject().getSourceEntries());
        Collections.sort(entries, new RecordTimeComparator());
        for (BookmarkEntry e : (List<BookmarkEntry>) CollectionUtils.firstN(entries, n)) {
            final SourceNode node = AppContext.getProject().projectTree.findClass(e.getFileName(), true);
            if (node == null) continue;
            final JMenuItem item = sourceItem(node);
            item.setText(item.getText() + ":" + e.getLine() + (e.getRemark().length() > 0 ? "  " + e.getRemark() : ""));
            item.addActionListener(new ApplyResultAction(node, e));
            menu.add(item);
        }
    }

    /**
     * The edit items of a text pane popup: copy (also without "> " quotes), and when the pane is editable paste, the paste
     * history and the paste explorer; then select all and, with search, find.
     */
    public static void populate(JPopupMenu menu, ConsoleDocument document, SearchPanel searchPanel, JTextPane pane,
            int offset, boolean search) {
        final JMenuItem copy = new JMenuItem("Copy");
        copy.setEnabled(pane.getSelectionEnd() > pane.getSelectionStart());
        copy.addActionListener(new CopyTextAction(pane.getSelectedText()));
        menu.add(copy);
        final JMenuItem unquote = new JMenuItem("Copy without \"> \" quotes");
        unquote.setEnabled(copy.isEnabled());
        unquote.addActionListener(new QuoteReplyAction(pane.getSelectedText()));
        menu.add(unquote);
        if (pane.isEditable()) {
            final JMenuItem paste = new JMenuItem("Paste");
            paste.addActionListener(new PasteTextAction(document, pane));
            menu.add(paste);
            final List<String> history = Clipboard2.getInstance().getHistory();
            if (!history.isEmpty()) {
                final JMenu historyMenu = new JMenu("Paste History");
                menu.add(historyMenu);
                final JMenuItem explorer = new JMenuItem("Paste explorer");
                explorer.addActionListener(new ExportTextAction(document, pane));
                historyMenu.add(explorer);
                historyMenu.addSeparator();
                for (String text : history) {
                    final JMenuItem item = new JMenuItem(TextUtil.abbreviateMiddle(text, 70));
                    item.addActionListener(new InsertTextAction2(document, pane, text));
                    historyMenu.add(item);
                }
            }
        }
        menu.addSeparator();
        final JMenuItem all = new JMenuItem("Select all");
        all.addActionListener(e -> pane.selectAll());
        menu.add(all);
        if (search && searchPanel != null) {
            final JMenuItem find = new JMenuItem("Find...");
            find.addActionListener(e -> searchPanel.open());
            menu.add(find);
        }
    }

    /** inserts the text at the caret of the pane, replacing its selection. */
    public static void insertText(ConsoleDocument document, JTextPane pane, String text) {
        if (!pane.isEditable()) return;
        final int start = pane.getSelectionStart();
        final int end = pane.getSelectionEnd();
        try {
            if (end > start) document.remove(start, end - start);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        document.insertText(text, start);
        pane.setCaretPosition(Math.min(start + text.length(), document.getLength()));
    }

    /**
     * The paste explorer: a dialog listing the copied texts with a preview; "Paste" inserts the
     * selected one at the caret of the pane.
     */
    public static void createEditMenu(List<String> history, ConsoleDocument document, JTextPane pane) {
        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(pane), "Paste explorer");
        final JList<String> list = new JList<String>(history.toArray(new String[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final JTextArea preview = new JTextArea();
        preview.setEditable(false);
        list.addListSelectionListener(e -> preview.setText(list.getSelectedValue() == null ? "" : list.getSelectedValue()));
        final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(list), new JScrollPane(preview));
        split.setDividerLocation(150);
        dialog.add(split, BorderLayout.CENTER);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        final JButton paste = new JButton("Paste");
        paste.addActionListener(e -> {
            if (list.getSelectedValue() != null) insertText(document, pane, list.getSelectedValue());
            dialog.dispose();
        });
        buttons.add(paste);
        final JButton close = new JButton("Close");
        close.addActionListener(e -> dialog.dispose());
        buttons.add(close);
        dialog.add(buttons, BorderLayout.SOUTH);
        if (!history.isEmpty()) list.setSelectedIndex(0);
        dialog.setSize(500, 400);
        dialog.setLocationRelativeTo(pane);
        dialog.setVisible(true);
    }
}
