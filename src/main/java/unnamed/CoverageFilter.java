package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * marks the unit test coverage (Cobertura line rate) of the classes: full coverage is green, none
 * is red, classes without coverage data are unrated.
 */
public final class CoverageFilter implements ColorizationMode {

    @Override
    public String toString() {
        return "Test Coverage";
    }

    public ColorRating rate(SourceNode n) {
        return rateName(n.getQualifiedName());
    }

    public ColorRating rateName(String nodeName) {
        double[] rates = CoberturaCache.getInstance().getRates(nodeName);
        if (rates == null || rates[0] < 0) return ColorRating.unrated(nodeName);
        double dfr = 1 - rates[0];
        return new ColorRating(nodeName, colorFor(dfr), dfr);
    }

    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;
        return new Color((float) f, (float) (1 - f), 0, 0.68f);
    }

    public void load() {
        CoberturaCache.reloadIfStale();
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
