/*
 * Colors single source files by how many other files use them, according to their dependencies,
 * and gives files with fewer users a redder color. Folders, package-info files and other node
 * kinds stay unrated.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

public final class UsedRefCountFilter implements ColorizationMode {

    public String toString() {
        return "UsedRef Count";
    }

    public ColorRating rate(SourceNode n) {
        if (n.isFolder()) return ColorRating.unrated(n.getQualifiedName()); //go away, deal with single files only


        double dfr = 0;

        if (n instanceof SourceFile) {
            SourceFile sf = (SourceFile) n;
            if (sf.isPackageInfoFile()) {
                return ColorRating.unrated(n.getQualifiedName());
            }
            int refsCount = sf.dependencies.getUsedBy().size();

            // The score falls linearly from 1 at no users to 0 at 20 users: 5 users give 0.75, and
            // 20 or more give 0, which is full green.
            final int limit = 20;
            if (refsCount > limit) {
                dfr = 0;
            } else {
                dfr = (limit - refsCount) / (limit * 1.0);
            }

            return new ColorRating(n.getQualifiedName(), colorFor(dfr), dfr);

        } else {
            return ColorRating.unrated(n.getQualifiedName());
        }
    }

    public ColorRating rateName(String nodeName) {

        // Names without an exact type match are unrated.
        SourceNode n = StaticImportResolver.findExactType(nodeName);
        if (n == null) return ColorRating.unrated(nodeName);

        return rate(n);
    }

    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;

        //from green to red:
        return new Color((float) f, (float) (1 - f), 0, 0.68f);
    }

    public void load() {
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
