/*
 * Clears the editor's modified flag; queued with invokeLater, it runs only after events queued
 * before it.
 */
package unnamed;

class ResetModifiedAfterLoadTask implements Runnable {
    final TextEditorDialog editor;

    ResetModifiedAfterLoadTask(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.modified = false;
    }
}
