/*
 * Turns bytes written to a PrintStream into document text: each write decodes its bytes with the
 * platform default charset and appends them through appendText, synchronized so that concurrent
 * writes stay whole.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;

class ConsoleOutputStream extends FilterOutputStream {

	final ConsoleDocument console;

	ConsoleOutputStream(ConsoleDocument console, OutputStream out) {
		super(out);
		this.console = console;
	}

	@Override
	public synchronized void write(byte[] buf, int off, int len) {
		console.appendText(new String(buf, off, len));
	}

	@Override
	public synchronized void write(byte[] buf) {
		console.appendText(new String(buf));
	}

	@Override
	public synchronized void write(int b) {
		console.appendText(new String(new byte[] { (byte) b }));
	}

}
