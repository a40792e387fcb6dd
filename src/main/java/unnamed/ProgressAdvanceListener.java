/*
 * Advances the owner's progress dialog by one step for each indexing callback, whatever index is
 * passed.
 */
package unnamed;

class ProgressAdvanceListener implements IndexListener {
    final JarCreationDialog owner;

    ProgressAdvanceListener(JarCreationDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.addProgress(1);
    }
}
