package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the message kinds and of the bookmarks, and the panel background of the current look
 * and feel (read when the class is first used).
 */
final class ColorTheme {
    static final Color pmdColor = new Color(0, 120, 160);
    static final Color javadocColor = new Color(120, 60, 160);
    /** bookmarks */
    static final Color bookmarkColor = new Color(0, 90, 200);
    static final Color panelBackground = UIManager.getColor("Panel.background") != null ? UIManager.getColor("Panel.background") : new Color(238, 238, 238);

    private ColorTheme() {
    }
}
