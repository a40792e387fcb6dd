/*
 * Shows a popup of two link menu items, anchored at the owning signer dialog's helpButton,
 * whenever this listener's action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class CodeSigningHelpListener implements ActionListener {
  final SignerDialog owner;

  CodeSigningHelpListener(final SignerDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
    final JPopupMenu menu = new JPopupMenu();
    menu.add(SwingUtils.createLinkMenuItem("Commercial cheep code signing", "http://codesigning.ksoftware.net/"));
    menu.add(SwingUtils.createLinkMenuItem("Sam Example -- timestamp motivation",
        "https://blog.example/2014/01/16/still-using-applets-sign-them-or-else"));
    // The menu opens a fixed 20 pixels below helpButton's top-left corner, whatever the button's
    // real height.
    menu.show(owner.helpButton, 0, 20);
  }
}
