package unnamed;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Popup menus of special characters: a grid of buttons, one per character that the font can
 * show. A click hands the button (its text is the character) to the listener and closes the menu.
 */
public final class MenuFactory {
    private static final String ARROWS = "\u2190\u2191\u2192\u2193\u2194\u2195\u21b6\u21b7\u21d0\u21d2\u21d4\u27a4\u25b2\u25bc\u25c0\u25b6";
    private static final String MATH = "\u00b1\u00d7\u00f7\u2260\u2264\u2265\u2248\u221e\u221a\u2211\u220f\u222b\u2202\u2206\u2207\u03c0\u00b0\u00b5\u2030\u00bd\u00bc\u00be\u00b2\u00b3";
    private static final String GREEK = "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03bb\u03bc\u03c3\u03c6\u03c8\u03c9\u0394\u03a3\u03a6\u03a8\u03a9";
    private static final String SYMBOLS = "\u2022\u25cf\u25cb\u25a0\u25a1\u2605\u2606\u2660\u2663\u2665\u2666\u2713\u2717\u263a\u263c\u2602\u260e\u2702\u2709\u270e\u00a9\u00ae\u2122\u00a7\u00b6\u20ac\u00a3\u00a5";
    private static final String PUNCTUATION = "\u00ab\u00bb\u2039\u203a\u201c\u201d\u2018\u2019\u201e\u2026\u2013\u2014\u00a1\u00bf\u00b7\u2020\u2021";
    private static final String ACCENTS = "\u00e0\u00e1\u00e2\u00e4\u00e7\u00e8\u00e9\u00ea\u00eb\u00ee\u00ef\u00f4\u00f6\u00f9\u00fb\u00fc\u00df\u00e6\u0153\u00f8\u00e5\u00f1";

    private MenuFactory() {
    }

    /** Characters for a converter input: accents, punctuation and symbols. */
    public static JPopupMenu createMenu(Font font, ActionListener listener) {
        return createGrid(font, listener, ACCENTS + PUNCTUATION + SYMBOLS);
    }

    /** Characters that differ between the usual charsets. */
    public static JPopupMenu createCharsetMenu(Font font, ActionListener listener) {
        return createGrid(font, listener, ACCENTS + PUNCTUATION + "\u20ac\u00a3\u00a5\u00a7\u00b0\u00b5\u00bd");
    }

    /** Glyphs worth an outline: symbols, arrows and greek letters. */
    public static JPopupMenu createFontMenu(Font font, ActionListener listener) {
        return createGrid(font, listener, SYMBOLS + ARROWS + GREEK);
    }

    /** All the special characters. */
    public static JPopupMenu createCharMenu(Font font, ActionListener listener) {
        return createGrid(font, listener, ARROWS + MATH + GREEK + SYMBOLS + PUNCTUATION + ACCENTS);
    }

    /** Symbols, arrows and maths. */
    public static JPopupMenu createPopupMenu(Font font, ActionListener listener) {
        return createGrid(font, listener, SYMBOLS + ARROWS + MATH);
    }

    private static JPopupMenu createGrid(Font font, ActionListener listener, String chars) {
        final JPopupMenu menu = new JPopupMenu();
        final JPanel grid = new JPanel(new GridLayout(0, 12, 1, 1));
        final Font buttonFont = font.deriveFont(Math.max(14f, font.getSize2D()));
        for (int i = 0; i < chars.length(); i++) {
            final char c = chars.charAt(i);
            if (!buttonFont.canDisplay(c)) continue;
            final JButton b = new JButton(String.valueOf(c));
            b.setFont(buttonFont);
            b.setMargin(new Insets(1, 1, 1, 1));
            b.setFocusable(false);
            b.addActionListener(listener);
            b.addActionListener(e -> menu.setVisible(false));
            grid.add(b);
        }
        menu.add(grid);
        return menu;
    }
}
