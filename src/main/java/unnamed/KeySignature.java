package unnamed;

import java.util.Arrays;

/**
 * Short signature of a secret key: the first bytes of the SHA-256 of the key and the key's length
 * in bytes. An encrypted backup carries the signature of its key, so a passphrase can be checked
 * before decrypting.
 */
public final class KeySignature {

    private final byte[] signature;

    private final int keyLength;

    public KeySignature(byte[] signature, int keyLength) {
        this.signature = signature.clone();
        this.keyLength = keyLength;
    }

    public byte[] getSignature() {
        return signature.clone();
    }

    public int getKeyLength() {
        return keyLength;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeySignature)) return false;
        KeySignature other = (KeySignature) o;
        return keyLength == other.keyLength && Arrays.equals(signature, other.signature);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(signature) * 31 + keyLength;
    }
}
