package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/** A square icon, filled when enabled, an empty gray outline otherwise (a "stopped" mark). */
public class SquareIcon extends Icons {
    final boolean enabled;

    public SquareIcon(int width, int height, boolean enabled) {
        super(width, height);
        this.enabled = enabled;
    }

    @Override
    public void paintContent(Component c, Graphics2D g) {
        final int s = Math.min(width, height) - 3;
        if (enabled) {
            g.setColor(Palette.primary);
            g.fillRect(1, 1, s, s);
        }
        g.setStroke(new BasicStroke(1f));
        g.setColor(enabled ? Color.darkGray : Color.gray);
        g.drawRect(1, 1, s, s);
    }
}
