/*
 * Inserts a row at the top of the table on the event thread, raising the model's change events
 * around the insert and then updating the owner's process count.
 */
package unnamed;

class PrependRowTask implements Runnable
{
	final RunningTask row;
	final CrashTableModel model;
	
	PrependRowTask( CrashTableModel model, RunningTask row ) {
		super();
		this.model = model;
		this.row = row;
	}

	public @Override void run()
	{
		model.notifyChanged();
		model.rows.add(0, row);
		model.fireTableDataChanged();
		model.notifyUnchanged();
		model.owner.updateProcessCount();
	}
}
