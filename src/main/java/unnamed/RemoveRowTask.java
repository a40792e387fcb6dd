/*
 * Ends a finished row on the event thread. Only hidden rows are removed, and the others stay
 * listed as Done.
 */
package unnamed;

class RemoveRowTask implements Runnable
{
	final RunningTask row;
	final CrashTableModel model;
	
	RemoveRowTask( CrashTableModel model, RunningTask row ) {
		super();
		this.model = model;
		this.row = row;
	}

	public @Override void run()
	{
		model.notifyChanged();
		if(row.hidden)
			model.rows.remove(row);
		model.fireTableDataChanged();
		model.notifyUnchanged();
		model.owner.updateProcessCount();
	}
}
