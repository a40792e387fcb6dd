/*
 * Change listener that stores a button's selected state as the text true or false under prefName +
 * "_sel", the key that PrefsUtil.bindCheckBox reads back.
 */
package unnamed;

import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PrefsCheckBoxListener implements ChangeListener
{
	final Preferences prefs;
	final String prefName;
	final AbstractButton button;

	PrefsCheckBoxListener(final Preferences prefs, final String prefName, final AbstractButton button)
	{
		this.prefs = prefs;
		this.prefName = prefName;
		this.button = button;
	}

	@Override
	public final void stateChanged(final ChangeEvent e)
	{
		final String s = button.isSelected() + "";
		prefs.put(prefName + "_sel", s);
	}
}
