package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/** Shows what the project knows of a node of the sources tree: its file, state and dependencies. */
public class NodeInfoDialog {

    public NodeInfoDialog(Frame owner, SourceFile node) {
        final ConsoleDocument doc = new ConsoleDocument();
        doc.appendBoldLine(node.getQualifiedName());
        final File f = node.getFile();
        if (f != null) {
            doc.appendLine("File: " + f.getAbsolutePath());
            doc.appendLine("Size: " + FileUtils.formatSize(f.length()) + ", last modified " + TimeUtils.formatRelativeDateTime(f.lastModified())
                + (f.canWrite() ? "" : " (read only)"));
        }
        if (node.isDirectory) {
            doc.appendLine("Folder with " + node.getChildCount() + " entries");
        } else {
            doc.appendLine("Compiled: " + node.isCompiled() + ", edited: " + node.isEdited() + ", ignored: " + node.isIgnored());
            doc.appendLine("Messages: " + MessageStore.getInstance().countMessages(node.getQualifiedName()));
            doc.appendLine("Dependencies " + (node.dependencies.isUpToDate() ? "up to date" : "not actual (refresh with F9)") + ":");
            appendNames(doc, "  uses ", node.dependencies.getUses());
            appendNames(doc, "  is used by ", node.dependencies.getUsedBy());
        }
        final JTextPane pane = new JTextPane(doc);
        pane.setEditable(false);
        final JScrollPane scroll = new JScrollPane(pane);
        scroll.setPreferredSize(new Dimension(500, 300));
        SwingUtils.createDialog(owner, "Node info: " + node.getLabel(), scroll);
    }

    private static void appendNames(ConsoleDocument doc, String title, java.util.Set sources) {
        doc.appendLine(title + sources.size() + " source" + (sources.size() == 1 ? "" : "s"));
        int n = 0;
        for (Iterator it = sources.iterator(); it.hasNext() && n < 30; n++) {
            doc.appendLine("      " + ((SourceFile) it.next()).getQualifiedName());
        }
        if (sources.size() > 30) doc.appendLine("      ...");
    }
}
