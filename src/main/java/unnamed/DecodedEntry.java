/*
 * One table row describing how a byte array decodes in one charset. The constructor does all the
 * decoding up front, and getValue maps columns 0 to 5 to name, average and maximum chars per byte,
 * text, printable flag and highest char value. Any other index gives null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

class DecodedEntry implements TableRow
{
	private final Charset charset;
	String text;
	final private CharsetDecoder decoder;
	boolean printable;
	int maxChar;
	final ConverterFrame frame;

	@Override
	public final Object getValue(int columnIndex)
	{
		if (columnIndex==0)
		{
			// The display name appears in brackets only when it differs from the canonical name.
			if (charset.name().equals(charset.displayName()))
				return charset.name();
			return charset.name()+" ["+charset.displayName()+"]";
		}
		if (columnIndex==1)
			return decoder.averageCharsPerByte();
		if (columnIndex==2)
			return decoder.maxCharsPerByte();
		if (columnIndex==3)
			return text;
		if (columnIndex==4)
			return printable;
		if (columnIndex==5)
			return maxChar;
		return null;
	}

	public DecodedEntry(final ConverterFrame theFrame, Charset theCharset, byte[] bytes, boolean potentiallyPrintable)
	{
		frame = theFrame;
		text = "";
		maxChar = 0;
		printable = false;
		charset = theCharset;
		// This default-configured decoder is only read for the per-byte ratios in columns 1 and 2;
		// the strict one below does the decoding.
		decoder = theCharset.newDecoder();
		if (bytes!=null)
			try
			{
				// strict decoder so that malformed or unmappable input is reported as a failure
				CharsetDecoder decoder = theCharset.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT);
				CharBuffer decode = decoder.decode(ByteBuffer.wrap(bytes));
				final char[] array = decode.array();
				text = new String(array, decode.arrayOffset(), decode.length());
				// Trimming happens before the printable check.
				if (potentiallyPrintable)
					text = text.trim();
				for (char c : array)
				{
					maxChar = Math.max(maxChar, c);
				}
				printable = ConverterFrame.isPrintable(text);
			}
			catch (Exception ex)
			{
				// On failure, maxChar stays 0, printable stays false and the text carries the
				// exception message.
				text = "<failure> "+ex.getMessage();
			}
	}

}
