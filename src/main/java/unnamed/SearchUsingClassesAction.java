/*
 * Opens a search dialog over the edited source file together with every class recorded as using
 * it. The edited source must be a SourceFile whose dependency data is up to date; otherwise a
 * warning dialog explains why no search starts.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

class SearchUsingClassesAction implements ActionListener {
    final EditorContext panel;

    SearchUsingClassesAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (panel.currentSource == null || !(panel.currentSource instanceof SourceFile)) {
            JOptionPane.showMessageDialog(AppContext.getMainFrame(), "Can't search in classes using: the edited file must be a SourceFile", "Search failed", JOptionPane.WARNING_MESSAGE);
        } else {
            final SourceFile file = (SourceFile) panel.currentSource;
            if (!file.dependencies.isUpToDate()) {
                JOptionPane.showMessageDialog(AppContext.getMainFrame(), "Can't search in classes using: the dependencies are not actual.\nRecompile with Shift+F9 or use Ctrl+G to search in whole project.", "Can't search", JOptionPane.WARNING_MESSAGE);
            } else {
                // The count in the title leaves out the file itself; for example, three users give
                // a list of four nodes and a count of 3.
                int size = file.dependencies.getUsedBy().size();
                List nodes = new ArrayList();
                // The edited file goes first in the list, ahead of the classes that use it.
                nodes.add(file);
                nodes.addAll(file.dependencies.getUsedBy());
                new SearchDialog(nodes, false, "Search in classes Using " + file.getLabel() + " (count: " + size + ")");
            }
        }
    }
}
