/*
 * Runs later on the event queue through MessagesPanel.scheduleColumnLayout and sets the sorted
 * model's sort column to index 5.
 */
package unnamed;

class ColumnLayoutTask implements Runnable
{
	final MessagesPanel owner;
	ColumnLayoutTask(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void run()
{
	owner.sortedModel.setSortColumn(5, false);
	owner.sortedModel.setSortColumn(5, false);}
}
