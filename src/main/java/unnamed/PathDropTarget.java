/*
 * DropTarget that wires a PathDropListener for the given editor onto a component, accepts copy
 * drops, starts active and installs itself as that component's drop target.
 */
package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.JComponent;

class PathDropTarget extends DropTarget {

    private final FileListEditor fileListEditor;

	public PathDropTarget(FileListEditor dropHereLabel, JComponent jc) {
        super(jc, DnDConstants.ACTION_COPY, new PathDropListener(dropHereLabel, jc), true);
        this.fileListEditor = dropHereLabel;
        jc.setDropTarget(this);
    }
}
