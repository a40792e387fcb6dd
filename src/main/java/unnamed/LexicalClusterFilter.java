package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * colors each source with the color of the lexical cluster (tLex) it belongs to; sources in no
 * cluster are unrated. The score is the cluster's index. The clusters are the named concepts saved
 * by the semantic analysis in the project's .tide/tlex/default.tlex.
 */
public final class LexicalClusterFilter implements ColorizationMode {

    /**
     * The clusters (TLintPersistentState) read by load.
     */
    final List clusters = new ArrayList();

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
        File f = new File(AppContext.getSettings().getDataDirectory(".tide/tlex/"), "default.tlex");
        SavedStats saved = new SavedStats();
        if (f.exists()) saved.deserialize(FileUtils.loadCompressedVector(f));
        synchronized (clusters) {
            clusters.clear();
            clusters.addAll(saved.entries);
        }
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
