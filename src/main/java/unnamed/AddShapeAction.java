/*
 * Adds a new ShapePanel element to the canvas. It is 120 by 120 at (120, 330), with a magenta
 * background passed through NamedColors.withAlpha with 20.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class AddShapeAction implements ActionListener {
    
    final MainFrame2 frame;

    AddShapeAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPanel panel = new ShapePanel();
        // Without this drag handler the element could not be selected or moved.
        frame.addMouseHandler(panel);
        panel.setSize(new Dimension(120, 120));
        panel.setLocation(120, 330);
        panel.setBackground(NamedColors.withAlpha(Color.magenta, 20));
        frame.addComponent(panel);
    }
}
