package unnamed;

/**
 * Utility class that represents a four byte integer with conversion rules for the little endian
 * byte order of ZIP files.
 */
public final class ZipLong implements Cloneable
{
	//<editor-fold defaultstate="collapsed" desc="member fields">
	private final long value;

	/**
	 * Central File Header Signature
	 */
	public static final ZipLong CENTRAL_SIGNATURE = new ZipLong(0x02014b50L);
	/**
	 * Local File Header Signature
	 */
	public static final ZipLong LOCAL_SIGNATURE = new ZipLong(0x04034b50L);
	/**
	 * Data Descriptor signature
	 */
	public static final ZipLong DATA_DESCRIPTOR_SIGNATURE = new ZipLong(0x08074b50L);


	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructors">
	/**
	 * @param value 32 bit integer
	 */
	public ZipLong(long value)
	{
		this.value = value;
	}


	//</editor-fold>

	/**
	 * @return this ZipLong as four bytes
	 */
	public byte[] getBytes()
	{
		return ZipLong.toBytes(value);
	}


	/**
	 * @return the value stored in this ZipLong
	 */
	public long getValue()
	{
		return value;
	}

	/**
	 * get value as four bytes in little endian byte order
	 *
	 * @return the corresponding four byte byte array
	 */
	public static byte[] toBytes(long value)
	{
		byte[] result = new byte[4];
		result[0] = (byte) ((value & 0xFFL));
		result[1] = (byte) ((value & 0xFF00L)>>8);
		result[2] = (byte) ((value & 0xFF0000L)>>16);
		result[3] = (byte) ((value & 0xFF000000L)>>24);
		return result;
	}

	/**
	 * get four bytes as a value in little endian byte order
	 *
	 * @return the corresponding value
	 */
	public static long fromBytes(byte[] bytes, int offset)
	{
		// Each byte is masked after widening to undo sign extension, so the result is always
		// 0..0xFFFFFFFF. {0x50,0x4b,0x03,0x04} gives 0x04034b50. Needs offset+3 within the array.
		return (((long) bytes[offset+3]<<24)&0xFF000000L)
			+(((long) bytes[offset+2]<<16)&0xFF0000L)
			+(((long) bytes[offset+1]<<8)&0xFF00L)
			+((long) bytes[offset]&0xFFL);
	}

	/**
	 * get four bytes as a value in little endian byte order
	 *
	 * @param bytes the four bytes
	 * @return the corresponding value
	 */
	public static long fromBytes(byte[] bytes)
	{
		return fromBytes(bytes, 0);
	}

	@Override
	public boolean equals(final Object o)
	{
		if (!(o!=null&&o instanceof ZipLong))
			return false;
		final ZipLong zipLong = (ZipLong) o;
		return this.value==zipLong.getValue();
	}

	@Override
	public int hashCode()
	{
		// Keeps the low 32 bits, which stays consistent with equals on value.
		return (int) value;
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

}
