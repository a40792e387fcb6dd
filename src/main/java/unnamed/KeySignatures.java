package unnamed;

import javax.crypto.SecretKey;

/**
 * Utility class for KeySignature related operations.
 */
public final class KeySignatures {

    /**
     * Computes a KeySignature given a secret key.
     * 
     * @param key
     *            the key to sign.
     * @return the signature.
     */
    public static KeySignature computeSignature(SecretKey key) {
        try {
            final byte[] sha256hash = CryptoUtil.sha256(key.getEncoded());
            // Only four hash bytes are kept, so distinct keys can share a signature.
            final byte[] sha256signature = new byte[4]; // first four bytes
            System.arraycopy(sha256hash, 0, sha256signature, 0, sha256signature.length);

            // The encoded key length is stored too, e.g. 16 bytes.
            return new KeySignature(sha256signature, key.getEncoded().length);
        } catch (Exception e) {
            throw new RuntimeException("Cannot compute key signature");
        }
    }
}
