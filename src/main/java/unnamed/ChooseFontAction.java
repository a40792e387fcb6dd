/*
 * Lets the user pick a font in a FontChooser dialog. The font goes to every selected element, or
 * to the frame when nothing is selected. The dialog starts from the first selected element's font,
 * or else the frame's. Cancelling or a null choice changes nothing.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

class ChooseFontAction implements ActionListener {

    final MainFrame2 frame;
    final JButton fontButton;

    ChooseFontAction(MainFrame2 frame, JButton button) {
        this.frame = frame;
        this.fontButton = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Font initial = frame.getFont();
        if (!frame.selection.isEmpty()) {
            initial = ((JComponent) frame.selection.get(0)).getFont();
        }
        FontChooser fs = new FontChooser(initial);
        // The font button serves as the dialog's parent component.
        int opt = JOptionPane.showConfirmDialog(fontButton, fs,
                "Choose the font", JOptionPane.OK_CANCEL_OPTION);
        if (opt != JOptionPane.OK_OPTION) {
            return;
        }
        Font f = fs.getSelectedFont();
        if (f == null) {
            return;
        }
        if (frame.selection.isEmpty()) {
            // AddTextAction reads frame.getFont(), so later text areas get this font.
            frame.setFont(f);
        } else {
            for (Iterator it = frame.selection.iterator(); it.hasNext();) {
                Object o = it.next();
                JComponent c = (JComponent) o;
                c.setFont(f);
            }
        }
        frame.repaint();
    }
}
