package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key and file helpers of the encrypted backups: SHA-256, the AES key derived from a passphrase,
 * and the wiping of a decrypted temporary copy.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    /**
     * AES key of keyLength bytes (16, 24 or 32) taken from the SHA-256 of the passphrase.
     */
    public static SecretKey deriveKey(byte[] passphrase, int keyLength) {
        try {
            byte[] hash = sha256(passphrase);
            SecretKey key = new SecretKeySpec(Arrays.copyOf(hash, keyLength), "AES");
            Arrays.fill(hash, (byte) 0);
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Overwrites the file with zeros, blockSize bytes at a time, then deletes it. The progress
     * dialog, when given, is told the share done.
     */
    public static void wipeFile(File file, int blockSize, ProgressDialog2 progress) {
        if (file == null || !file.isFile()) return;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            byte[] zeros = new byte[Math.max(1, blockSize)];
            long length = raf.length();
            for (long pos = 0; pos < length; pos += zeros.length) {
                raf.write(zeros, 0, (int) Math.min(zeros.length, length - pos));
                if (progress != null && length > 0) progress.setProgressValue((int) (pos * 100 / length), file.getName());
            }
            raf.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        file.delete();
    }
}
