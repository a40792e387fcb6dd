/*
 * Square Swing icon drawn with Java2D. The constructor builds one outline path scaled to size: a
 * folder for the small layout, or a page with a folded corner otherwise. paintIcon layers onto
 * that path in a fixed order: background, then a bar-color gradient or a red marker, then text,
 * coverage diagonals, the black outline, a red left bar for missing coverage, a cyan dot and a
 * selection triangle. All state sits in mutable fields and setters, so one instance can be
 * reconfigured and repainted for many rows.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

/** an icon showing an optional colored marker plus a text (or nothing) */
public class StatusIcon implements Icon {

    /**
     * marker-color
     */
    private BarColor color;
    /**
     * Width and height in pixels; every path coordinate is a fraction of it.
     */
    private int size;
    private CoverageState state = CoverageState.No;
    private GeneralPath iconPath;
    private String text = null;
    /**
     * Font size is five-eighths of the icon size with integer division, so size 16 gives 10
     * points.
     */
    private final Font font;
    /**
     * Together with noCoverage and state Yes, this decides whether the red left bar is painted.
     */
    public boolean marked = false;
    public final boolean smallLayout;
    public boolean highlighted = false;
    public boolean selected = false;
    
    public boolean blueMode = false;
    /**
     * When false, paintIcon returns before touching the graphics context.
     */
    public boolean visible = true;
    public boolean gradient = false; // or just color plus border
    /**
     * Suppresses the red left bar in every state; createTextIcon sets it.
     */
    public boolean noCoverage = false;


    public StatusIcon(boolean smallLayout, int size) {
        this(smallLayout, BarColor.White, size);
    }

    public StatusIcon(boolean smallLayout, BarColor color, int size) {
        this.color = color;
        this.size = size;
        this.smallLayout = smallLayout;
        if (smallLayout) {
            buildFolderPath();
            font = new Font("Lucida Sans", Font.PLAIN, size * 5 / 8);
        } else {
            buildPagePath();
            font = new Font("Lucida Sans", Font.PLAIN, size * 5 / 8);
        }
    }

    public void setColor(BarColor color) {
        this.color = color;
    }

    public void setText(String s) {
        this.text = s;
    }

    public void setState(CoverageState state) {
        this.state = state;
    }

    /**
     * Null means the path is filled with translucent near-white instead.
     */
    Color background = null;

    public void setBackground(Color color) {
        this.background = color;
    }

    public final void setSelected(boolean yes) {
        selected = yes;
    }

    /**
     * For size 20, the corner fold runs from (11,2) down to (11,6.8) and across to (16,6.8). The
     * page runs from (3,2) across to (11,2), diagonally to (16,6.8), then down to the bottom edge
     * at y 20.
     */
    private void buildPagePath() {
        iconPath = new GeneralPath();

        // folded corner:
        iconPath.moveTo(size * .55, size * .1);
        iconPath.lineTo(size * .55, size * .34);
        iconPath.lineTo(size * .8, size * .34);

        // page outline:
        iconPath.moveTo(size * .15, size * .1);
        iconPath.lineTo(size * .55, size * .1);
        iconPath.lineTo(size * .8, size * .34);
        iconPath.lineTo(size * .8, size);
        iconPath.lineTo(size * .15, size);
        iconPath.closePath();
    }

    private void buildFolderPath() {
        iconPath = new GeneralPath();

        // folder outline:
        iconPath.moveTo(size * .1, size * .16);
        iconPath.lineTo(size * .45, size * .16);
        iconPath.lineTo(size * .5, size * .04);
        iconPath.lineTo(size * .88, size * .04);
        // The right edge sits at size minus 1 so the stroke stays inside the icon's pixel width.
        iconPath.lineTo(size - 1, size * .18);
        iconPath.lineTo(size - 1, size * .85);
        iconPath.lineTo(size * .1, size * .85);
        iconPath.closePath();
    }

