package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * marks how often the source files were edited (or saved): 20 or more scores 0 (green), none is
 * unrated.
 */
public final class CountFilter implements ColorizationMode {

    /**
     * true counts the edits, false the saves.
     */
    private final boolean edits;

    public CountFilter(boolean edits) {
        this.edits = edits;
    }

    @Override
    public String toString() {
        return edits ? "Edits Count" : "Saves Count";
    }

    public ColorRating rate(SourceNode n) {
        if (!(n instanceof SourceFile) || n.isFolder()) return ColorRating.unrated(n.getQualifiedName());
        SourceFile sf = (SourceFile) n;
        int count = edits ? sf.getChangeCount() : sf.getSaveCount();
        if (count <= 0) return ColorRating.unrated(n.getQualifiedName());
        final int limit = 20;
        double dfr = count >= limit ? 0 : (limit - count) / (limit * 1.0);
        return new ColorRating(n.getQualifiedName(), colorFor(dfr), dfr);
    }

    public ColorRating rateName(String nodeName) {
        SourceNode n = StaticImportResolver.findExactType(nodeName);
        if (n == null) return ColorRating.unrated(nodeName);
        return rate(n);
    }

    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;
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
