package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

/** A combo box of the installed font families; the chosen font keeps the style and size of the first one. */
public class FontChooser extends JComboBox<String> {
    final Font initial;

    public FontChooser(Font initial) {
        super(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        this.initial = initial;
        setSelectedItem(initial.getFamily());
    }

    public Font getSelectedFont() {
        final Object family = getSelectedItem();
        return family == null ? initial : new Font((String) family, initial.getStyle(), initial.getSize());
    }

    /** The font to show the special characters in: the selected one. */
    public Font getChars() {
        return getSelectedFont();
    }
}
