/*
 * Builds charset combo boxes whose first item is a "Default (name)" string followed by Charset
 * objects, and reads the selection back as a Charset. The getters recognise the default entry by
 * its "Default " prefix and look up any other non-Charset item by name.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;

public final class CharsetUtils
{
	/**
	 * Creates a combo box with the default charset and all charsets that can encode.
	 */
	public static JComboBox createEncodableCharsetBox()
	{
		Map<String, Charset> availableCharsets = Charset.availableCharsets();
		Vector<Object> vec = new Vector<Object>();
		vec.add("Default ("+Charset.defaultCharset()+")");
		for (Charset charset : availableCharsets.values())
		{
			// Charsets that cannot encode are left out.
			if (charset.canEncode())
				vec.add(charset);
		}
		return new JComboBox(vec);
	}
	public static Charset getSelectedCharset(JComboBox charsetBox)
	{
		if (charsetBox.getSelectedItem() instanceof Charset)
			return (Charset) charsetBox.getSelectedItem();
		// Concatenating with "" turns a null selection into the string "null", which is then
		// passed to Charset.forName.
		String s = charsetBox.getSelectedItem()+"";
		if (s.startsWith("Default "))
			return Charset.defaultCharset();
		return Charset.forName(s);
	}

	public static Charset getSelectedCharsetOrNull(JComboBox charsetBox)
	{
		if (charsetBox.getSelectedItem() instanceof Charset)
			return (Charset) charsetBox.getSelectedItem();
		String s = charsetBox.getSelectedItem()+"";
		// Unlike getSelectedCharset, the default entry yields null here, so callers can tell that
		// no explicit charset was chosen.
		if (s.startsWith("Default "))
			return null;
		return Charset.forName(s);
	}

	/**
	 * Creates a combo box with the default charset and all available charsets.
	 */
	public static JComboBox createCharsetBox()
	{
		Map<String, Charset> availableCharsets = Charset.availableCharsets();
		Collection<Charset> values = availableCharsets.values();
		Vector<Object> vec = new Vector<Object>();
		vec.add("Default ("+Charset.defaultCharset()+")");
		for (Charset charset : values)
		{
			vec.add(charset);
		}
		return new JComboBox(vec);
	}
}
