package unnamed;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * The editor theme: the editor colors under the keys "tIDE EditorBackground", "tIDE Text",
 * "tIDE Comments", ... plus any look and feel default the user changed. ThemeManager.apply()
 * puts them into the UIManager defaults.
 */
public class ThemeSet {

    /** the values of this theme, latest change last */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    /** the editor entries of the default (white) theme */
    private final Map<String, Object> defaults;

    ThemeSet(Map<String, Object> defaults) {
        this.defaults = defaults;
        values.putAll(defaults);
    }

    /** sets one entry, e.g. put("tIDE Text", new ColorUIResource(Color.black)). */
    public void put(String key, Object value) {
        values.put(key, value);
        ThemeManager.getInstance().setModified(true);
    }

    public Object get(String key) {
        final Object v = values.get(key);
        return v != null ? v : UIManager.get(key);
    }

    Map<String, Object> getValues() {
        return values;
    }

    /** back to the default theme: the editor defaults, and the look and feel's own values. */
    public void reset() {
        for (String key : values.keySet()) {
            if (!defaults.containsKey(key)) UIManager.put(key, null);
        }
        values.clear();
        values.putAll(defaults);
        ThemeManager.getInstance().setModified(true);
    }

    /** all entries of the default theme: the look and feel defaults and the editor defaults, by key. */
    public Map<String, Object> getDefaultValues() {
        final Map<String, Object> ret = collect(UIManager.getLookAndFeelDefaults());
        ret.putAll(defaults);
        return ret;
    }

    /** all entries as they are now: the UIManager defaults and this theme's values, by key. */
    public Map<String, Object> getCurrentValues() {
        final Map<String, Object> ret = collect(UIManager.getDefaults());
        ret.putAll(values);
        return ret;
    }

    private static Map<String, Object> collect(UIDefaults d) {
        final Map<String, Object> ret = new TreeMap<String, Object>();
        for (Enumeration e = d.keys(); e.hasMoreElements();) {
            final Object k = e.nextElement();
            if (k instanceof String) {
                final Object v = d.get(k);
                if (v != null) ret.put((String) k, v);
            }
        }
        return ret;
    }
}
