package unnamed;

/**
 * Utility class that represents a two byte integer with conversion rules for the little endian byte
 * order of ZIP files.
 *
 */
public final class ZipShort implements Cloneable
{
	//<editor-fold defaultstate="collapsed" desc="member fields">
	private final int value;

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructors">
	public ZipShort(int value)
	{
		this.value = value;
	}

	public ZipShort(byte[] bytes, int offset)
	{
		value = ZipShort.fromBytes(bytes, offset);
	}


	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="member methods">
	/**
	 * @return this ZipShort as two bytes
	 */
	public byte[] getBytes()
	{
		return ZipShort.toBytes(value);
	}


	/**
	 * @return the value stored in this ZipShort
	 */
	public int getValue()
	{
		return value;
	}


	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="static methods">
	/**
	 * get value as two bytes in little endian byte order
	 *
	 * @return the corresponding byte array
	 */
	public static byte[] toBytes(int value)
	{
		int myValue = value;
		byte[] result = new byte[2];
		result[0] = (byte) (myValue&0xFF);
		result[1] = (byte) ((myValue&0xFF00)>>8);
		return result;
	}

	/**
	 * get two bytes as a value in little endian byte order
	 *
	 * @return the corresponding value
	 */
	public static int fromBytes(byte[] bytes, int offset)
	{
		// Masking removes byte sign extension, so the result is 0..0xFFFF. {0x34,0x12} gives
		// 0x1234. Needs offset+1 within the array.
		return ((bytes[offset+1]<<8)&0xFF00)+(bytes[offset]&0xFF);
	}

	/**
	 * get two bytes as a value in little endian byte order
	 *
	 * @return the corresponding value
	 */
	public static int fromBytes(byte[] bytes)
	{
		return ZipShort.fromBytes(bytes, 0);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o==null||!(o instanceof ZipShort))
			return false;
		ZipShort zipShort = (ZipShort) o;
		return value==zipShort.getValue();
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	@Override
	public Object clone()
	{
		try
		{
			// Sharing the clone is harmless because the only field is final.
			return super.clone();
		}
		catch (CloneNotSupportedException cnfe)
		{
			// impossible
			throw new RuntimeException(cnfe);
		}
	}

	//</editor-fold>
}
