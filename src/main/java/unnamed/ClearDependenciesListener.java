package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** listener to clear all dependencies */
final class ClearDependenciesListener implements ActionListener {

    ClearDependenciesListener() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Saves first, then clears the dependencies of every file returned by collectNodes(true).
        AppContext.getEditorPanel().saveAll();
        for (SourceFile sf: (List<SourceFile>) AppContext.getProject().projectTree.collectNodes(true))
            sf.dependencies.clear();
    }
}
