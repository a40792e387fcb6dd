package unnamed;

import java.util.Base64;

/** Base64 text of bytes and back; decoding skips line breaks and other non-alphabet characters. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
