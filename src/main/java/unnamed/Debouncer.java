/*
 * Runs a listener once after a quiet period: a non-repeating Swing timer holds the delay, and each
 * edit in an attached text component restarts it through a DebouncerDocumentListener.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.text.JTextComponent;

public final class Debouncer {

	private final ActionListener listener;
	private final long delay;
	final Timer timer;
	private Thread thread = null;

	/**
	 * Creates a new Debouncer with the given listener and delay (in milliseconds).
	 */
	public Debouncer(ActionListener listener, long delay) {
		this.listener = listener;
		this.delay = delay;
		// The long delay is narrowed to int milliseconds for the Swing timer.
		this.timer = new Timer((int) delay, listener);
		this.timer.setRepeats(false);
	}

	public Debouncer attachTo(JTextComponent component) {
		component.getDocument().addDocumentListener(new DebouncerDocumentListener(this));
		return this;
	}
}
