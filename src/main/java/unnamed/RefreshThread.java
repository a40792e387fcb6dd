/*
 * Background thread that runs the dialog's addParamNames off the event thread.
 */
package unnamed;

class RefreshThread extends Thread {

    final AttributeCompletionDialog DialogRef;
    
    RefreshThread(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void run() {
        DialogRef.addParamNames();
    }

}
