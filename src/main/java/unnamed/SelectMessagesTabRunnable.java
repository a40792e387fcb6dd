package unnamed;

class SelectMessagesTabRunnable implements Runnable {
    final boolean show;
    final SourceLookup owner;

    SelectMessagesTabRunnable( final SourceLookup arg0, final boolean arg1){
        owner = arg0;
        show = arg1;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.messagesPanel);
		// The filter field gets focus only when showMessagesPanel was called with doFilter true.
		if ( show) {
			owner.messagesPanel.focusFilter();
		}
	}
}
