package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * One registered accelerator: the keystroke and what it does. As a table row: the keystroke text
 * and the description.
 */
public final class ActionEntry implements TableRow {
	KeyStroke keyStroke;
	String description;

	@Override
	public Object getValue(int column) {
		if (column == 0) {
			String mods = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
			return (mods.length() > 0 ? mods + "+" : "") + KeyEvent.getKeyText(keyStroke.getKeyCode());
		}
		return description;
	}

	@Override
	public String toString() {
		return keyStroke + " " + description;
	}
}
