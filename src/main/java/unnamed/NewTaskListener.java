/*
 * Button action that creates an empty task, adds it to the table and opens its edit form.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewTaskListener implements ActionListener
{
  final SyncManagerDialog dialog;

  NewTaskListener(SyncManagerDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e)
  {
    SyncSettings s = new SyncSettings();
    // The row is added before the form opens, so choosing cancel keeps the new blank task in the
    // table.
    dialog.tableModel.addRowsOnEdt(new SyncSettings[] { s });
    dialog.editTask(s);
  }
}
