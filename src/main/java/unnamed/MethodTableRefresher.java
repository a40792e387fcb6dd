/*
 * Fires the model's table-changed event between notifyChanged and notifyUnchanged once the event
 * queue runs it.
 */
package unnamed;

class MethodTableRefresher implements Runnable
{
	final MethodTableModel mtm;
	
	MethodTableRefresher(MethodTableModel mtm)
		{
		this.mtm = mtm;
		}
		
	@Override
	public void run()
		{
		mtm.notifyChanged();
		mtm.fireTableDataChanged();
		mtm.notifyUnchanged();
		}
	
}
