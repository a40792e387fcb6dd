/*
 * Turns the dialog's initial pattern into an ActiveFilter and adds it to the filter bar on the
 * event thread.
 */
package unnamed;

class InitialTextRunnable implements Runnable {
    final String text;
    final ImportCompletionDialog dialog;

    InitialTextRunnable(ImportCompletionDialog dialog, String s) {
        this.dialog = dialog;
        text = s;
    }

    public void run() {
        dialog.filterBar.addFilter(ActiveFilter.create(text));
    }
}
