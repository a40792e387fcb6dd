/*
 * Keeps the legend window aligned to the chart's top-right corner. On every resize, and on the
 * first show only, it calls WindowPlacement.alignTopRight with the offset (-25, topMargin + 10).
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Listens to `componentResized` and `componentShown` to keep
  * the owner aligned to the chart. */
class PopupPlacementAdapter extends ComponentAdapter {
    /**
     * Set by the first componentShown, so later show events do not realign; resizes always
     * realign.
     */
    boolean shown = false;
    final ListenerInstaller parent;

    PopupPlacementAdapter(ListenerInstaller parent) {
        this.parent = parent;
    }

    @Override public final void componentResized(ComponentEvent e) {
       // The double topMargin is truncated before adding 10: 40.7 gives a y offset of 50.
       WindowPlacement.alignTopRight(
        parent.owner,
        parent.owner.chart,
        new Point(
            -25,
            (int)parent.owner.chart.axes.topMargin + 10
        )
       );
    }

    @Override public final void componentShown(ComponentEvent e) {
        if (shown) return;
        shown = true;
        WindowPlacement.alignTopRight(
            parent.owner,
            parent.owner.chart,
            new Point(
                -25,
                (int)parent.owner.chart.axes.topMargin + 10
            )
        );
    }
}
