/*
 * Callbacks that UndoableEditorTextArea fires after it records, undoes or redoes an edit.
 */
package unnamed;

public interface UndoStateListener {
    public void editAdded(UndoableEditorTextArea source);

    public void undone(UndoableEditorTextArea source);

    public void redone(UndoableEditorTextArea source);
}
