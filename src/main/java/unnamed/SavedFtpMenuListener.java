/*
 * Builds a popup of saved FTP destinations read from the export_ftps setting, with the dialog's
 * built-in list as the default, and shows it under the host field. Each menu item shows the full
 * stored text and gets a SavedFtpItemListener holding that text, the position of its first :: and
 * the host part before it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class SavedFtpMenuListener implements ActionListener {

  final ProjectSettings settings;
  final JButton button;

  final ExportDialog parent;

  SavedFtpMenuListener(ExportDialog jarBuilderDialog, ProjectSettings settings_, JButton savedFtpDestinations) {
    this.parent = jarBuilderDialog;
    this.settings = settings_;
    this.button = savedFtpDestinations;
  }

  public void actionPerformed(ActionEvent e) {
    List ds = settings.getSettings().getList("export_ftps", parent.ftpDestinations);
    // An empty list shows no menu at all.
    if (ds.isEmpty())
      return;
    JPopupMenu menu = new JPopupMenu();
    for (Iterator iter = ds.iterator(); iter.hasNext();) {
      String destination = (String) iter.next();
      int loc = destination.indexOf("::");
      // Entries that start with :: have no host and are left out of the menu.
      if (loc == 0)
        continue;
      String menuName = destination.substring(0, loc);
      JMenuItem item = new JMenuItem(destination);
      menu.add(item);
      item.addActionListener(new SavedFtpItemListener(this, destination, loc, menuName));
    }
    // Anchored at the host field and one button height down, so the menu sits below that row.
    menu.show(parent.ftpHostField, 0, button.getHeight());
  }

}
