/*
 * Rewrites the dot dialog title on the event thread, replacing "<argsText>" with the resolved
 * "<builder>", e.g. "<T>" becomes "<String>".
 */
package unnamed;

class CompletionTitleUpdater implements Runnable {

	final StringBuilder builder;
	final DotCompletionThread owner;
	
	CompletionTitleUpdater(DotCompletionThread owner, StringBuilder builder){
		this.owner = owner;
		this.builder = builder;
	}
	@Override
	public void run() {
		owner.dialog.setTitle(owner.dialog.getTitle().replace("<" + owner.argsText + ">", "<" + builder + ">"));
	}
}
