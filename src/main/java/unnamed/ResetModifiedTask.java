/*
 * Clears the editor's modified flag when run later on the event queue after loadFile.
 */
package unnamed;

class ResetModifiedTask implements Runnable {
    final TextEditorDialog editor;

    ResetModifiedTask(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.modified = false;
    }
}
