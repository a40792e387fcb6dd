package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMenuListener implements ActionListener
{
  final SyncSettings s1;
  final TaskPopupMenu menu;

  EditMenuListener(final TaskPopupMenu menu2, final SyncSettings s1)
  {
    this.menu = menu2;
    this.s1 = s1;
  }

  /**
   * Opens the edit form for this popup's task through the owning dialog.
   */
  public void actionPerformed(ActionEvent e)
  {
    menu.dialog.editTask(s1);
  }
}
