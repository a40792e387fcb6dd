/*
 * For each indexing callback, adds exactly one step to the owner's progress dialog and ignores the
 * index.
 */
package unnamed;

class ProgressStepListener implements IndexListener {
    final JarCreationDialog owner;

    ProgressStepListener(JarCreationDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.addProgress(1);
    }
}
