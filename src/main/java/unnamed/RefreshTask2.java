package unnamed;

/**
 * Posted by MessageStore.refreshViews; it runs later on the event queue and refreshes the messages
 * panel.
 */
class RefreshTask2 implements Runnable
{
	final MessageStore store;
	RefreshTask2(MessageStore store)
	{
		this.store = store;
	}
	@Override
	public void run()
	{
		MessagesPanel.getInstance().refreshMessages();
	}
}
