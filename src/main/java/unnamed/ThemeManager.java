package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * The editor theme in use (a ThemeSet) and its colors and font. apply() puts the theme into the
 * UIManager, stores its colors in the global settings and refreshes the open windows; the
 * editors restyle on the look and feel change.
 */
public final class ThemeManager {

    private static final String prefix = "tIDE ";
    private static ThemeManager instance;

    private final ThemeSet theme;
    private boolean modified = false;

    private ThemeManager() {
        final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
        // the white theme is the default
        defaults.put(prefix + "EditorBackground", new ColorUIResource(Color.white));
        defaults.put(prefix + "Text", new ColorUIResource(Color.black));
        defaults.put(prefix + "Comments", new ColorUIResource(30, 30, 160));
        defaults.put(prefix + "Keywords", new ColorUIResource(160, 30, 30));
        defaults.put(prefix + "Litteral", new ColorUIResource(30, 160, 30));
        defaults.put(prefix + "Todo", new ColorUIResource(Color.magenta));
        defaults.put(prefix + "Annotation", new ColorUIResource(new Color(0, 104, 104)));
        defaults.put(prefix + "Warnings", new ColorUIResource(200, 110, 0));
        defaults.put(prefix + "Errors", new ColorUIResource(Color.red));
        defaults.put(prefix + "Old", new ColorUIResource(Color.lightGray));
        defaults.put(prefix + "Gradient", new ColorUIResource(205, 220, 245));
        defaults.put(prefix + "Font", AppContext.fixedFont);
        theme = new ThemeSet(defaults);
        // colors saved by an earlier apply
        final JdkSettings gp = Settings.getGlobalProperties();
        for (Object k : gp.keySet().toArray()) {
            final String key = "" + k;
            if (!key.startsWith("Theme:")) continue;
            final int[] rgb = gp.getIntArray(key, null);
            if (rgb != null && rgb.length == 3) {
                theme.getValues().put(key.substring(6), new ColorUIResource(rgb[0], rgb[1], rgb[2]));
            }
        }
        for (Map.Entry<String, Object> e : theme.getValues().entrySet()) UIManager.put(e.getKey(), e.getValue());
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) instance = new ThemeManager();
        return instance;
    }

    public ThemeSet getCurrentTheme() {
        return theme;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Puts the theme into the UIManager, stores its colors in the global settings and reinstalls
     * the look and feel, so that every shown window and editor takes the new values.
     */
    public void apply() {
        final JdkSettings gp = Settings.getGlobalProperties();
        for (Map.Entry<String, Object> e : theme.getValues().entrySet()) {
            UIManager.put(e.getKey(), e.getValue());
            if (e.getValue() instanceof Color) {
                final Color c = (Color) e.getValue();
                gp.setIntArray("Theme:" + e.getKey(), new int[] { c.getRed(), c.getGreen(), c.getBlue() });
            }
        }
        Settings.getInstance().save();
        try {
            UIManager.setLookAndFeel(UIManager.getLookAndFeel().getClass().getName());
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        for (Window w : Window.getWindows()) {
            // a hidden window, like the chooser of a colour cell editor, keeps its parts (its extra tabs)
            if (!w.isShowing()) continue;
            SwingUtilities.updateComponentTreeUI(w);
            reinstallRenderers(w);
        }
        modified = false;
    }

    /** A new table UI puts its own default renderers back: a table of a ValueCellRenderer takes it again. */
    private static void reinstallRenderers(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable && ((JTable) child).getDefaultRenderer(Color.class) instanceof ValueCellRenderer)
                ((ValueCellRenderer) ((JTable) child).getDefaultRenderer(Color.class)).installRenderers((JTable) child);
            if (child instanceof Container) reinstallRenderers((Container) child);
        }
    }

    private Color color(String name) {
        final Object v = theme.get(prefix + name);
        return v instanceof Color ? (Color) v : Color.black;
    }

    public Color getBackground() { return color("EditorBackground"); }
    public Color getTextColor() { return color("Text"); }
    public Color getCaretColor() { return color("Text"); }
    public Color getKeywordColor() { return color("Keywords"); }
    public Color getCommentColor() { return color("Comments"); }
    public Color getLiteralColor() { return color("Litteral"); }
    public Color getTodoColor() { return color("Todo"); }
    public Color getAnnotationColor() { return color("Annotation"); }
    public Color getWarningColor() { return color("Warnings"); }
    public Color getErrorColor() { return color("Errors"); }
    public Color getOldColor() { return color("Old"); }
    public Color getGradientColor() { return color("Gradient"); }

    public Font getBaseFont() {
        final Object v = theme.get(prefix + "Font");
        return v instanceof Font ? (Font) v : AppContext.fixedFont;
    }
}
