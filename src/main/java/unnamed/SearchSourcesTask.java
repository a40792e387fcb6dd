/*
 * Deferred search step that reads the selected files from the listener's menu when it runs, not
 * when it is created.
 */
package unnamed;

class SearchSourcesTask implements Runnable
{
	final String text;
	final SearchSourcesListener owner;
	SearchSourcesTask(final SearchSourcesListener owner, final String text)
	{
		this.owner = owner;
		this.text = text;
	}
	public void run()
	{
		SourceAnalysis.searchSources( owner.owner.selectedFiles, text );
	}
}
