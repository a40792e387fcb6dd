package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The usage matrix of a set of sources, per source or per package: matrix[i][j] counts how many
 * usages go from name i to name j.
 */
public final class UsageProject {
    private final String[] classNames;
    private final int[][] matrix;
    /** True when the matrix holds real usage counts (package level), not only 0 or 1. */
    final boolean countsAvailable;

    public UsageProject(List files, boolean sourceLevel) {
        this.countsAvailable = !sourceLevel;
        final List names = new ArrayList();
        for (Iterator it = files.iterator(); it.hasNext();) {
            final String n = nameOf((SourceFile) it.next(), sourceLevel);
            if (!names.contains(n)) names.add(n);
        }
        Collections.sort(names);
        classNames = (String[]) names.toArray(new String[names.size()]);
        matrix = new int[classNames.length][classNames.length];
        // Each source counts once, even when it is given twice.
        final List seen = new ArrayList();
        for (Iterator it = files.iterator(); it.hasNext();) {
            final SourceFile f = (SourceFile) it.next();
            if (seen.contains(f)) continue;
            seen.add(f);
            final int i = names.indexOf(nameOf(f, sourceLevel));
            for (Iterator u = f.dependencies.getUses().iterator(); u.hasNext();) {
                final int j = names.indexOf(nameOf((SourceFile) u.next(), sourceLevel));
                if (j >= 0 && j != i) {
                    matrix[i][j] = sourceLevel ? 1 : matrix[i][j] + 1;
                }
            }
        }
    }

    private static String nameOf(SourceFile f, boolean sourceLevel) {
        return sourceLevel ? f.getQualifiedName() : f.getPackageName();
    }

    public String[] getClassNames() {
        return classNames;
    }

    public int[][] getMatrix() {
        return matrix;
    }

    /** The longest name, which sets the width of the name columns. */
    public String getAllNames() {
        String longest = "";
        for (String n : classNames) {
            if (n.length() > longest.length()) longest = n;
        }
        return longest;
    }

    /** The common prefix of all names, cut after its last dot ("app." for app.a.X and app.b.Y). */
    public String getBase() {
        if (classNames.length == 0) return "";
        String p = classNames[0];
        for (String n : classNames) {
            while (!n.startsWith(p)) p = p.substring(0, p.length() - 1);
        }
        return p.substring(0, p.lastIndexOf('.') + 1);
    }
}
