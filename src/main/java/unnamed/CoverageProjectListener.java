/*
 * Ties the coverage cache to project persistence: clearing a project empties the cache, and
 * restoring one reloads it in the background unless source directories are ignored.
 */
package unnamed;

class CoverageProjectListener implements PersistenceHook {
	final CoberturaCache owner;

	CoverageProjectListener(CoberturaCache owner) {
		this.owner = owner;
	}

	@Override
	public final void clear(ProjectSettings prj) {
		owner.lines.clear();
		owner.rates.clear();
	}

	@Override
	public final void save(ProjectSettings prj) {
	}

	@Override
	public void restore(ProjectSettings prj, boolean shouldIgnoreSrcDir) {
		if(shouldIgnoreSrcDir) {
			return;
		}
		owner.reloadAsync();
	}
}
