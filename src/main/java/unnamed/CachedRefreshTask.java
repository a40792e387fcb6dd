/*
 * Redisplays the unit cached on the owner's parse source after a failed reparse; actionPerformed
 * queues it only when that cached value exists.
 */
package unnamed;

class CachedRefreshTask implements Runnable
{
	final AstOutlinePanel owner;
	
	CachedRefreshTask(AstOutlinePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.showUnit(owner.parseSource.getParsedUnit().getValue(), owner.jumpToggle.isSelected());
							
	}
}
