/*
 * Button handler that opens a ScreenColorPicker over the dialog and copies the color it picks, if
 * any, into the chooser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

class OpenPickerListener implements ActionListener {
  final JDialog dialog;
  final JColorChooser chooser;
  final NamedColorsPanel panel;

  OpenPickerListener(final NamedColorsPanel panel, final JDialog dialog, final JColorChooser chooser) {
    this.panel = panel;
    this.dialog = dialog;
    this.chooser = chooser;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    try {
      final ScreenColorPicker picker = new ScreenColorPicker(dialog);
      // A null selectedColor leaves the chooser's color unchanged.
      if (picker.selectedColor != null) {
        chooser.setColor(picker.selectedColor);
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }
}
