package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectFileListener extends MouseAdapter {
    final SourceLookup owner;

    SelectFileListener(SourceLookup owner) {
        this.owner = owner;
    }

    /**
     * Acts on press, passing the tree's selected path with true to the navigator.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        ProjectFile file = this.owner.fileTree.getSelectedPath();
        AppContext.getProject().getFileNavigator().selectFile(file, true);
    }
}
