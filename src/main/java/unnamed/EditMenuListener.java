/*
 * Menu action that opens the owning manager dialog's edit form for the one task this item was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMenuListener implements ActionListener
{
  final SyncSettings settings;
  final TaskPopupMenu menu;

  EditMenuListener(final TaskPopupMenu menu2, final SyncSettings settings)
  {
    this.menu = menu2;
    this.settings = settings;
  }

  public void actionPerformed(ActionEvent e)
  {
    menu.dialog.editTask(settings);
  }
}
