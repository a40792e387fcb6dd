/*
 * Runnable that sets a SyncDialog's pauseButton selection to the stored flag when run.
 */
package unnamed;

class SelectFirstBoxTask implements Runnable {
    final boolean selected;
    final SyncDialog panel;

    SelectFirstBoxTask(SyncDialog panel, boolean selected) {
        this.panel = panel;
        this.selected = selected;
    }

    @Override
    public void run() {
        this.panel.pauseButton.setSelected(this.selected);
    }
}
