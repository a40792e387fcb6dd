/*
 * Fires the completion model's table-changed event, then notifyUnchanged, once the event queue
 * runs it.
 */
package unnamed;

class RowRefreshTask implements Runnable
{
	final CompletionTableModel table;
	RowRefreshTask(CompletionTableModel table)
		{
		this.table = table;
		}
	@Override
	public void run()
		{
		table.fireTableDataChanged();
		table.notifyUnchanged();
		}
}
