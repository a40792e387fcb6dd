/*
 * Shows the message of a failed generation in an error dialog over the task's frame, meant to run
 * on the event thread.
 */
package unnamed;

import javax.swing.JOptionPane;

class ErrorMessageTask implements Runnable{
	
	final GenerationTask task;
	final Exception error;
	
	ErrorMessageTask(GenerationTask task,Exception error){
		this.task=task;
		this.error=error;
	}
	
	public void run() {
		// Concatenating with "" turns a null exception message into the text "null" instead of
		// failing.
		JOptionPane.showMessageDialog(task.frame, ""+error.getMessage(), 
		"JavaDoc generation failed", 
		JOptionPane.ERROR_MESSAGE);
	}
}
