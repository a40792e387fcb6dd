package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * colors each source with the color of the lexical cluster (tLex) it belongs to; sources in no
 * cluster are unrated. The score is the cluster's index.
 */
public final class LexicalClusterFilter implements ColorizationMode {

    /**
     * The clusters (TLintPersistentState) of the last lexical clustering.
     */
    static final List clusters = new ArrayList();

    @Override
    public String toString() {
        return "Lexical Clusters";
    }

    public ColorRating rate(SourceNode n) {
        return rateName(n.getQualifiedName());
    }

    public ColorRating rateName(String nodeName) {
        synchronized (clusters) {
            for (int i = 0; i < clusters.size(); i++) {
                TLintPersistentState c = (TLintPersistentState) clusters.get(i);
                if (c.includedItems.contains(nodeName)) {
                    return new ColorRating(nodeName, c.color, i);
                }
            }
        }
        return ColorRating.unrated(nodeName);
    }

    public void load() {
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
