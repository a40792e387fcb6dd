/*
 * Button handler that opens a shell in the folder that holds an install's java executable, and
 * shows an error dialog naming that folder and the message if this fails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class OpenTerminalListener implements ActionListener {
  final JavaInstall entry;
  final FileFilters panel;

  OpenTerminalListener(final FileFilters panel, final JavaInstall entry) {
    this.panel = panel;
    this.entry = entry;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    try {
      DesktopUtils.openShell(entry.javaExe.getParentFile());
    } catch (final Exception e) {
      e.printStackTrace();
      // A null parent centers the error dialog on the screen instead of placing it over a window.
      JOptionPane.showMessageDialog(null, "Can't open terminal " +
                                    " in " + entry.javaExe.getParentFile() + "\n\nerr=" + e.getMessage(),
                                      "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
}
