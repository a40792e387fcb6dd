/*
 * Queued by the MessagesPanel constructor; places the vertical split's divider 230 pixels from the
 * top.
 */
package unnamed;

class SplitDividerTask implements Runnable
{
	final MessagesPanel owner;
	SplitDividerTask(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void run()
{
	owner.splitPane.setDividerLocation(230);}
}
