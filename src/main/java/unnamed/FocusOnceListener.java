package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Requests focus for the given component the first time the window gains focus.
 */
final class FocusOnceListener extends WindowAdapter
{
	boolean pending = true;  //focus may be gained more than once
	final Component component;
	final Window window;
	
    FocusOnceListener(Component comp, Window w) {
	    this.component = comp;
	    this.window = w;
    }
         
    @Override
    public final void windowGainedFocus(WindowEvent e) {
    	// The listener removes itself after the first focus gain, so later focus gains do not move
    	// the focus back to component.
    	if (pending) {
    		component.requestFocusInWindow();
    		pending = false;
    		window.removeWindowFocusListener(this);
    	}
    }
}
