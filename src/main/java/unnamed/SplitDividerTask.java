package unnamed;

class SplitDividerTask implements Runnable
{
	final MessagesPanel owner;
	SplitDividerTask(MessagesPanel owner)
	{
		this.owner = owner;
		super();
	}
public void run()
{
	// Divider location in pixels: the table pane gets the top 230.
	owner.splitPane.setDividerLocation(230);}
}
