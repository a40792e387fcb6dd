/*
 * Moves the owner's progress dialog forward one step per callback; the index argument is not used.
 */
package unnamed;

class ProgressTickListener implements IndexListener {
    final JarCreationDialog owner;

    ProgressTickListener(JarCreationDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.addProgress(1);
    }
}
