/*
 * Runnable that sets a SyncDialog's cancelButton selection to the stored flag when run.
 */
package unnamed;

class SelectSecondBoxTask implements Runnable {
    final boolean selected;
    final SyncDialog panel;

    SelectSecondBoxTask(SyncDialog panel, boolean selected) {
        this.panel = panel;
        this.selected = selected;
    }

    @Override
    public void run() {
        this.panel.cancelButton.setSelected(this.selected);
    }
}
