package unnamed;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * A persistent property store: the global settings (~/.tide_global/tide.globalProperties) and
 * the settings of each project. Values are strings, or lists (of strings, files or other
 * serializable items). It is saved as a flat list key, value, key, value... through
 * FileUtils.saveVector, and files in lists are stored as their paths.
 */
public class JdkSettings extends Properties {

    public JdkSettings() {
    }

    /** a null value removes the key. */
    @Override
    public synchronized Object setProperty(String key, String value) {
        if (value == null) return remove(key);
        return super.setProperty(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        final String v = getProperty(key);
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    public void setBoolean(String key, boolean value) {
        setProperty(key, "" + value);
    }

    public int getInt(String key, int def) {
        try {
            final String v = getProperty(key);
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void setInt(String key, int value) {
        setProperty(key, "" + value);
    }

    public double getDouble(String key, double def) {
        try {
            final String v = getProperty(key);
            return v == null ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void setDouble(String key, double value) {
        setProperty(key, "" + value);
    }

    public long getLong(String key, long def) {
        try {
            final String v = getProperty(key);
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void setLong(String key, long value) {
        setProperty(key, "" + value);
    }

    /** the stored int array, def if none or malformed. Stored as "1,2,3". */
    public int[] getIntArray(String key, int[] def) {
        final String v = getProperty(key);
        if (v == null || v.trim().length() == 0) return def;
        try {
            final String[] parts = v.split(",");
            final int[] ret = new int[parts.length];
            for (int i = 0; i < parts.length; i++) ret[i] = Integer.parseInt(parts[i].trim());
            return ret;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void setIntArray(String key, int[] values) {
        if (values == null) {
            remove(key);
            return;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        setProperty(key, sb.toString());
    }

    /** a modifiable copy of the stored list, or of def when none is stored. */
    public List getList(String key, List def) {
        final Object v = get(key);
        return new ArrayList(v instanceof List ? (List) v : def);
    }

    public List<String> getStringList(String key) {
        return getStringList(key, new String[0]);
    }

    /** a modifiable copy of the stored strings, or of def when none are stored. */
    public List<String> getStringList(String key, String[] def) {
        final Object v = get(key);
        final List<String> ret = new ArrayList<String>();
        if (v instanceof List) {
            for (Object o : (List) v) ret.add("" + o);
        } else {
            Collections.addAll(ret, def);
        }
        return ret;
    }

    public void setStringList(String key, List list) {
        final List<String> ret = new ArrayList<String>();
        for (Object o : list) ret.add("" + o);
        put(key, ret);
    }

    /**
     * A modifiable list of the stored files (a stored list, or a string of paths as
     * FileUtils.joinPaths makes), without duplicates. With none stored, the files of
     * defaultPaths (separated by the path separator; "" for none). With existingOnly, files that
     * no longer exist are left out.
     */
    public List<File> getFileList(String key, String defaultPaths, boolean existingOnly) {
        final List<File> ret = new ArrayList<File>();
        final Object v = get(key);
        final List items = new ArrayList();
        if (v instanceof List) {
            items.addAll((List) v);
        } else if (v instanceof String) {
            items.addAll(FileUtils.splitPaths((String) v, false));
        } else if (defaultPaths != null && defaultPaths.length() > 0) {
            Collections.addAll(items, (Object[]) defaultPaths.split(File.pathSeparator));
        }
        for (Object o : items) {
            if (o == null) continue;
            final File f = o instanceof File ? (File) o : new File("" + o);
            if (existingOnly && !f.exists()) continue;
            if (!ret.contains(f)) ret.add(f);
        }
        return ret;
    }

    public void setFileList(String key, List files) {
        put(key, new ArrayList(files));
    }

    /**
     * Gives the window its stored bounds, or the default size w x h at x, y when none are stored,
     * and keeps it on the screen.
     */
    public void restoreBounds(Window window, String key, int w, int h, int x, int y) {
        final int[] b = getIntArray(key + "_bounds", null);
        if (b != null && b.length == 4) {
            window.setBounds(b[0], b[1], b[2], b[3]);
        } else {
            window.setBounds(x, y, w, h);
        }
        WindowPlacement.keepWithinScreen(window);
    }

    public void saveBounds(Window window, String key) {
        setIntArray(key + "_bounds", new int[] { window.getX(), window.getY(), window.getWidth(), window.getHeight() });
    }

    /** the store as a flat list key, value, key, value..., sorted by key; files as paths. */
    public synchronized List toList() {
        final List<String> keys = new ArrayList<String>();
        for (Object k : keySet()) keys.add("" + k);
        Collections.sort(keys);
        final TypedList ret = new TypedList();
        for (String k : keys) {
            Object v = get(k);
            if (v instanceof List) {
                final TypedList items = new TypedList();
                for (Object o : (List) v) items.add(o instanceof File ? ((File) o).getAbsolutePath() : o);
                v = items;
            }
            ret.add(k);
            ret.add(v);
        }
        return ret;
    }

    /** reads a list made by toList; with replace set, the entries held before are dropped. */
    public synchronized void fromList(List list, boolean replace) {
        if (replace) clear();
        for (int i = 0; i + 1 < list.size(); i += 2) {
            final Object v = list.get(i + 1);
            if (v != null) put("" + list.get(i), v);
        }
    }

    public void load(File file) {
        fromList(FileUtils.loadVector(file), true);
    }

    public void save(File file) {
        FileUtils.saveVector(file, toList());
    }
}
