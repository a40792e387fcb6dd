package unnamed;

class ProgressAdvanceListener implements IndexListener {
    final JarToolDialog owner;

    ProgressAdvanceListener(JarToolDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.setProgress(1);
    }
}
