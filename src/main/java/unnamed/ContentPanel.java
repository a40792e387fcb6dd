/*
 * Canvas panel. It paints its usual background and then, when the frame holds a background image,
 * draws that image at the top-left corner.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

class ContentPanel extends JPanel {
    
    final MainFrame2 frame;

    ContentPanel(MainFrame2 aThis) {
        this.frame=aThis;
    }

    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (frame.backgroundImage != null) {
            g.drawImage(frame.backgroundImage, 0, 0, this);
        }
    }
}
