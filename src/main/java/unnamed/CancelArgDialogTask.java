/*
 * Cancels the arguments dialog on the event thread when a lookup yields no members.
 */
package unnamed;

class CancelArgDialogTask implements Runnable {

	final ArgumentCompletionThread owner;
	
	CancelArgDialogTask(ArgumentCompletionThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppContext.log("cancel arg compl dialog");
		owner.callback.cancel();
	}
}
