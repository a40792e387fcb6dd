package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;

/**
 * Displays a hint if text field is empty
 * @see JTextField
 */
final class HintTextField extends JTextField {

    final boolean _hasIcon;
    final Icons _icon;
    final String _hint;

    /**
     * Creates a HintTextField
     *
     * @param hasIcon display an icon in hint
     * @param icon     icon to display in hint
     * @param hint     hint text to display
     */
    HintTextField(boolean hasIcon, Icons icon, String hint) {
        super();
        _hasIcon = hasIcon;
        _icon = icon;
        _hint = hint;
    }

    /**
     * Paints the hint after the normal field painting, and only while the text is empty, so typed
     * text is never drawn over.
     */
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty()) {
            // Offsets are taken from the vertical middle: the icon top sits 6 above it and the
            // text baseline 5 below. Text starts at x = 3 + 15 + 4 = 22 with an icon, or 7
            // without.
            int h = getHeight() / 2;
            int x = 3;
            if (_hasIcon) {
                _icon.paintIcon(this, g, x, h - 6);
                x += 15;
            }
            x += 4;
            g.setColor(Color.lightGray);
            if (SwingUtils.isNimbusActive()) {
                g.drawString(_hint, x, h + 5);
            } else {
                g.drawString(_hint, x, h + 5);
            }
        }
    }
}
