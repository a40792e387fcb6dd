package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

public abstract class ZipUtil
{
	/**
	 * Returned as a copy for years before 1980, so callers cannot change this shared array.
	 */
	private static final byte[] DOS_EPOCH = ZipLong.toBytes(8448L);

	/**
	 * Convert a time in milliseconds to a DOS date/time field.
	 *
	 * @param time
	 * the time in milliseconds to convert
	 * @return the date as four bytes
	 */
	public static byte[] toDosTime(long time)
	{
		// Uses the default time zone. Layout from the high bits down: year-1980 (7 bits), month
		// 1-12 (Calendar is 0-based, hence +1), day, hour, minute, seconds/2. Odd seconds are
		// rounded down, so 13s is stored as 6.
		Calendar t = Calendar.getInstance();
		t.setTimeInMillis(time);
		final int year = t.get(Calendar.YEAR);
		if (year<1980)
			return copyBytes(DOS_EPOCH);
		return ZipLong
			.toBytes(year-1980<<25
				|t.get(Calendar.MONTH)+1<<21
				|t.get(Calendar.DATE)<<16
				|t.get(Calendar.HOUR_OF_DAY)<<11
				|t.get(Calendar.MINUTE)<<5
				|t.get(Calendar.SECOND)>>1);
	} // toDosTime


	/**
	 * Reads an int's bits as unsigned, for example -1 gives 4294967295 (0xFFFFFFFF).
	 */
	public static long unsignedInt(int theInt)
	{
		long tempusLong;

		if (theInt<0)
			tempusLong = 0x100000000L+theInt;
		else
			tempusLong = theInt;
		return tempusLong;
	}

	/**
	 * Convert a DOS date/time field to a time in milliseconds.
	 * @param zipDosTime contains the stored DOS time.
	 * @return the time in milliseconds corresponding to the given time.
	 */
	public static long fromDosTime(long zipDosTime)
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, (int) ((zipDosTime >> 25) & 0x7f) + 1980);
		cal.set(Calendar.MONTH, (int) ((zipDosTime >> 21) & 0x0f) - 1);
		cal.set(Calendar.DATE, (int) (zipDosTime >> 16) & 0x1f);
		cal.set(Calendar.HOUR_OF_DAY, (int) (zipDosTime >> 11) & 0x1f);
		cal.set(Calendar.MINUTE, (int) (zipDosTime >> 5) & 0x3f);
		cal.set(Calendar.SECOND, (int) (zipDosTime << 1) & 0x3e);
		return cal.getTime().getTime();
	} // fromDosTime


	/**
	 * If the entry has Unicode*ExtraFields and the CRCs of the names/comments match those of the extra fields, transfer the known Unicode values from the extra field.
	 */
	static void applyUnicodeExtras(ArchiveEntry ze, byte[] rawName, byte[] rawComment)
	{
		UnicodePathExtraField nameField = (UnicodePathExtraField) ze.getExtraField(UnicodePathExtraField.HEADER_ID);
		String name = ze.getName();
		String newName = decodeUnicodeField(nameField, rawName);
		if (newName!=null&&!name.equals(newName))
		{
			ze.setName(newName);
		}

		if (rawComment!=null&&rawComment.length>0)
		{
			UnicodeCommentExtraField cmtField = (UnicodeCommentExtraField) ze.getExtraField(UnicodeCommentExtraField.HEADER_ID);
			String newComment = decodeUnicodeField(cmtField, rawComment);
			if (newComment!=null)
			{
				ze.setComment(newComment);
			}
		}
	}

	/**
	 * If the field is not {@code null} and its CRC matches that of rawBytes, decode the field's stored bytes as UTF-8 and return the decoded text.
	 *
	 * @return the decoded text, or {@code null}
	 */
	private static String decodeUnicodeField(UnicodeExtraField uField, byte[] rawBytes)
	{
		// The stored CRC must match the raw bytes, so a field left over after the raw name or
		// comment changed is ignored. A UTF-8 decode failure also gives null, and the caller then
		// keeps the existing value.
		if (uField!=null)
		{
			final CRC32 crc32 = new CRC32();
			crc32.update(rawBytes);
			if (crc32.getValue()==uField.getNameCRC32())
			{
				try
				{
					return ZipEncodings.UTF8.decode(uField.getNameBytes());
				}
				catch (IOException ex)
				{
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Create a copy of bytes
	 *
	 * @param b source; may be {@code null}
	 * @return the copy, or {@code null} if the input was {@code null}
	 */
	static byte[] copyBytes(byte[] b)
	{
		if (b==null)
			return null;
		byte[] copy = new byte[b.length];
		System.arraycopy(b, 0, copy, 0, copy.length);
		return copy;
	}

	/**
	 * Check whether an entry is stored unencrypted
	 *
	 * @param entry the entry to check
	 * @return whether the entry is not encrypted
	 *
	 */
	private static boolean isNotEncrypted(ArchiveEntry entry)
	{
		return !entry.getGeneralPurposeBit().usesEncryption();
	}

	/**
	 * Check whether an entry uses a supported compression method (stored or deflated).
	 *
	 * @param entry the entry to check
	 * @return whether the entry's compression method is supported
	 *
	 */
	private static boolean isSupportedMethod(ArchiveEntry entry)
	{
		// Method 0 is stored and 8 is deflated.
		return entry.getMethod()==ZipEntry.STORED||entry.getMethod()==ZipEntry.DEFLATED;
	}

	/**
	 * Checks whether the entry requires features that are not supported and throws an exception if it does.
	 *
	 * @param entry the entry to check
	 * @throws UnsupportedZipFeatureException if the entry is encrypted or uses an unsupported method
	 *
	 */
	static void ensureSupported(ArchiveEntry entry)
		throws UnsupportedZipFeatureException
	{
		// Encryption is checked first, so an encrypted entry is reported as ENCRYPTION even when
		// its method is also unsupported.
		if (!isNotEncrypted(entry))
		{
			throw new UnsupportedZipFeatureException(
				Feature.ENCRYPTION, entry);
		}
		if (!isSupportedMethod(entry))
		{
			throw new UnsupportedZipFeatureException(
				Feature.METHOD, entry);
		}
	}
}
