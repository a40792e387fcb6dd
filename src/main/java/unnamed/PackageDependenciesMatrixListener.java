/*
 * Menu action that saves all editors and then, only if f's dependencies are current, builds a
 * package-level UsageProject (flag false). It is built from f, the sources using f and the sources
 * f uses, and opened in a UsageMatrixDialog named after f and the project. Stale dependencies show
 * an error dialog and stop.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/** listener for the UsageMatrixDialog with packages */
final class PackageDependenciesMatrixListener implements ActionListener {
    final SourceFile f;

    PackageDependenciesMatrixListener(SourceFile f) {
        this.f = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       AppContext.getEditorPanel().saveAll();
       if (!f.dependencies.isUpToDate()) {
            JOptionPane.showMessageDialog(null, "Some dependencies are not actual, please refresh (Shift+F9).", "Can't collect dependencies", 
               JOptionPane.ERROR_MESSAGE);
            return;
        }
        List l = new ArrayList();
        // f goes first; addAllMissing then appends the using sources and the used sources after
        // it.
        l.add(f);
        CollectionUtils.addAllMissing(l, f.dependencies.getUsedBy());
        CollectionUtils.addAllMissing(l, f.dependencies.getUses());
        UsageProject usage = new UsageProject(l, false);
        UsageMatrixDialog fp = new UsageMatrixDialog(usage, "Packages dependencies involving " + f.getQualifiedName() + 
           " of project " + AppContext.getProject().getProjectName());
    }
}
