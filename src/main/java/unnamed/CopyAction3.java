/*
 * Duplicates each selected ShapePanel. Each copy gets the drag handler, goes through addComponent,
 * and sits 40 pixels right and 25 down from its source. Any other selected type only prints a
 * message and a stack trace.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

class CopyAction3 implements ActionListener {
    
    final MainFrame2 frame;

    CopyAction3(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator it = frame.selection.iterator(); it.hasNext();) {
            Object obj = it.next();
            JComponent component = (JComponent) obj;
            if (component instanceof ShapePanel) {
                ShapePanel c = (ShapePanel) component;
                ShapePanel c2 = c.copy();
                frame.addMouseHandler(c2);
                frame.addComponent(c2);
                Rectangle b = component.getBounds();
                b.translate(40, 25);
                // Bounds are set after addComponent. For example, a source at (120, 330) gets its
                // copy at (160, 355) with the same size.
                c2.setBounds(b);
                continue;
            }
            System.out.println("copy not implemented");
            new Throwable().printStackTrace(System.out);
        }
    }
}
