package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;

/** A round icon: filled with its colour (gray when disabled), optionally shaded like a ball. */
public class CircleIcon extends Icons {
    final boolean enabled;
    final boolean shaded;
    final Color color;

    public CircleIcon(int width, int height, boolean enabled) {
        this(width, height, enabled, false, Palette.primary);
    }

    public CircleIcon(int width, int height, boolean enabled, boolean shaded, Color color) {
        super(width, height);
        this.enabled = enabled;
        this.shaded = shaded;
        this.color = color;
    }

    @Override
    public void paintContent(Component c, Graphics2D g) {
        final Color fill = enabled ? color : Color.gray;
        final int d = Math.min(width, height) - 2;
        if (shaded && d > 2) {
            g.setPaint(new RadialGradientPaint(1 + d / 3f, 1 + d / 3f, d / 1.5f,
                new float[] { 0f, 1f }, new Color[] { fill.brighter().brighter(), fill.darker() }));
        } else {
            g.setColor(fill);
        }
        g.fillOval(1, 1, d, d);
        g.setStroke(new BasicStroke(1f));
        g.setColor(Color.darkGray);
        g.drawOval(1, 1, d, d);
    }
}
