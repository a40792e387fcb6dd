package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** The text encodings of zip entry names and comments. */
final class ZipEncodings {
    /** Strict UTF-8: malformed bytes make decode fail. */
    static final ZipEncodings UTF8 = new ZipEncodings(StandardCharsets.UTF_8);

    private final Charset charset;

    private ZipEncodings(Charset charset) {
        this.charset = charset;
    }

    String decode(byte[] data) throws IOException {
        try {
            return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            throw new IOException(e);
        }
    }
}
