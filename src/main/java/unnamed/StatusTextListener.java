/*
 * Text callback that shows each status message from an update check in the update dialog's status
 * label.
 */
package unnamed;

class StatusTextListener implements TextCallback {

    final UpdateCheckRunnable owner;

    StatusTextListener(UpdateCheckRunnable ownerPassIn) {
        owner = ownerPassIn;
    }

    @Override
    public void onText(String statusText) {
        // Each call replaces the label's text instead of adding to it.
        owner.dialog.statusLabel.setText(statusText);
    }
}
