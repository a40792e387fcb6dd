package unnamed;

import java.awt.FlowLayout;
import java.io.File;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * The named concept clusters of a .tlex file (saved by the semantic analysis), one coloured
 * button per concept; a button's menu renames or recolours it and opens its documents.
 */
public class ClusterPanel extends JPanel {
    final SavedStats clusters = new SavedStats();

    public ClusterPanel(File tlexFile) {
        super(new FlowLayout(FlowLayout.LEFT, 3, 3));
        // No clusters are saved before the first semantic analysis.
        if (tlexFile.exists()) clusters.deserialize(FileUtils.loadCompressedVector(tlexFile));
        updateView();
    }

    /** Rebuilds the buttons from the clusters. */
    void updateView() {
        removeAll();
        for (Iterator i = clusters.entries.iterator(); i.hasNext();) {
            final TLintPersistentState cluster = (TLintPersistentState) i.next();
            final JButton button = new JButton(cluster.label);
            button.setBackground(cluster.color);
            button.setToolTipText(cluster.includedItems.size() + " documents, " + cluster.excludedItems.size() + " terms");
            button.addActionListener(new ClusterMenuListener(this, cluster, button));
            add(button);
        }
        if (clusters.entries.isEmpty()) add(new javax.swing.JLabel("No concept clusters saved yet: run the semantic analysis first."));
        revalidate();
        repaint();
    }

    /** A menu item that opens the document (a source name). */
    JMenuItem createMenuItem(String name) {
        final JMenuItem item = new JMenuItem(name);
        item.addActionListener(new OpenDocumentListener(this, name));
        return item;
    }
}
