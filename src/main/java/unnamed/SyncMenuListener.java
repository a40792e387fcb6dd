/*
 * Menu action that asks the owning manager dialog to start syncing the one task this item was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncMenuListener implements ActionListener
{
  final SyncSettings settings;
  final TaskPopupMenu menu;

  SyncMenuListener(final TaskPopupMenu menu2, final SyncSettings settings)
  {
    this.menu = menu2;
    this.settings = settings;
  }

  public void actionPerformed(ActionEvent e)
  {
    menu.dialog.runSync(settings);
  }
}
