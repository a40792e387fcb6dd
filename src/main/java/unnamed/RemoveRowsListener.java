/*
 * Removes every item selected in the given table from the owning Editor's model, reading the
 * selection with the Editor's selection mode at the moment the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JTable;

class RemoveRowsListener implements ActionListener {
        final JTable table;
        final Editor owner;

        RemoveRowsListener(Editor owner, JTable table) {
            this.owner = owner;
            this.table = table;
        }

        public void actionPerformed(ActionEvent e) {
            owner.model.removeItems((Collection) owner.model.getSelectedItems(table, owner.selectionMode));
        }
    }
