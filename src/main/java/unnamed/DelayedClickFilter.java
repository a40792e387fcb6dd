/*
 * Wires a one-shot Swing timer to an ActionListener and adds a ClickDelayMouseListener to a
 * component, so the listener runs after the pointer rests on the component for the delay.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Timer;

public class DelayedClickFilter {

	final Timer timer;

	public DelayedClickFilter ( AbstractButton b ) {
		// Needs at least one action listener on the button; the first one moves to this filter
		// with a 500 ms delay and is then removed from the button.
		this(500, b, b.getActionListeners()[0], true);
		b.removeActionListener(b.getActionListeners()[0]);
	}

	public DelayedClickFilter ( int delay, Component c, ActionListener listener, boolean fireActionOnClick ) {
		timer = new Timer(delay, listener);
		timer.setRepeats(false);

		c.addMouseListener(new ClickDelayMouseListener(this, fireActionOnClick, listener, c));
	}

	public static void install (int delay, Component c, ActionListener listener )
	{
		new DelayedClickFilter(delay, c, listener, true);
	}
}
