/*
 * Turns clicks on a ColorSwatch into colour edits. regionAt picks the action, the swatch's
 * foreground and background fields are updated, and the result is pushed to every component in the
 * main frame's selection before the swatch repaints. Region 5 instead opens an alpha slider whose
 * AlphaSliderListener applies the change. Region 2 with nothing selected edits the global content
 * panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

class SwatchMouseListener extends MouseAdapter {
	/**
	 * owner is stored, but the click handling reaches the frame through swatch.owner.
	 */
	final MainFrame2 owner;
	final ColorSwatch swatch;
	
	SwatchMouseListener(ColorSwatch cs,MainFrame2 pf) { 
        super();  
        this.swatch=cs;
        this.owner = pf; }
	
	@Override
    final public void mouseClicked(final MouseEvent e) {
        int reg = swatch.regionAt(e);
        if (reg < 0)
            return;

        // Region 6 toggles the background between null and defaultBackground. Components become
        // opaque only when a background is set, so null leaves them transparent.
        if (reg == 6) {
            if (swatch.background == null)
                swatch.background = swatch.defaultBackground;
            else
                swatch.background = null;
            for (JComponent jc : (List<JComponent>) swatch.owner.selection) {
                jc.setBackground(swatch.background);
                jc.setOpaque(swatch.background != null);
            }

            swatch.repaint();
            return;
        } else if (reg == 5) {
            // The slider starts at 128. If there is a selection, it shows the alpha (0 to 255) of
            // the first selected component's background instead.
            final JSlider sl = new JSlider(0, 255, 128);
            sl.addChangeListener(new AlphaSliderListener(this,sl));
            if (!swatch.owner.selection.isEmpty()) {
                final JComponent jc = (JComponent) swatch.owner.selection.get(0);
                final Color bg = jc.getBackground();
                if (bg != null)
                    sl.setValue(bg.getAlpha());
            }
            JPopupMenu jpm = new JPopupMenu();
            jpm.add(sl);
            jpm.show(swatch, e.getX(), e.getY());
            return;
        } else if (reg == 1) {// foreground;
            // A null result from the picker cancels with nothing changed. Otherwise control falls
            // through to the final loop, which also reapplies the swatch background.
            final Color c = ColorPicker.choose(swatch.foreground, swatch, "Foreground Color");
            if (c == null)
                return;
            swatch.foreground = c;
            for (JComponent jc : (List<JComponent>) swatch.owner.selection) {
                jc.setForeground(swatch.foreground);
            }

        } else if (reg == 2) {

            // With no selection, the chosen colour becomes the content panel's background and any
            // background image is cleared; the swatch fields stay unchanged.
            if (swatch.owner.selection.isEmpty()) {
                Color c = ColorPicker.choose(swatch.owner.contentPanel.getBackground(), swatch, "GLOBAL Background Color");
                if (c == null)
                    return;
                swatch.owner.contentPanel.setBackground(c);
                swatch.owner.setBackgroundImage((BufferedImage) null);
                return;
            }
            Color c = ColorPicker.choose(swatch.background, swatch, "Background Color");
            if (c == null)
                return;
            swatch.background = c;
            for (JComponent jc : (List<JComponent>) swatch.owner.selection) {
                jc.setBackground(swatch.background);
            }
            return;

        } else if (reg == 3) {
            // Swaps the two colours, and a null background becomes a black foreground. For
            // example, fg red and bg null gives bg red and fg black.
            Color c = swatch.background;
            swatch.background = swatch.foreground;
            swatch.foreground = c == null ? Color.black : c;
        } else if (reg == 4) {
            swatch.foreground = Color.black;
            swatch.background = Color.white;
        }

        // Regions 1, 3 and 4 end here, which applies both colours to every selected component.
        for (JComponent jc : (List<JComponent>) swatch.owner.selection) {
            jc.setBackground(swatch.background);
            jc.setForeground(swatch.foreground);
        }

        swatch.repaint();
    }
}
