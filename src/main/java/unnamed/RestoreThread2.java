package unnamed;

/**
 * Started by StoreProjectListener.restore to load the message store from the given project
 * settings; it prints any exception instead of passing it on.
 */
class RestoreThread2 extends Thread
{
	final ProjectSettings ps;
	final StoreProjectListener toplistener;

	RestoreThread2(StoreProjectListener toplistener, ProjectSettings ps)
	{
		this.toplistener = toplistener;
		this.ps = ps;
	}
	@Override
	public void run()
	{
		try
		{
			toplistener.store.load(ps);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
