package unnamed;

import javax.swing.JComponent;

/**
 * A source colorization filter: rates nodes, with an optional settings panel. toString is the
 * label shown and stored (UsedColorization).
 */
public interface ColorizationMode {

    ColorRating rate(SourceNode n);

    ColorRating rateName(String nodeName);

    /**
     * Reads the filter's settings (and data) before it is used.
     */
    void load() throws Exception;

    /**
     * The filter's settings panel, or null when it has none.
     */
    JComponent createPanel();

    void save();
}
