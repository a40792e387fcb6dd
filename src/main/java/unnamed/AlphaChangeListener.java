/*
 * Copies the alpha slider's value into the panel's alpha field, then calls updateChooser so the
 * panel redraws from the chooser's current color.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AlphaChangeListener implements ChangeListener {
  final NamedColorsPanel panel;

  AlphaChangeListener(final NamedColorsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void stateChanged(final ChangeEvent event) {
    panel.alpha = panel.alphaSlider.getValue();
    panel.updateChooser();
  }
}
