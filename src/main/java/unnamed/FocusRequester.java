/*
 * A Runnable that moves keyboard focus to the search field of the given filter panel when it runs.
 */
package unnamed;

class FocusRequester implements Runnable {
    final FilterPanel focusTarget;
    final ResourcesDialog owner;

    FocusRequester(ResourcesDialog outer, FilterPanel filterPanel) {
        this.owner = outer;
        this.focusTarget = filterPanel;
    }

    @Override
    public void run() {
        focusTarget.getSearchField().requestFocus();
    }
}
