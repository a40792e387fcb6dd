package unnamed;

class ProgressStepListener implements IndexListener {
    final JarToolDialog owner;

    ProgressStepListener(JarToolDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.setProgress(1);
    }
}
