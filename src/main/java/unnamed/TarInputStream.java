package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a tar archive entry by entry: getNextEntry() reads the next 512-byte header, then the
 * read methods return that entry's content only. GNU long names ('L') and pax path records ('x')
 * name the entry that follows them. Returns null at the end of the archive.
 */
public class TarInputStream extends FilterInputStream {

    private static final int BLOCK = 512;

    private long remaining = 0;

    private long padding = 0;

    public TarInputStream(InputStream in) {
        super(in);
    }

    public TarEntry getNextEntry() throws IOException {
        String longName = null;
        while (true) {
            skipFully(remaining + padding);
            remaining = 0;
            padding = 0;
            byte[] header = new byte[BLOCK];
            if (!readBlock(header)) return null;
            boolean zero = true;
            for (byte b : header) {
                if (b != 0) {
                    zero = false;
                    break;
                }
            }
            if (zero) return null;
            TarEntry entry = new TarEntry(header);
            remaining = entry.getSize();
            padding = (BLOCK - remaining % BLOCK) % BLOCK;
            byte type = header[156];
            if (type == 'L' || type == 'x') {
                byte[] data = new byte[(int) remaining];
                int off = 0;
                while (off < data.length) {
                    int n = read(data, off, data.length - off);
                    if (n < 0) throw new IOException("Truncated tar archive");
                    off += n;
                }
                String text = new String(data, StandardCharsets.UTF_8);
                if (type == 'L') {
                    int end = text.indexOf('\0');
                    longName = end >= 0 ? text.substring(0, end) : text;
                } else {
                    for (String record : text.split("\n")) {
                        int p = record.indexOf(" path=");
                        if (p >= 0) longName = record.substring(p + 6);
                    }
                }
                continue;
            }
            if (longName != null) entry.setName(longName);
            return entry;
        }
    }

    private boolean readBlock(byte[] block) throws IOException {
        int off = 0;
        while (off < block.length) {
            int n = in.read(block, off, block.length - off);
            if (n < 0) {
                if (off == 0) return false;
                throw new IOException("Truncated tar header");
            }
            off += n;
        }
        return true;
    }

    private void skipFully(long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) return;
                skipped = 1;
            }
            n -= skipped;
        }
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) return -1;
        int b = in.read();
        if (b >= 0) remaining--;
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) return -1;
        int n = in.read(b, off, (int) Math.min(len, remaining));
        if (n > 0) remaining -= n;
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(Math.min(n, remaining));
        remaining -= skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(remaining, in.available());
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
