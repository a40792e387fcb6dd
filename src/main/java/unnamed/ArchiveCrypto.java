package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypted backup archives: the file starts with the 8 bytes "tIDE-AES", one byte with the key
 * length, the 4-byte key signature (KeySignatures) and a 16-byte IV, followed by the zip archive
 * encrypted with AES/CBC/PKCS5Padding. A plain zip has no such header.
 */
public final class ArchiveCrypto {

    static final byte[] MAGIC = "tIDE-AES".getBytes(StandardCharsets.US_ASCII);

    private ArchiveCrypto() {
    }

    /**
     * The signature of the key the archive was encrypted with, or null for an archive that is not
     * encrypted.
     */
    public static KeySignature readArchiveInfo(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) return null;
            int keyLength = in.readUnsignedByte();
            byte[] signature = new byte[4];
            in.readFully(signature);
            return new KeySignature(signature, keyLength);
        }
    }

    /**
     * Writes the decrypted archive of the encrypted file into target, bufferSize bytes at a time.
     * A wrong key fails with an IOException (bad padding) or gives an unreadable zip.
     */
    public static void decryptArchive(File encrypted, File target, SecretKey key, int bufferSize, ProgressDialog2 progress)
            throws IOException, GeneralSecurityException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(encrypted)))) {
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) throw new IOException("Not an encrypted archive: " + encrypted);
            in.readUnsignedByte();
            in.readFully(new byte[4]);
            byte[] iv = new byte[16];
            in.readFully(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            long total = encrypted.length();
            long done = 0;
            try (InputStream cin = new CipherInputStream(in, cipher); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[Math.max(16, bufferSize)];
                int n;
                while ((n = cin.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress != null && total > 0) progress.setProgressValue((int) (done * 100 / total), "decrypting");
                }
            }
        }
    }

    /** SHA-1 digest of the file's content. */
    public static byte[] sha1Digest(File file) throws IOException, GeneralSecurityException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) md.update(buffer, 0, n);
        }
        return md.digest();
    }
}
