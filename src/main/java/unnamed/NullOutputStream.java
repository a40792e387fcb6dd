/*
 * A byte sink that discards everything written to it.
 */
package unnamed;

import java.io.OutputStream;

class NullOutputStream extends OutputStream {

	final ConsoleDocument console;

	NullOutputStream(ConsoleDocument console) {
		this.console = console;
	}

	@Override
	public void write(int b) {

	}

}
