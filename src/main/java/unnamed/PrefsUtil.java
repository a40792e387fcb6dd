/*
 * Helpers that store and restore settings through java.util.prefs: single global values in the
 * user root, string lists as a length key plus one key per index, component bounds as x, y, w and
 * h keys, and checkbox state. Each load method reads the keys its matching save method writes, so
 * both must be given the same prefix.
 */
package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

public final class PrefsUtil
{
	public static String getGlobalPref(final String key, final String default_)
	{
		try
		{
			final Preferences prefs = Preferences.userRoot();
			return prefs.get(key, default_);
		}
		catch (final Exception e)
		{
			throw new RuntimeException("can't read from global prefs: " + e.getMessage());
		}
	}

	public static void putGlobalPref(final String key, final String value)
	{
		try
		{
			final Preferences prefs = Preferences.userRoot();
			prefs.put(key, value);
		}
		catch (final Exception e)
		{
			throw new RuntimeException("can't write to global prefs: " + e.getMessage());
		}
	}

	public static List loadStringList(final String prefName, final Preferences prefs)
	{
		final List list = new ArrayList();
		// Reads keys prefName_0 to prefName_{len-1}; empty or missing entries are skipped, so the
		// result can be shorter than the stored length.
		final int length = prefs.getInt(prefName + "_len", 0);
		for (int i = 0; i < length; i++)
		{
			final String s = prefs.get(prefName + "_" + i, "");
			if (!s.isEmpty())
				list.add(s);
		}
		return list;
	}

	public static void saveStringList(final String prefName, final List lines, final Preferences prefs)
	{
		// Entries left at indexes beyond the new size stay stored, but loadStringList never reads
		// them because it stops at the length.
		prefs.putInt(prefName + "_len", lines.size());
		int i = 0;
		for (final String line : (List<String>)lines)
		{
			prefs.put(prefName + "_" + i, line);
			i++;
		}
	}

	public static boolean restoreBounds(final Component component, final String prefName, final Preferences prefs)
	{
		final int x = prefs.getInt(prefName + "_x", -1);
		// Returns false as soon as a key is missing. The location is applied before width and
		// height are checked, so a partial store can move the component without resizing it.
		if(x == -1)
			return false;
		
		final int y = prefs.getInt(prefName + "_y", -1);
		if(y == -1)
			return false;
		component.setLocation(x, y);

		final int w = prefs.getInt(prefName + "_w", -1);
		if(w == -1)
			return false;

		final int h = prefs.getInt(prefName + "_h", -1);
		if(h == -1)
			return false;
		component.setSize(w, h);
		
		WindowPlacement.keepWithinScreen(component);
		
		if(component instanceof Frame)
		{
			final int exState = prefs.getInt(prefName + "_exstate", -1);
			if(exState != -1)
				((Frame)component).setExtendedState(exState);
		}

		return true;
	}

	public static void saveBounds(final Component component, final String prefName, final Preferences prefs)
	{
		prefs.putInt(prefName + "_x", component.getX());
		prefs.putInt(prefName + "_y", component.getY());
		prefs.putInt(prefName + "_w", component.getWidth());
		prefs.putInt(prefName + "_h", component.getHeight());
		if(component instanceof Frame)
		{
			final Frame frame = (Frame)component;
			prefs.putInt(prefName + "_exstate", frame.getExtendedState());
		}
	}

	public static AbstractButton bindCheckBox(final AbstractButton button, final String prefName, final Preferences prefs)
	{
		// A missing key leaves the button as it was built. The listener is added after
		// setSelected, so restoring the state does not write it back.
		final String v = prefs.get(prefName + "_sel", null);
		if (v != null)
			button.setSelected(Boolean.parseBoolean(v));
		button.addChangeListener(new PrefsCheckBoxListener(prefs, prefName, button));
		return button;
	}
}
