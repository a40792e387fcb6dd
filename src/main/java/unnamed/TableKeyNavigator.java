/*
 * Moves a table's selection and hands accept and cancel to a Callback. Every move goes through
 * selectRow, which ignores out-of-range rows, and accepts are queued with invokeLater instead of
 * running inside the key event.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Navigation for a completion table. Arrow and page keys move the single selected row. Delete or
 * Left with an empty filter cancels through host.cancel(). A character listed in keyChars accepts
 * through host.accept().
 */
final class TableKeyNavigator extends KeyAdapter {

    TableKeyNavigator(JTable table, JTextField filterField, Callback host, String keyChars) {
        this.table = table;
        this.filterField = filterField;
        this.host = host;
        this.keyChars = keyChars;
    }

    final JTable table;
    final JTextField filterField;
    final Callback host;
    final String keyChars;

    public void selectRow(int row) {
        if (row < table.getRowCount() && row >= 0) {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    public void keyPressed(KeyEvent event) {
        // Down is tested outside the else-if chain below, so after moving it also reaches the
        // final else, where its undefined key char is checked against keyChars.
        if (event.getKeyCode() == KeyEvent.VK_DOWN) {
            int row = table.getSelectedRow() + 1;
            if (row >= table.getRowCount())
                row = 0;
            selectRow(row);

        }
        if (event.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            // Clamps instead of wrapping: row 5 of 12 gives 25, clamped to 11; with nothing
            // selected, -1 + 20 = 19 is clamped the same way.
            int row = table.getSelectedRow() + 20;
            if (row >= table.getRowCount())
                row = table.getRowCount() - 1;
            selectRow(row);

        } else if (event.getKeyCode() == KeyEvent.VK_UP) {
            // Wraps: from row 0, or with nothing selected (-1), the result is negative and the
            // last row is chosen.
            int row = table.getSelectedRow() - 1;
            if (row < 0)
                row = table.getRowCount() - 1;
            selectRow(row);

        } else if (event.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            // Steps by 10, half the Page Down step, and clamps at 0: from row 7, -3 becomes 0.
            int row = table.getSelectedRow() - 10;
            if (row < 0)
                row = 0;
            selectRow(row);
        } else if (event.getKeyCode() == KeyEvent.VK_DELETE || event.getKeyCode() == KeyEvent.VK_LEFT) {
            if (filterField.getText().length() == 0) {
                System.out.println("CU: cccc");
                this.host.cancel();
            }

        } else {
            if (event.getKeyCode() != KeyEvent.VK_ENTER) { // ignore enter

                char c = event.getKeyChar();

                if (keyChars.indexOf(c) >= 0) {
                    // With keyChars "; " a typed semicolon or space accepts; Enter is excluded
                    // above even if listed.
                    EventQueue.invokeLater(new KeyAcceptRunnable(this));
                }
            }

        }
    }
}
