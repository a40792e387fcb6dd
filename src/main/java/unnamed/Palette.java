package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * The shared colors of the user interface: messages, tree nodes, icons and editor markers.
 */
public final class Palette {

    private Palette() {
    }

    // base colors of the drawn icons
    public static final Color primary = new Color(40, 80, 170);
    public static final Color secondary = new Color(120, 170, 230);
    public static final Color accent = new Color(210, 100, 20);
    public static final Color secondaryColor = secondary;
    public static final Color tertiaryColor = new Color(90, 150, 90);
    public static final Color accentColor = accent;
    public static final Color textColor = new Color(30, 30, 30);
    public static final Color defaultColor = Color.black;
    /** line style of the curves in chart icons */
    public static final Stroke curveStyle = new BasicStroke(1.4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    // messages and states
    public static final Color errorColor = new Color(200, 0, 0);
    public static final Color error = errorColor;
    public static final Color ERROR_COLOR = errorColor;
    public static final Color warningColor = new Color(190, 110, 0);
    public static final Color WARNING_COLOR = warningColor;
    public static final Color problemColor = new Color(180, 40, 40);
    public static final Color findBugsColor = new Color(150, 60, 0);
    public static final Color okColor = new Color(0, 130, 0);
    public static final Color notActualColor = new Color(200, 120, 0);
    public static final Color positive = new Color(0, 140, 0);
    public static final Color negative = new Color(200, 0, 0);
    public static final Color magentaColor = new Color(170, 0, 170);
    public static final Color USER_INPUT = new Color(0, 90, 160);
    public static final Color unused = new Color(130, 130, 130);

    // highlights and inactive parts
    public static final Color highlight = new Color(255, 200, 0);
    public static final Color matchColor = new Color(0, 100, 200);
    public static final Color markColor = new Color(230, 60, 60);
    public static final Color disabledColor = Color.gray;
    public static final Color inactiveColor = Color.lightGray;
    public static final Color readOnlyColor = new Color(150, 150, 150);
    public static final Color unregisteredColor = new Color(140, 140, 140);

    // source nodes
    public static final Color privateColor = new Color(160, 40, 40);
    public static final Color protectedColor = new Color(0, 110, 110);
    public static final Color importColor = new Color(100, 100, 160);
    public static final Color packageColor = new Color(120, 80, 40);
}
