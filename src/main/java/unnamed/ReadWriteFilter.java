/*
 * Rates nodes by whether they can be edited, mapping each case to a value from 0 (green) to 1
 * (red). Source files use their edit color, and file items from an archive use whether the archive
 * file can be written. Folders combine their direct children, and any other node uses its own
 * editable flag. The filter has no settings and no panel.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

import javax.swing.JComponent;

public final class ReadWriteFilter implements ColorizationMode {

    public final String toString() {
        return "Read-Write";
    }

    public final void load() {
    }

    public final ColorRating rate(SourceNode n) {
        double dfr = 0;

        if (n instanceof SourceFile) {
            final BarColor editColor = ((SourceFile) n).editColor;
            // Red maps to 1, Green to 0, RedGreen to 0.5 and White to 0.6. Any other value keeps
            // 0.
            switch (editColor) {
                case Red:
                    dfr = 1;
                    break;
                case Green:
                    dfr = 0;
                    break;
                case RedGreen:
                    dfr = 0.5;
                    break;
                case White:
                    dfr = 0.6;
                    break;
            }
            return new ColorRating(n.getQualifiedName(), colorFor(dfr), dfr);
        } else if (n instanceof FileItem) {
            FileItem fi = (FileItem) n;
            // A FileItem without an archive falls through to the folder and editable checks below.
            if (fi.zipFile != null) {
                final File f = new File("" + fi.zipFile.getName());
                if (!f.canWrite()) {
                    dfr = 1;
                } else {
                    dfr = 0;
                }
                return new ColorRating(fi.getQualifiedName(), colorFor(dfr), dfr);
            }
        }

        if (n.isFolder()) {
            // An empty folder is unrated. Otherwise a mix of editable and non-editable children
            // gives 0.5, only non-editable children give 1, and only editable children give 0.
            if (n.getChildCount() == 0) {
                return ColorRating.unrated(n.getQualifiedName());
            }

            boolean seenClean = false;
            boolean seenModified = false;

            for (int i = 0; i < n.getChildCount(); i++) {
                final boolean modif = ((SourceNode) n.getChildAt(i)).isEditable();
                if (modif) {
                    seenModified = true;
                } else {
                    seenClean = true;
                }
            }

            if (seenClean && seenModified) {
                dfr = 0.5;
            } else if (seenClean) {
                dfr = 1;
            } else {
                dfr = 0;
            }

            return new ColorRating(n.getQualifiedName(), colorFor(dfr), dfr);

        } else {
            dfr = n.isEditable() ? 0 : 1;
            return new ColorRating(n.getQualifiedName(), colorFor(dfr), dfr);

        }
    }

    public ColorRating rateName(String nodeName) {

        SourceNode n = StaticImportResolver.findExactType(nodeName);
        if (n == null) return ColorRating.unrated(nodeName);

        return rate(n);
    }

    /**
     * Clamps f to [0,1]. For example, 0.6 gives a color with red 0.6 and green 0.4.
     */
    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;

        //from green to red:
        return new Color((float) f, (float) (1 - f), 0, 0.68f);
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
