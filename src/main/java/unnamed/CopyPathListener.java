/*
 * Copies the full path of the selected resource to the clipboard, mapping the selected view row to
 * a model row first and doing nothing when that yields -1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyPathListener implements ActionListener {
    final ResourcesDialog dialog;
    CopyPathListener(ResourcesDialog dialog) {this.dialog = dialog; }
    public void actionPerformed(ActionEvent e) {
        final int row = dialog.tableModel.toModelRow( dialog.table.getSelectedRow()  );
        if(row==-1) return;       
        FileEntry2 fe = dialog.resources.get(row);
        Clipboard2.copy(fe.file+"");
    }
}
