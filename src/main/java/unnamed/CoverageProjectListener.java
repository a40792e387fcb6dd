package unnamed;

/**
 * Clears the cache when the project is cleared, and reloads on refresh unless the source directory
 * is ignored.
 */
class CoverageProjectListener implements PersistenceHook {
	final CoberturaCache owner;

	CoverageProjectListener(CoberturaCache owner) {
		this.owner = owner;
	}

	@Override
	public final void onClear(ProjectSettings prj) {
		owner.lines.clear();
		owner.rates.clear();
	}

	@Override
	public final void onOpen(ProjectSettings prj) {
	}

	@Override
	public void onRefresh(ProjectSettings prj, boolean shouldIgnoreSrcDir) {
		if(shouldIgnoreSrcDir) {
			return;
		}
		owner.reloadAsync();
	}
}
