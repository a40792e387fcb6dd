/*
 * Makes a component accept copy drops, which a new FileDropListener handles by loading the dropped
 * file into the editor.
 */
package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.JComponent;

class FileDropTarget extends DropTarget {
    final TextEditorDialog editor;

    public FileDropTarget(TextEditorDialog editor, JComponent component) {
        // The final true makes the target active at once.
        super(component, DnDConstants.ACTION_COPY, new FileDropListener(editor, component), true);
        this.editor = editor;
        component.setDropTarget(this);
    }
}
