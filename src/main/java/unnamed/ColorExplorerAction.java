/*
 * Action listener that, on each event, opens ColorPicker on one fixed color with a fixed frame and
 * title.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ColorExplorerAction implements ActionListener {
    final Color color;
    final JFrame frame;
    ColorExplorerAction(Color c, JFrame fram) {
        color = c;
        frame = fram;
    }
    @Override public void actionPerformed(ActionEvent e) {
        // The event itself is ignored.
        ColorPicker.choose(color, frame, "Color explorer");
    }
}
