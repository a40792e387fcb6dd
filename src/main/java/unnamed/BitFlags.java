/*
 * Combines and tests bits in an int flag word. `or` merges bits into the word, and each `isX`
 * method asks `intersects` whether one fixed single-bit mask is set; for example, `isPublic` tests
 * 0x400. No state is kept, so the methods can be called in any order.
 */
package unnamed;

/**
 * Helper methods to combine and test bit flags.
 */
public final class BitFlags
{
    public static int or( int flags, int bits )
    {
        return flags | bits;
    }

    /**
     * True when the two values share at least one set bit. For example, flags 0x410 with bits 0x10
     * give 0x10, so true. Bits of 0 always give false.
     */
    public static boolean intersects( int flags, int bits )
    {
        return (flags & bits) != 0;
    }

    public static boolean isPublic( int flags )
    {
        return intersects( flags, 0x400 );
    }

    public static boolean isPrivate( int flags )
    {
        return intersects( flags, 0x10 );
    }

    public static boolean isFinal( int flags )
    {
        return intersects( flags, 0x100 );
    }

    public static boolean isAbstract( int flags )
    {
        return intersects( flags, 2 );
    }

    public static boolean isProtected( int flags )
    {
        return intersects( flags, 4 );
    }

    public static boolean isSynchronized( int flags )
    {
        return intersects( flags, 1 );
    }

    public static boolean isNative( int flags )
    {
        return intersects( flags, 8 );
    }

    public static boolean isTransient( int flags )
    {
        return intersects( flags, 0x800 );
    }

    public static boolean isVolatile( int flags )
    {
        return intersects( flags, 0x20 );
    }

    public static boolean isStrict( int flags )
    {
        return intersects( flags, 0x80 );
    }

    public static boolean isStatic( int flags )
    {
        return intersects( flags, 0x40 );
    }
}
