/*
 * Base for Swing actions that keep a tooltip under SHORT_DESCRIPTION. Buttons and menu items built
 * from the action show it as their tooltip, and subclasses still supply actionPerformed.
 */
package unnamed;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * An AbstractAction that also contains tooltip text
 *
 */
public abstract class TooltipAction extends AbstractAction {
	public TooltipAction(String name,String tooltip) {
		super(name);
		this.putValue(SHORT_DESCRIPTION,tooltip);
	}
	public TooltipAction(String name,Icon icon, String tooltip) {
		super(name, icon);
		this.putValue(SHORT_DESCRIPTION, tooltip);
	}
	public TooltipAction(String name,Icon icon, String tooltip, KeyStroke keyStroke) {
		super(name, icon);
		this.putValue(SHORT_DESCRIPTION, tooltip);
		// ACCELERATOR_KEY holds the key stroke that menu items built from the action display and
		// bind.
		this.putValue(ACCELERATOR_KEY,keyStroke);
	}
}
