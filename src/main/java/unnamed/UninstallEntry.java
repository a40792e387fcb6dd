package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** A program registered for uninstall in the Windows registry, with its registry values. */
class UninstallEntry implements TableRow {
    final String key;
    final Map<String, String> values = new LinkedHashMap<String, String>();

    UninstallEntry(String key) {
        this.key = key;
    }

    String getName() {
        final String n = values.get("DisplayName");
        return n != null ? n : key.substring(key.lastIndexOf('\\') + 1);
    }

    String getUninstallCommand() {
        final String c = values.get("UninstallString");
        return c != null ? c : "";
    }

    /** The install folder; null when the registry does not tell. */
    File getFolder() {
        final String l = values.get("InstallLocation");
        return l == null || l.trim().isEmpty() ? null : new File(l.trim());
    }

    public Object getValue(int column) {
        if (column == 0) return getName();
        if (column == 1) return values.containsKey("DisplayVersion") ? values.get("DisplayVersion") : "";
        if (column == 2) return values.containsKey("Publisher") ? values.get("Publisher") : "";
        return getFolder() == null ? "" : getFolder().getPath();
    }

    /** The registry key and all its values, one per line. */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(key).append('\n');
        for (Map.Entry<String, String> e : values.entrySet()) {
            sb.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
