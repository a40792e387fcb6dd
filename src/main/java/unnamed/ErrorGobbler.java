/*
 * Reads the Javadoc process's error stream on its own thread. Each line is passed in order to the
 * dialog's handleErrorLine until the stream ends.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ErrorGobbler extends Thread {
	private final InputStream is;

	final JavadocDialog dialog;

	public ErrorGobbler(JavadocDialog dialog, InputStream is) {
		super();
		this.dialog=dialog;
		this.is = is;
		setName("JavaDoc err gobbler");
	}

	public void run() {
		try {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);

			String s;
			// readLine returns null only at end of stream, which is when the process closes its
			// error output; a read failure is printed and ends the thread.
			while ((s = br.readLine()) != null) {
				dialog.handleErrorLine(s);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
}
