/*
 * Drains a jmap process's standard output on its own thread and hands each line to the table model
 * for parsing. The model's constructor joins this thread before returning.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class JMapOutputReader extends Thread {
	final InputStream stream;
	final JMapTableModel owner;

	JMapOutputReader(JMapTableModel owner, InputStream stream) {
		this.owner = owner;
		this.stream = stream;
	}

	public void run() {
		try {
			final InputStreamReader isr = new InputStreamReader(stream);
			final BufferedReader reader = new BufferedReader(isr);
			String line;
			// The loop ends when the process closes its output. An IO failure is printed, and the
			// finally block still closes the stream.
			while ((line = reader.readLine()) != null) {
				owner.addLine(line);
			}
			// Reports how many histogram rows were parsed, plus the captured Total line.
			System.out.println("JMapReader: " + owner.rows.size()
					+ " lines read: " + owner.totalLine);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (Exception ignored) {
			}
		}
	}
}
