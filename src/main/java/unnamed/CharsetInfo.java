/*
 * Presents a Charset as a table row with three columns: its name, average bytes per char and
 * maximum bytes per char. A charset that cannot encode gets a null encoder, and both this class
 * and the selection listener treat that null as the decode-only marker.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

class CharsetInfo implements TableRow {
    private final Charset charset;
    final CharsetEncoder encoder;
    private final CharsetDecoder decoder;
    final CharsetPanel owner;

    public final Object getValue(int i) {
        if (i == 0) {
            if (this.encoder == null) {
                return this.charset.name() + " (DECODE ONLY)";
            }
            else if (!this.charset.name().equals(this.charset.displayName())) {
                return this.charset.name() + " [" + this.charset.displayName() + "]";
            }
            else {
                return this.charset.name();
            }
        }
        else if (i == 1) {
            // For decode-only charsets the byte ratios are derived as the reciprocal of the
            // decoder's chars per byte; for example 0.5 chars per byte gives 2.0. Any column index
            // other than 0–2 yields null.
            return this.encoder == null ? 1F / this.decoder.averageCharsPerByte() : this.encoder.averageBytesPerChar();
        }
        else if (i == 2) {
            return this.encoder == null ? 1F / this.decoder.maxCharsPerByte() : this.encoder.maxBytesPerChar();
        }
        else {
            return null;
        }
    }

    public CharsetInfo(CharsetPanel owner, Charset charset) {
        this.owner = owner;
        this.charset = charset;
        this.decoder = charset.newDecoder();
        // Encoders are created only where canEncode allows; otherwise the field stays null.
        if (charset.canEncode()) {
            this.encoder = charset.newEncoder();
        }
        else {
            this.encoder = null;
        }
    }
}
