/*
 * Colors nodes by how many search-hit locations MarkerStore holds for their qualified name and
 * uses the hit count as the score. The filter has no settings.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

import javax.swing.JComponent;

public final class SearchHitsFilter implements ColorizationMode {

    public final String toString() {
        return "Search Hits";
    }

    public final void load() {
    }

    public final ColorRating rate(SourceNode n) {
        return rateName(n.getQualifiedName());
    }

    public ColorRating rateName(String n) {
        List msg = MarkerStore.getInstance().getLocations(n);
        if (msg == null || msg.size() == 0) {
            return ColorRating.unrated(n);
        }

        Color dominant = Color.red;

        // More than 10 hits give green, 6 to 10 give blue, and 1 to 5 give yellow. A node with no
        // hits is unrated.
        if (msg.size() > 10) {
            dominant = Color.green;
        } else if (msg.size() > 5) {
            dominant = Color.blue;
        } else {
            dominant = Color.yellow;
        }

        return new ColorRating(n, dominant, msg.size());
    }

    public JComponent createPanel() {
        return null;
    }

    public void save() {
    }
}
