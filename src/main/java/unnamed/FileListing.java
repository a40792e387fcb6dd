package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Completion of typed file paths. */
public final class FileListing {
    private FileListing() {
    }

    /**
     * The files of the typed path's folder whose name starts with the typed name (any case),
     * folders first; a path ending with a separator lists the whole folder. The filter may be null.
     */
    public static List listCompletions(String typed, FileFilter filter) {
        final List<PathEntry> result = new ArrayList<PathEntry>();
        if (typed == null || typed.isEmpty()) return result;
        final boolean isFolder = typed.endsWith("/") || typed.endsWith("\\");
        final File dir = isFolder ? new File(typed) : new File(typed).getParentFile();
        final String prefix = isFolder ? "" : new File(typed).getName();
        if (dir == null) return result;
        final File[] files = dir.listFiles();
        if (files == null) return result;
        for (File f : files) {
            if (!f.getName().toLowerCase().startsWith(prefix.toLowerCase())) continue;
            if (filter != null && !filter.accept(f)) continue;
            result.add(new PathEntry(f, prefix));
        }
        Collections.sort(result, new Comparator<PathEntry>() {
            public int compare(PathEntry a, PathEntry b) {
                if (a.file.isDirectory() != b.file.isDirectory()) return a.file.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return result;
    }

    /** The text that all the entries share after the typed name: what can be completed at once. */
    public static String commonCompletion(List entries) {
        if (entries == null || entries.isEmpty()) return "";
        String common = ((PathEntry) entries.get(0)).getInsertText();
        for (Object o : entries) {
            final String t = ((PathEntry) o).getInsertText();
            int i = 0;
            while (i < common.length() && i < t.length() && common.charAt(i) == t.charAt(i)) i++;
            common = common.substring(0, i);
        }
        return common;
    }
}
