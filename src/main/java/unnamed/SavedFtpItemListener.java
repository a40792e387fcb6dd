/*
 * When its menu item is chosen, fills the export dialog's host, user and password fields from one
 * saved destination string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavedFtpItemListener implements ActionListener {

  final String destination;
  final int loc;

  final SavedFtpMenuListener parent;

  final String menuName;

  SavedFtpItemListener(SavedFtpMenuListener savedFtpMenuListener, String destination_, int loc_, String menuName_) {
    this.parent = savedFtpMenuListener;
    this.destination = destination_;
    this.loc = loc_;
    this.menuName = menuName_;
  }

  public void actionPerformed(ActionEvent e) {
    // loc is the position of the first ::, and the text after it is split at its next ::. So
    // "h::u::p" gives user u and password p, while "h::u" gives user u and an empty password.
    String user = destination.substring(loc + 2);
    int loc2 = user.indexOf("::");
    String pwd = "";
    // The test is > 0, so a user part that starts with :: is not split and becomes the whole user
    // text.
    if (loc2 > 0) {
      pwd = user.substring(loc2 + 2);
      user = user.substring(0, loc2);
    }
    parent.parent.ftpUserField.setText(user);
    parent.parent.ftpPasswordField.setText(pwd);
    // The host field gets only the text before the first ::, as the menu listener worked it out.
    parent.parent.ftpHostField.setText(menuName);
  }
}
