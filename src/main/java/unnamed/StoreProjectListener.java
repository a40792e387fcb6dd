package unnamed;

/**
 * Persistence hook that MessageStore registers with the main frame. save writes the store and
 * prints failures; restore reloads it on a named background thread.
 */
class StoreProjectListener implements PersistenceHook
{
	final MessageStore store;


	StoreProjectListener(MessageStore store)
	{
		this.store = store;
	}


	@Override
	public void restore(final ProjectSettings ps, boolean backupChecked)
	{
		// Nothing is reloaded when backupChecked is true.
		if (backupChecked)
			return;

		Thread restoreThread = new RestoreThread2(this, ps);
		restoreThread.setName("restoring line messages");
		restoreThread.start();
	}


	@Override
	public void clear(ProjectSettings ps)
	{
	}


	@Override
	public void save(ProjectSettings ps)
	{
		try
		{
			store.saveTo(ps);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
