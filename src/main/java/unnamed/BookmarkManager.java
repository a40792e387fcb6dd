/*
 * Builds and at once shows a non-modal bookmark dialog. A BookmarkTableModel wrapped by a
 * RowMapper feeds the JTable. A FilterPanel on top filters through that same RowMapper.
 * BookmarksMouseListener handles double-clicks and popup menus.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class BookmarkManager extends JDialog {
    final BookmarkTableModel model = new BookmarkTableModel(this);
    final RowMapper tableModel = new RowMapper(model, 4, false);
    final JTable table = new JTable(tableModel);

    public BookmarkManager(String filter) {
        super(AppContext.getMainFrame(), "Bookmarks management", false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
        tableModel.bindTable(table);
        table.addMouseListener(new BookmarksMouseListener(this));
        FilterPanel p = new FilterPanel("", null, tableModel, false);
        add(p, BorderLayout.NORTH);
        // Seeds the filter with the caller's text so the table opens already filtered. Escape,
        // fired on key release while focus is anywhere inside the dialog, is then bound to
        // CloseDialogAction.
        p.setSearchText(filter, "");
        ((JComponent) getContentPane()).registerKeyboardAction(
                new CloseDialogAction(this), "Escape",
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        setSize(800, 480);
        setLocationRelativeTo(AppContext.getMainFrame());
        setVisible(true);
    }
}
