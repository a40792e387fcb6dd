/*
 * Opens the shape editor for the held shape on each action event, passing false as the second
 * argument.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowShapeListener implements ActionListener {
    final Shape shape;
    ShowShapeListener(Shape shape) {
        this.shape = shape;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        ShapeWindow.showEditor(shape, false);
    }
}
