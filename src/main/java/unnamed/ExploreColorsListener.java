/*
 * Button handler that opens a ColorNamesDialog over the color dialog and passes any color it
 * returns to the chooser.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

class ExploreColorsListener implements ActionListener {
  final JDialog dialog;
  final JColorChooser chooser;
  final NamedColorsPanel panel;

  ExploreColorsListener(final NamedColorsPanel panel, final JDialog dialog, final JColorChooser chooser) {
    this.panel = panel;
    this.dialog = dialog;
    this.chooser = chooser;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    final ColorNamesDialog cdialog = new ColorNamesDialog(dialog);
    final Color selected = cdialog.getSelectedColor();
    // A null result leaves the chooser's current color as it is; otherwise setColor updates the
    // chooser and its installed panels.
    if (selected != null) {
      chooser.setColor(selected);
    }
  }
}
