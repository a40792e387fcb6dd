package unnamed;

class ProgressTickListener implements IndexListener {
    final JarToolDialog owner;

    ProgressTickListener(JarToolDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgress(int index) {
        this.owner.progressDialog.setProgress(1);
    }
}
