/*
 * Runnable queued by SourceLookup.showMessagesPanel that selects the messages tab and can then
 * focus its filter field.
 */
package unnamed;

class SelectMessagesTabRunnable implements Runnable {
    final boolean focusFilter;
    final SourceLookup owner;

    SelectMessagesTabRunnable( final SourceLookup tabs, final boolean doFilter){
        owner = tabs;
        focusFilter = doFilter;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.messagesPanel);
		// showMessagesFilteredBy always passes true here.
		if ( focusFilter) {
			owner.messagesPanel.focusFilter();
		}
	}
}
