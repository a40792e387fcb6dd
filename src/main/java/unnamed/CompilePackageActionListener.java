package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class CompilePackageActionListener implements ActionListener {
    final NavigationToolBar owner;

    CompilePackageActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Compiles the sources of the package of the editor's source and its subpackages, with their dependencies. */
    @Override
    public void actionPerformed(ActionEvent e) {
        List sources = packageSources(owner);
        if (!sources.isEmpty())
            AppContext.getMainFrame().compile(sources, null, true, false);
    }

    /** the project sources in the package of the editor's source or below it */
    static List packageSources(NavigationToolBar owner) {
        List sources = new ArrayList();
        SourceNode current = owner.editor.getCurrentSource();
        if (!(current instanceof SourceFile))
            return sources;
        String pkg = ((SourceFile) current).getPackageName();
        for (Object o : AppContext.getProject().projectTree.collectNodes(false)) {
            String p = ((SourceFile) o).getPackageName();
            if (p.equals(pkg) || pkg.length() == 0 || p.startsWith(pkg + "."))
                sources.add(o);
        }
        return sources;
    }
}
