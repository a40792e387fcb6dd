/*
 * Builds a font menu from the frame's font, with a GlyphOutlineListener pointing back to this
 * action, and shows it at the button's top-left corner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

class FontMenuAction implements ActionListener {
    
    final MainFrame2 frame;
    final JButton button;

    FontMenuAction(MainFrame2 frame, JButton button) {
        this.frame=frame;
        this.button=button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu jp = MenuFactory.createFontMenu(frame.getFont(),new GlyphOutlineListener(this));
        jp.show(button, 0, 0);
    }
}
