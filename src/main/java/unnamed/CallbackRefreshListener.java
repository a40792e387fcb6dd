/*
 * Refreshes the owning FilterPanel on each item selection; the selected item must be a String, or
 * the cast throws.
 */
package unnamed;

class CallbackRefreshListener implements SelectionListener {
    final FilterPanel owner;

    CallbackRefreshListener(FilterPanel owner) {
        this.owner = owner;
    }

    public void refresh(String query) {
        owner.refresh();
    }

    @Override
    public void onItemSelected(Object object) {
        refresh((String) object);
    }
}