    @Override
    public int getIconHeight() {
        return size;
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    public Color greenColor = new Color(30, 180, 30);
    public Color lightGreenColor = new Color(190, 240, 190);
    public Color redColor = new Color(180, 60, 60);
    public Color lightRedColor = new Color(230, 160, 160);

    @Override
    public void paintIcon(Component c, Graphics gx, int x0, int y0) {
        if (!visible) return;

        Graphics2D g = (Graphics2D) gx;
        // The color is saved and the origin translated so that path coordinates are icon-relative.
        // Both are undone at the end.
        Color save = gx.getColor();
        gx.translate(x0, y0);
        if (background != null) {
            gx.setColor(background);
            if (gradient) {
                // In gradient mode the background covers a rectangle widened by 2 pixels on each
                // side, not just the path.
                gx.fillRect(-2, 0, size + 4, size);
            } else {
                g.fill(iconPath);
            }
        } else {
            gx.setColor(new Color(250, 250, 250, 200));
            g.fill(iconPath);
        }
        // GradientPaint puts c2 at the top-left point (2,2) and c1 at the bottom-right point, so
        // Green fades from dark green to light green.
        if (gradient) {
            Color c1 = java.awt.Color.white;
            Color c2 = Color.black;
            if (color == BarColor.RedGreen) {
                c1 = greenColor;
                c2 = lightRedColor;
            } else if (color == BarColor.Red) {
                c1 = redColor;
                c2 = lightRedColor;
            } else if (color == BarColor.Green) {
                c1 = lightGreenColor;
                c2 = greenColor;
            } else if (color == BarColor.White) {
                c1 = Color.white;
                c2 = Color.white;
            }
            g.setPaint(new GradientPaint(2, 2, c2, size - 2, size - 2, c1, false));
            g.fill(iconPath);
        } else {
            // For size 20, dh is 17. The small layout places the marker at (14,14) as 5 by 4. The
            // page layout places it at x 11 (outlined) or x 12 (filled) and y 16. Green and White
            // draw no marker here.
            final int dh = (int) Math.round(.85 * size);
            if (color == BarColor.RedGreen) {
                g.setColor(java.awt.Color.red);
                if (smallLayout) {
                    g.drawRect(size - 6, dh - 3, 5, 4);
                } else {
                    g.drawRect(dh - 6, size - 4, 4, 4);
                }
            } else if (color == BarColor.Red) {
                g.setColor(java.awt.Color.red);
                if (smallLayout) {
                    g.fillRect(size - 6, dh - 3, 5, 4);
                } else {
                    g.fillRect(dh - 5, size - 4, 4, 4);
                }

            }
        }
        if (text != null) {
            Font fSave = g.getFont();
            g.setColor(Color.black);
            g.setFont(font);
            if (smallLayout) {
                // For size 20, text starts at (7,16) in the small layout and at (5,17) on a page;
                // the caller's font is restored afterwards.
                g.drawString(text, size / 3 + 1, size * 6 / 8 + 1);
            } else {
                g.drawString(text, size / 4, size * 7 / 8);
            }
            g.setFont(fSave);
        }

        if (state == CoverageState.Partially || state == CoverageState.Yes) {
            // Each diagonal is drawn twice, one pixel apart, for a 2-pixel stroke. Yes adds the
            // opposite diagonal to form a cross.
            gx.setColor(Palette.markColor);
            gx.drawLine(2, 2, size - 2, size - 2);
            gx.drawLine(3, 2, size - 1, size - 2);
            if (state == CoverageState.Yes) {
                gx.drawLine(2, size - 2, size - 2, 2);
                gx.drawLine(3, size - 2, size - 1, 2);
            }
        }

        // The outline is drawn after the fills so it stays on top of them.
        gx.setColor(java.awt.Color.black);
        g.draw(iconPath);

        // Partially still gets the bar; only Yes, marked or noCoverage removes it.
        if (!noCoverage && (!marked && state != CoverageState.Yes)) {
            gx.setColor(Color.red);
            gx.drawLine(0, size - 2, 0, 2);
            gx.drawLine(1, size - 2, 1, 2);
        }

        if (highlighted) {
            gx.setColor(Color.cyan);
            gx.fillArc(size - 2, size - 6, 4, 4, 0, 360);
        }
        if (selected) {
            if (blueMode) {
                gx.setColor(new Color(0, 0, 220));
            } else {
                gx.setColor(new Color(0, 220, 0));
            }
            GeneralPath checkPath = new GeneralPath();
            checkPath.moveTo(size, 0);
            checkPath.lineTo(size * 7 / 10, 0);
            checkPath.lineTo(size, size * 2 / 10);
            checkPath.closePath();
            // For size 20, the triangle has its corners at (20,0), (14,0) and (20,6) in the
            // top-right corner.
            gx.fillPolygon(new int[]{size, size * 7 / 10, size},
                    new int[]{0, 0, size * 3 / 10}, 3);
        }

        // Restores the translation and color so the caller's Graphics keeps its origin and color.
        gx.translate(-x0, -y0);
        gx.setColor(save);
    }

    public static StatusIcon createTextIcon(String text) {
        // A 17-pixel page icon, which gives 10-point text drawn at (4,14). noCoverage keeps the
        // red bar off.
        StatusIcon i = new StatusIcon(false, BarColor.White, 17);
        i.setText(text);
        i.noCoverage = true;
        return i;
    }
}
