/*
 * Handles mouse events on the canvas. A click keeps the old point, stores the new model point,
 * hit-tests it against the path's points, and sets the selection and status text. A press and
 * release then move the selected point by the model-space offset between them.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

class PointerHandler extends MouseAdapter {

    /**
     * Press position in model space; a release measures the drag from it.
     */
    Point2D pressPoint = new Point2D.Double();
    final ShapeWindow owner;

    PointerHandler(final ShapeWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.previousPoint = owner.currentPoint;
        owner.currentPoint = owner.toModelPoint(e);
        int[] hit = owner.hitTest(owner.currentPoint.getX(), owner.currentPoint.getY());
        if (!e.isShiftDown()) {
            owner.selectionHistory.clear();
        }
        owner.statusLabel.setText("");
        // hit[2] is the nearest distance truncated to int, so only points less than one model unit
        // away get selected; a miss keeps the old selection.
        if (hit[2] < 1) {
            owner.selection = hit;
            owner.selectionHistory.add(hit);
            owner.statusLabel.setText("segm " + hit[0] + ", type=" + hit[3]);
        }
        owner.repaint();
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        pressPoint = owner.toModelPoint(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (owner.selection[0] >= 0) {
            Point2D p = owner.toModelPoint(e);
            double dx = p.getX() - pressPoint.getX();
            double dy = p.getY() - pressPoint.getY();
            GeneralPath p1 = owner.moveControlPoint(
                    owner.path.getPathIterator(null), owner.selection, dx, dy);
            owner.path = p1;
            owner.repaint();
        }
    }
}
