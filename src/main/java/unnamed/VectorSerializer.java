package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The "vector" file codec: a list is written as its size followed by each element as a type tag
 * and its value. Nested lists are read back as TypedList.
 */
public final class VectorSerializer {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, BOOLEAN = 4, DOUBLE = 5, FLOAT = 6,
        CHAR = 7, SHORT = 8, BYTE = 9, BYTES = 10, LIST = 11, INTS = 12, DOUBLES = 13, OBJECT = 14;

    /** An object element is read back only when all its classes are java.* classes of the java.base module. */
    private static final ObjectInputFilter OBJECT_FILTER = ObjectInputFilter.Config.createFilter("java.base/java.**;!*");

    private VectorSerializer() {
    }

    /** Appends the elements stored in the stream to the list. */
    public static void read(DataInputStream in, List list) throws IOException {
        final int n = in.readInt();
        for (int i = 0; i < n; i++) {
            list.add(readElement(in));
        }
    }

    public static void write(DataOutputStream out, List list) throws IOException {
        out.writeInt(list.size());
        for (Object o : list) {
            writeElement(out, o);
        }
    }

    private static Object readElement(DataInputStream in) throws IOException {
        final int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return new String(readBytes(in), StandardCharsets.UTF_8);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case BOOLEAN: return in.readBoolean();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case CHAR: return in.readChar();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BYTES: return readBytes(in);
            case LIST: {
                final TypedList l = new TypedList();
                read(in, l);
                return l;
            }
            case INTS: {
                final int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return a;
            }
            case DOUBLES: {
                final double[] a = new double[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readDouble();
                return a;
            }
            case OBJECT:
                try (ObjectInputStream oin = new ObjectInputStream(new ByteArrayInputStream(readBytes(in)))) {
                    oin.setObjectInputFilter(OBJECT_FILTER);
                    return oin.readObject();
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            default:
                throw new IOException("Unknown element type " + tag);
        }
    }

    private static void writeElement(DataOutputStream out, Object o) throws IOException {
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            out.writeByte(STRING);
            writeBytes(out, ((String) o).getBytes(StandardCharsets.UTF_8));
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Character) {
            out.writeByte(CHAR);
            out.writeChar((Character) o);
        } else if (o instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) o);
        } else if (o instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) o);
        } else if (o instanceof byte[]) {
            out.writeByte(BYTES);
            writeBytes(out, (byte[]) o);
        } else if (o instanceof List) {
            out.writeByte(LIST);
            write(out, (List) o);
        } else if (o instanceof int[]) {
            out.writeByte(INTS);
            out.writeInt(((int[]) o).length);
            for (int v : (int[]) o) out.writeInt(v);
        } else if (o instanceof double[]) {
            out.writeByte(DOUBLES);
            out.writeInt(((double[]) o).length);
            for (double v : (double[]) o) out.writeDouble(v);
        } else if (o instanceof Serializable) {
            out.writeByte(OBJECT);
            final ByteArrayOutputStream bout = new ByteArrayOutputStream();
            try (ObjectOutputStream oout = new ObjectOutputStream(bout)) {
                oout.writeObject(o);
            }
            writeBytes(out, bout.toByteArray());
        } else {
            throw new IOException("Cannot store a " + o.getClass().getName() + " in a vector file");
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        final byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }
}
