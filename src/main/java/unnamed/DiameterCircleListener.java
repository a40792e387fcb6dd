/*
 * Appends the arc that ShapeWindow.arcThrough builds from the editor's previous and current points
 * to the edited path, then repaints. ReverseDiameterCircleListener differs only by passing false
 * as the last flag.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Arc2D;

class DiameterCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    DiameterCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add circle from last 2 points
            Arc2D a = ShapeWindow.arcThrough(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY(), true);
            // Shift is passed as append's connect flag, so the arc joins the current subpath with
            // a line instead of starting a new one.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

        }

}
