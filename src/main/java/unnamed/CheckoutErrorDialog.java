/*
 * Shows a modal error dialog over the application frame with the failed checkout's message.
 * CheckoutTask queues it with EventQueue.invokeLater, so it runs on the event thread.
 */
package unnamed;

import javax.swing.JOptionPane;

class CheckoutErrorDialog implements Runnable {
	final Exception e1;
	final CheckoutTask task;
	CheckoutErrorDialog(CheckoutTask task, Exception e1){
		this.task =task;
		this.e1=e1;
	}
	
	public void run() {
		JOptionPane.showMessageDialog(AppContext.getFrame(),
				"Can't check out:\n\n   " + e1.getMessage(), "Error",
				JOptionPane.ERROR_MESSAGE);
	}

}
