package unnamed;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/** Bounds of shapes. */
final class BoundsUtil {
    private BoundsUtil() {
    }

    /**
     * The tight bounds of the shape: those of its flattened outline, so curve control points that
     * lie outside the curve do not count (unlike getBounds2D). An empty shape gives an empty box.
     */
    static Rectangle2D boundsOf(Shape shape) {
        final PathIterator it = shape.getPathIterator(null, 0.01);
        final double[] c = new double[6];
        Rectangle2D r = null;
        for (; !it.isDone(); it.next()) {
            if (it.currentSegment(c) == PathIterator.SEG_CLOSE) continue;
            if (r == null) {
                r = new Rectangle2D.Double(c[0], c[1], 0, 0);
            } else {
                r.add(c[0], c[1]);
            }
        }
        return r == null ? new Rectangle2D.Double() : r;
    }
}
