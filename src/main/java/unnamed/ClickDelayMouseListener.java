/*
 * Drives a DelayedClickFilter's shared one-shot timer from mouse events on one component. Entering
 * starts or restarts the delay, and leaving, pressing or releasing cancels it, so the timer's
 * listener fires only when the pointer rests there for the full delay. A press can also fire the
 * listener at once.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

class ClickDelayMouseListener extends MouseAdapter {

	final ActionListener listener;
	final Component component;
	final DelayedClickFilter owner;
	final boolean fireOnPress;

	ClickDelayMouseListener (DelayedClickFilter owner, boolean fireOnPress, ActionListener listener, Component component ) {
		this.owner = owner;
		this.fireOnPress = fireOnPress;
		this.listener = listener;
		this.component = component;
	}

	@Override
	public final void mousePressed ( MouseEvent ev ) {
		owner.timer.stop();
		if ( this.fireOnPress ) {
			this.listener.actionPerformed(new ActionEvent(this.component, ActionEvent.ACTION_PERFORMED, "Mouse pressed"));
		}
	}

	@Override
	public final void mouseReleased ( MouseEvent ev ) {
		this.owner.timer.stop();
	}

	@Override
	public final void mouseEntered ( MouseEvent ev ) {
		if ( MenuSelectionManager.defaultManager().getSelectedPath().length > 0 ) {
			MenuElement[] me = MenuSelectionManager.defaultManager().getSelectedPath();
			// When the component shares a container with the deepest selected menu element, the
			// delayed fire is rearmed; otherwise the action fires at once and the pending timer is
			// cancelled.
			if ( ((JComponent) me[(me.length - 1)]).getParent() == this.component.getParent() ) {
				this.owner.timer.restart();
			}
			else {
				this.owner.timer.stop();
				this.listener.actionPerformed(new ActionEvent(this.component, ActionEvent.ACTION_PERFORMED, "Mouse entered in menu"));
			}
		}
		else {
			this.owner.timer.restart();
		}
	}

	@Override
	public final void mouseExited ( MouseEvent ev ) {
		this.owner.timer.stop();
	}
}
