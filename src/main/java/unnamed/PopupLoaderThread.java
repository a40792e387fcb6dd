/*
 * Reloads the dialog's completion candidates on a separate thread.
 */
package unnamed;

class PopupLoaderThread extends Thread
{
	final ImportCompletionDialog dlg; 
	
	PopupLoaderThread(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
		
	@Override
	public void run()
		{
		dlg.candidates.reload();
		}
	
}
