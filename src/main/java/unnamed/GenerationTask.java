/*
 * Background job that runs Javadoc through the dialog, reports any exception on the event thread
 * and always closes the progress window afterwards.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JFrame;

class GenerationTask implements Runnable{
	
	final JavadocDialog dialog;
	final JFrame frame;
	
	GenerationTask(JavadocDialog dialog,JFrame frame){
		this.dialog=dialog;
		this.frame=frame;
	}
	
	public void run() {
		try{
			dialog.runJavadoc(dialog.progressWindow);
		}catch(Exception e){
			// Swing dialogs belong on the event thread, so the error popup is queued there instead
			// of shown from this worker.
			EventQueue.invokeLater(new ErrorMessageTask(this,e));
					
			e.printStackTrace();
		}finally{
			dialog.progressWindow.closeAndTerminate();
		}
	}
}
