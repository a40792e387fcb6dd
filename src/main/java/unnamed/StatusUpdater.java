/*
 * Runnable that setStatus queues from other threads; on the event thread it sets the status text,
 * resizes the label and fires the hits-changed property event.
 */
package unnamed;

class StatusUpdater implements Runnable {
    final String text;
    final SearchPanel panel;

    StatusUpdater(final SearchPanel panel, final String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public void run() {
        this.panel.statusLabel.setText(this.text);
        this.panel.statusLabel.setSize(this.panel.statusLabel.getPreferredSize());
        this.panel.firePropertyChange("SP.hitstextchanged", 0, 1);
    }
}
