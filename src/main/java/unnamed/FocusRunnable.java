/*
 * Moves keyboard focus to the filter panel's search field; the dialog queues it on the event
 * thread once it is built.
 */
package unnamed;

class FocusRunnable implements Runnable
{
    final FilterPanel focusTarget;
    final PackagesDialog dialog;

    FocusRunnable(PackagesDialog dialog, FilterPanel focusTarget)
    {
        this.focusTarget = focusTarget;
        this.dialog = dialog;
    }

    public void run()
    {
        focusTarget.getSearchField().requestFocus();
    }
}
