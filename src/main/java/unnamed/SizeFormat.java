/*
 * Formats a byte count as readable size text, usually through the shared INSTANCE. Parsing is not
 * supported and returns null.
 */
package unnamed;

import java.io.File;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class SizeFormat extends Format {
	public static SizeFormat INSTANCE = new SizeFormat();
	public final StringBuffer format(Object o, final StringBuffer buffer, final FieldPosition fieldPosition) { 
		if (o==null) return buffer;
		long sz=0;
		// Numbers are used directly, files give their length, and anything else is parsed from its
		// string form, such as "2048". A null value appends nothing.
		if (o instanceof Number) sz=((Number)o).longValue();
		else if (o instanceof File) sz=((File)o).length();
		else sz=Long.parseLong(""+o);
		buffer.append(FileUtils.formatSize(sz));
		return buffer;
	}
	public final Object parseObject(String arg0, ParsePosition arg1) { return null; }
}
