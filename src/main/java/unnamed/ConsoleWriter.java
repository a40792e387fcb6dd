/*
 * A writer that appends each character chunk to the document, as error text when errorMode is set;
 * flush and close do nothing, and super(console) makes the document the Writer's lock object.
 */
package unnamed;

import java.io.Writer;

class ConsoleWriter extends Writer {

	final ConsoleDocument console;
	boolean errorMode;

	public ConsoleWriter(ConsoleDocument console, boolean errorMode) {
		super(console);
		this.console = console;
		this.errorMode = errorMode;
	}

	@Override
	public void flush() {
	}

	@Override
	public void write(char[] cbuf, int off, int len) {
		try {
			if (errorMode) {
				console.appendErrorText(new String(cbuf, off, len));
			} else {
				console.appendText(new String(cbuf, off, len));
			}
		} catch (Exception e) {
			console.appendError("\r\ncannot append char buffer: " + e.getMessage());
		}
	}

	@Override
	public void close() {
	}
}
