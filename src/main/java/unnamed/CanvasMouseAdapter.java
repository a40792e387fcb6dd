/*
 * Turns mouse input on the plot panel into pan, zoom, selection and menu actions by driving the
 * panel's shared dragStart, dragEnd, dragMode and zoomRect. mousePressed records the press point
 * and picks Pan (a button other than the primary one, or Shift) or Zoom (a plain left press).
 * mouseDragged then tracks dragEnd and, in Zoom, the rubber-band rect. mouseReleased either pans
 * the axes or hands the rect to the action chosen by mouseMode. Clicks go to the point menu (other
 * buttons) or to updateSelection (left button).
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasMouseAdapter extends MouseAdapter {
    final PlotPanel canvas;

    CanvasMouseAdapter(PlotPanel canvas) {
        this.canvas = canvas;
    }

    @Override public final void mouseClicked(MouseEvent e) {
        // A left click is passed on with its click count and Shift state; any other button opens
        // the point menu at the event.
        boolean clickOpensMenu = e.getButton() != MouseEvent.BUTTON1;
        if (clickOpensMenu) {
            canvas.showPointMenu(e);
        } else {
            canvas.updateSelection(e.getPoint(), e.getClickCount(), e.isShiftDown());
        }
    }

    @Override public final void mouseMoved(MouseEvent e) { }

    @Override public final void mouseDragged(MouseEvent e) {
        // A drag with no recorded press does nothing; mouseReleased and the popup reset clear
        // dragStart.
        if (canvas.dragStart != null) {
            canvas.dragEnd = e.getPoint();
            if (canvas.dragMode == DragMode.Pan) {
                canvas.repaint();
            } else if (canvas.dragMode == DragMode.Zoom) {
                // setFrameFromDiagonal orders the corners, so dragging up or left still gives a
                // rect with positive width and height.
                canvas.zoomRect.setFrameFromDiagonal(
                    canvas.dragStart.getX(),
                    canvas.dragStart.getY(),
                    canvas.dragEnd.getX(),
                    canvas.dragEnd.getY()
                );
                canvas.repaint();
            }
        }
    }

    @Override public final void mousePressed(MouseEvent e) {
        /* prepare for a click or a drag */
        canvas.dragStart = e.getPoint();
        if (
            e.getButton() != MouseEvent.BUTTON1
            || e.isShiftDown()
        ) {
            canvas.dragMode = DragMode.Pan;
            // With dragEnd cleared, a press and release with no motion fails the pan test on
            // release and only ends the drag.
            canvas.dragEnd = null;  // reset
        } else {
            canvas.dragMode = DragMode.Zoom;
            // The rubber band starts with zero size at the press point, so a plain click leaves
            // width 0 and fails the width > 2 test on release.
            canvas.zoomRect.setFrameFromDiagonal(
                canvas.dragStart.getX(),
                canvas.dragStart.getY(),
                canvas.dragStart.getX(),
                canvas.dragStart.getY()
            );
        }
        canvas.repaint();
    }

    @Override public final void mouseReleased(MouseEvent e) {
        if (
            canvas.dragMode == DragMode.Pan
            && canvas.dragStart != null
            && canvas.dragEnd != null
        ) {
            canvas.axes.toData(canvas.dragStart);
            canvas.axes.toData(canvas.dragEnd);
            // Passes the negated mouse delta: a press at x=100 and a release at x=130 give -30 in
            // x.
            canvas.axes.panByPixels(
                -(canvas.dragEnd.getX() - canvas.dragStart.getX()),
                -(canvas.dragEnd.getY() - canvas.dragStart.getY())
            );
            canvas.dragStart = null;  // reset
            canvas.dragEnd = null;  // reset
            canvas.dragMode = DragMode.None;
            canvas.repaint();
            return;
        } else if (
            canvas.dragMode == DragMode.Zoom
            && canvas.zoomRect.getWidth() > 2
        ) {
            // Only a region wider than 2 px gets here; Zoom sets the bounds, Select and
            // SelectFullyContained pick points, and Ask or any other mode opens the region menu.
            if (canvas.mouseMode == InteractionMode.Zoom) {
                canvas.statusText = null;  // remove stale warning message
                canvas.axes.setBounds(canvas.zoomRect, true, true);
                canvas.dragMode = DragMode.None;
                canvas.repaint();
                return;
            } else if (canvas.mouseMode == InteractionMode.Select) {
                canvas.applyRegion(canvas.zoomRect, e.isShiftDown());
            } else if (canvas.mouseMode == InteractionMode.SelectFullyContained) {
                canvas.selectInRegion(canvas.zoomRect, e.isShiftDown());
            } else {
                canvas.showRegionMenu(e, canvas.zoomRect);
            }
        } else {
            // A narrow rect, or a Pan press that never moved, just ends the drag.
            canvas.dragMode = DragMode.None;
        }
        canvas.repaint();
    }
}
