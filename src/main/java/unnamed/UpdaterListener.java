/*
 * Button handler that runs the Java updater returned by findJucheck with administrator rights, or
 * shows a warning dialog when none is found.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class UpdaterListener implements ActionListener {
  final FileFilters panel;

  UpdaterListener(final FileFilters panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    final File jucheck = panel.findJucheck();
    if (jucheck != null) {
      FileFilters.runAsAdmin(jucheck);
    }
    else
      JOptionPane.showMessageDialog(null, "No Java Updater Found (Jusched.exe)", "Error", JOptionPane.WARNING_MESSAGE);
  }
}
