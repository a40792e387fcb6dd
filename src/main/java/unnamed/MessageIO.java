package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One text message on a socket stream: its length in bytes (4 bytes), then its UTF-8 bytes. */
final class MessageIO {
    private MessageIO() {
    }

    static String read(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        int length = din.readInt();
        byte[] data = new byte[length];
        din.readFully(data);
        return new String(data, "UTF-8");
    }

    static void write(String message, OutputStream out) throws IOException {
        byte[] data = message.getBytes("UTF-8");
        DataOutputStream dout = new DataOutputStream(out);
        dout.writeInt(data.length);
        dout.write(data);
        dout.flush();
    }
}
