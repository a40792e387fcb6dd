package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class CompilePackageNoDepsActionListener implements ActionListener {
    final NavigationToolBar owner;

    CompilePackageNoDepsActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Compiles the sources of the package of the editor's source and its subpackages, without dependencies. */
    @Override
    public void actionPerformed(ActionEvent e) {
        List sources = CompilePackageActionListener.packageSources(owner);
        if (!sources.isEmpty())
            AppContext.getMainFrame().compile(sources, null, false, false);
    }
}
