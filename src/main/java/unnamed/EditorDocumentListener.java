package unnamed;

/** Tells the editor panel of each edit, undo and redo in its document. Undo and redo go round the document filter, so here they have the styler restyle the text. */
class EditorDocumentListener implements UndoStateListener {
    final EditorContext panel;

    EditorDocumentListener(EditorContext panel) {
        this.panel = panel;
    }

    public void editAdded(UndoableEditorTextArea source) {
        this.panel.onEdit();
    }

    public void undone(UndoableEditorTextArea source) {
        this.panel.editorPane.setCaretPosition(source.stepCaret);
        this.panel.changeTracker.invalidateAfter(0);
        this.panel.onEdit();
    }

    public void redone(UndoableEditorTextArea source) {
        this.panel.editorPane.setCaretPosition(source.stepCaret);
        this.panel.changeTracker.invalidateAfter(0);
        this.panel.onEdit();
    }
}
