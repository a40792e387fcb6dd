package unnamed;

/** Tells the editor panel of each edit, undo and redo in its document. */
class EditorDocumentListener implements UndoStateListener {
    final EditorContext panel;

    EditorDocumentListener(EditorContext panel) {
        this.panel = panel;
    }

    public void editAdded(UndoableEditorTextArea source) {
        this.panel.onEdit();
    }

    public void undone(UndoableEditorTextArea source) {
        this.panel.onEdit();
    }

    public void redone(UndoableEditorTextArea source) {
        this.panel.onEdit();
    }
}
