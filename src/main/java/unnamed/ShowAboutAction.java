/*
 * Each firing calls ShapeWindow.showEditor with a null first argument and false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        ShapeWindow.showEditor(null, false);
    }
}
