package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;

class BinsStyleIcon implements Icon {
    final int height;
    final int width;
    final BinsStyle style;

    /**
     * Height comes before width here; BinsStyle.getIcon passes them in that order.
     */
    BinsStyleIcon(BinsStyle binsStyle, int i, int i1) {
        style = binsStyle;
        height = i;
        width = i1;
    }

    @Override
    public final int getIconHeight() {
        return height;
    }

    @Override
    public final int getIconWidth() {
        return width;
    }

    @Override
    public final void paintIcon(Component com, Graphics g, int i, int i1) {
        // Integer division: width 15 gives a bar 3 right of the icon's x, 7 wide, full height. com must be a
        // JComponent, or the cast throws.
        PaintStyle.paint(
                (Graphics2D) g, style.barStyle, (JComponent) com, new Rectangle2D.Double(i + width / 4, i1, width / 2, height));
    }
}
