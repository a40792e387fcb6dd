/*
 * Background thread that, once a second for as long as the picker's initialized flag is false,
 * reads the screen pixel under the mouse. Each color not already listed is added to the picker's
 * recent colors, and the thread then asks the event thread to redraw the swatches.
 */
package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.MouseInfo;
import java.awt.Point;

class ScreenSamplerThread extends Thread {
  final ScreenColorPicker picker;

  ScreenSamplerThread(final ScreenColorPicker picker) {
    this.picker = picker;
  }

  @Override
  public void run() {
    while (!picker.initialized) {
      try {
        Thread.sleep(1000);
      } catch (final InterruptedException e) {
        // An interrupt during the sleep ends sampling.
        break;
      }
      final Point point = MouseInfo.getPointerInfo().getLocation();
      // skip sampling while the mouse is over the picker itself (screen coordinates)
      if (picker.getBounds().contains(point)) {
        continue;
      }
      final Color color = picker.robot.getPixelColor(point.x, point.y);
      // Colors already in the list are skipped, so each color is added at most once.
      if (picker.recentColors.contains(color)) {
        continue;
      }
      // The add holds the list's monitor, so it cannot overlap other code that synchronizes on
      // recentColors.
      synchronized (picker.recentColors) {
        picker.recentColors.add(color);
      }
      EventQueue.invokeLater(new SampleUpdateTask(this));
    }
  }
}
