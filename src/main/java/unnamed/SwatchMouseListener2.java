/*
 * Turns clicks on a ColorSwatchPanel2 into colour edits: the hit zone selects a background toggle,
 * an alpha slider popup, a ColorPicker choice for foreground or background, a swap of the two, or
 * a reset to black on white. Each edit is written to the owner's fields, passed on through its
 * update methods and followed by a repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

class SwatchMouseListener2 extends MouseAdapter {
    
    final ColorSwatchPanel2 owner;
    final JPanel panel;
    
    SwatchMouseListener2 (ColorSwatchPanel2 owner, JPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        final int zone = owner.getHitZone(e);
        if (zone < 0) {
            return;
        }
        // Zone 6 switches the background between null and savedBackground and passes the new
        // value, null included, to updateBackground.
        if (zone == 6) {
            if (owner.background == null) {
                owner.background = owner.savedBackground;
            } else {
                owner.background = null;
            }
            owner.updateBackground(owner.background);
            owner.repaint();
            return;
        }
        if (zone == 5) {
            
            // The listener is added before setValue, so moving the slider to the current
            // background's alpha already calls setAlpha; without a background the slider stays at
            // 128.
            JSlider alphaSlider = new JSlider(0, 255, 128);
            alphaSlider.addChangeListener(new AlphaSliderListener2(this, alphaSlider));
            
            final Color current = owner.getBackgroundColor();
            if (current != null) {
                alphaSlider.setValue(current.getAlpha());
            }
            
            JPopupMenu popupMenu = new JPopupMenu();
            popupMenu.add(alphaSlider);
            popupMenu.show(owner, e.getX(), e.getY());
            
            return;
        }
        if (zone == 1) {
            Color currentForeground = owner.getForegroundColor();
            // When the owner reports no foreground, the picker starts from the panel's own
            // foreground field.
            if (currentForeground == null) {
                currentForeground = owner.foreground;
            }
            final Color foreground = ColorPicker.choose(currentForeground, owner, "Foreground Color");
            // A null result from the picker counts as a cancel and leaves all colours unchanged.
            if (foreground == null) {
                return;
            }
            owner.foreground = foreground;
            owner.updateForeground(owner.foreground);
        } else if (zone == 2) {
            final Color currentBackground = owner.getBackgroundColor();
            // With no background colour from the owner, the picker edits the background of the
            // panel given to the constructor instead, and nothing happens when that panel is null.
            if (currentBackground == null) {
                if (panel == null) {
                    return;
                }
                final Color bg = ColorPicker.choose(panel.getBackground(), owner, "GLOBAL Background Color");
                if (bg == null) {
                    return;
                }
                panel.setBackground(bg);
                return;
            }
            final Color background = ColorPicker.choose(currentBackground, owner, "Background Color");
            if (background == null) {
                return;
            }
            owner.background = background;
            owner.updateBackground(owner.background);
            return;
        } else if (zone == 3) {
            final Color temp = owner.background;
            owner.background = owner.foreground;
            // A null background turns into a black foreground, so the foreground is never null
            // after a swap.
            owner.foreground = temp == null ? Color.BLACK : temp;
            owner.updateForeground(owner.foreground);
            owner.updateBackground(owner.background);
        } else if (zone == 4) {
            owner.foreground = Color.black;
            owner.background = Color.white;
            owner.updateForeground(owner.foreground);
            owner.updateBackground(owner.background);
        }
        owner.repaint();
    }
    
}
