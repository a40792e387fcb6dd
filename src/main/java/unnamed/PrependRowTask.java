package unnamed;

/**
 * Puts one row at index 0; meant to run on the event thread.
 */
class PrependRowTask implements Runnable
{
	final RunningTask row;
	final CrashTableModel model;
	
	PrependRowTask( CrashTableModel param0, RunningTask param1 ) {
		super();
		this.model = param0;
		this.row = param1;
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
