package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncMenuListener implements ActionListener
{
  final SyncSettings s1;
  final TaskPopupMenu menu;

  SyncMenuListener(final TaskPopupMenu menu2, final SyncSettings s1)
  {
    this.menu = menu2;
    this.s1 = s1;
  }

  /**
   * Starts the sync for this popup's task through the owning dialog.
   */
  public void actionPerformed(ActionEvent e)
  {
    menu.dialog.runSync(s1);
  }
}
