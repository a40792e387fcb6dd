package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

class CompileFileNoDepsActionListener implements ActionListener {
    final NavigationToolBar owner;

    CompileFileNoDepsActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Compiles the source of the editor alone, without its dependencies. */
    @Override
    public void actionPerformed(ActionEvent e) {
        SourceNode current = owner.editor.getCurrentSource();
        if (current instanceof SourceFile)
            AppContext.getMainFrame().compile(new ArrayList(Collections.singletonList(current)), null, false, false);
    }
}
