/*
 * Paints a fixed-size Swing icon: a horizontal gradient rectangle from startColor to endColor
 * across the icon width, then optional text, an optional light gray top line and an optional small
 * badge. The text color and gradient colors come from the theme and the font from the UI defaults
 * when the icon is built, and the public fields can be changed before painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.UIManager;

/** an icon with a gradient background, a text and an optional badge */
public class GradientIcon implements Icon {

    /** to be drawn */
    public String text = "?";
    int iconHeight = 18;
    public int iconWidth = 18;
    public boolean showTopLine = false;
    public Font textFont = UIManager.getFont("Label.font");
    public Color textColor = ThemeManager.getInstance().getTextColor();
    Color startColor = ThemeManager.getInstance().getGradientColor();
    Color endColor = ThemeManager.getInstance().getGradientColor();
    private static final Icon badgeIcon = new PlayIcon(9, 9, true);
    public boolean showBadge = false;

    /**
     * Replaces the theme color with a fixed light gray, so the gradient runs from gray to the
     * theme's gradient color.
     */
    public GradientIcon() {
        startColor = new Color(0xC8, 0xC8, 0xC8);
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g;
        // Color, paint, font and origin are restored so the caller's Graphics settings are left as
        // they were.
        Color c2 = g.getColor();

        g.translate(x, y);
        Paint p = g2.getPaint();
        g2.setPaint(new GradientPaint(0, 0, startColor, getIconWidth(), 0, endColor));
        // The fill starts at y 1, which leaves row 0 for the optional top line.
        g2.fill(new Rectangle2D.Double(0, 1, getIconWidth(), getIconHeight()));
        g2.setPaint(p);
        if (text != null) {
            Font f = g2.getFont();
            g2.setColor(textColor);
            g2.setFont(textFont);
            // The text position depends only on iconHeight: with the default 18, x is 4 and the
            // baseline is 15 (18 * 7 / 8 by integer division).
            g2.drawString(text, iconHeight / 4, iconHeight * 7 / 8);
            g2.setFont(f);
        }

        if (showTopLine) {
            g2.setColor(Color.lightGray);
            g2.drawLine(0, 0, getIconWidth(), 0);
        }


        g2.setColor(c2);

        if (showBadge) {
            // The badge sits at a fixed offset of (21, 6) from the icon origin, independent of
            // iconWidth and iconHeight.
            badgeIcon.paintIcon(c, g, 18 + 3, 3 + 3);
        }
        g.translate(-x, -y);
    }
}
