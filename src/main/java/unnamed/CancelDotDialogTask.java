/*
 * Cancels the dot completion dialog on the event thread when no completions were found.
 */
package unnamed;

class CancelDotDialogTask implements Runnable {

	final DotCompletionThread owner;
	CancelDotDialogTask(DotCompletionThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppContext.log("cancel dot dialog");
		owner.dialog.cancel();
	}
}
