/*
 * Swatch button handler that stores its fixed color as the picker's selection, then hides and
 * disposes the picker so its opener can read selectedColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickColorListener implements ActionListener {
  final Color color;
  final ScreenColorPicker picker;

  PickColorListener(final ScreenColorPicker picker, final Color color) {
    this.picker = picker;
    this.color = color;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    picker.selectedColor = color;
    picker.setVisible(false);
    picker.dispose();
  }
}
