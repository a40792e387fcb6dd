package unnamed;

import java.util.List;

/**
 * One context of the semantic analysis (a source, a package, a first-level package or all
 * together) with its relevant terms (WordCount, best first) and its random index vector.
 */
class SourceGroup implements TableRow {
    final SemanticAnalysisDialog owner;
    final String name;
    final List terms;
    final double topLLH;
    /** The random dimensions of this context; null without random indexing. */
    final RandomSplit score;

    SourceGroup(SemanticAnalysisDialog owner, String name, List terms, double topLLH, int vectorLen, int vectorCount) {
        this.owner = owner;
        this.name = name;
        this.terms = terms;
        this.topLLH = topLLH;
        this.score = vectorLen > 0 ? RandomSplit.create(vectorLen, vectorCount) : null;
    }

    /** The name without the prefix that all analysed names share. */
    String getDisplayName() {
        if (name.startsWith(owner.javaNamePrefix)) return name.substring(owner.javaNamePrefix.length());
        return name;
    }

    String termsText() {
        final StringBuilder b = new StringBuilder();
        for (int i = 0; i < terms.size(); i++) {
            if (i > 0) b.append(", ");
            b.append(((WordCount) terms.get(i)).word);
        }
        return b.toString();
    }

    public Object getValue(int column) {
        if (column == 0) return owner.displayName(getDisplayName());
        if (column == 1) return (int) Math.round(topLLH);
        return termsText();
    }

    @Override
    public String toString() {
        return name;
    }
}
