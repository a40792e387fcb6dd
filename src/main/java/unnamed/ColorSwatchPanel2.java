/*
 * Draws a small foreground/background colour swatch with an alpha label and a background toggle
 * box beside it, leaving colour storage to subclasses through the abstract update, get and alpha
 * methods. The panel's own colour fields drive painting, and its SwatchMouseListener2 changes them
 * after getHitZone maps each click to a zone.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public abstract class ColorSwatchPanel2 extends JPanel {
    
    Color foreground = Color.BLACK;
    Color background = Color.WHITE;
    /**
     * Colour that zone 6 restores when the background is toggled back on after being set to null.
     */
    Color savedBackground = Color.WHITE;
    
    private final JPanel parent;
    
    abstract void updateBackground(Color c);
    abstract void updateForeground(Color c);
    abstract Color getBackgroundColor();
    abstract Color getForegroundColor();
    abstract void setAlpha(int alpha);
    
    public ColorSwatchPanel2(final JPanel parent) {
        this.parent = parent;
        
        setPreferredSize(new Dimension(30, 30));
        setMaximumSize(new Dimension(30, 30));
        setOpaque(false);
        
        SwatchMouseListener2 mouseListener = new SwatchMouseListener2(this, parent);
        addMouseListener(mouseListener);
        
    }
    
    /**
     * Checks run in order, so overlapping squares resolve to the earlier zone. Beyond x 30, y
     * under 15 gives 5 and the rest 6. Otherwise (15, 15) gives 1, (20, 20) gives 2, (20, 5) gives
     * 3 and (5, 20) gives 4.
     */
    int getHitZone(MouseEvent e) {
        if (e.getX() > 30) {
            if (e.getY() < 15)  {
                return 5;
            } else {
                return 6; // right part
            }
        }
        if (e.getX() <= 17 && e.getY() <= 18) { // top-left part
            return 1;
        }
        if (e.getX() > 13 && e.getY() > 13) { // bottom right part
            return 2;
        }
        if (e.getX() > 13) {
            return 3;
        }
        return 4;
    }
    
    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        g.setColor(Color.WHITE);
        g.drawRect(12, 12, 19, 19);
        g.drawRect(2, 2, 19, 19);
        
        g.setColor(Color.BLACK);
        g.drawRect(13, 13, 17, 17);
        g.drawRect(3, 3, 17, 17);
        g.drawRect(36, 19, 8, 8);
        // The small toggle box at the right is filled only while a background is set, so it shows
        // the state that zone 6 flips.
        if (background != null) {
            g.fillRect(38, 21, 4, 4);
        }
        if (background != null) {
            g.setColor(background);
            g.fillRect(12, 12, 18, 18);
        }
        g.setColor(foreground);
        g.fillRect(3, 3, 17, 17);
        g.drawString("α", 35, 15);
    }
    
    
}
