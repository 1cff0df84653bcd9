/*
 * Stores derived key bytes together with the Mac that goes with them. The key reports the Mac's
 * algorithm name as its own and always reports the "RAW" format. Equality and hashing both use
 * that name, ignoring case, and the byte contents.
 */
package app.automation;

import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class Pbkdf2SecretKey implements SecretKey {

    public final byte[] keyBytes;

    public final Mac mac;

    public Pbkdf2SecretKey(Mac mac, byte[] keyBytes) {
        this.mac = mac;
        this.keyBytes = keyBytes;
    }

    @Override
    public String getAlgorithm() {
        return this.mac.getAlgorithm();
    }

    @Override
    public byte[] getEncoded() {
        // Returns the stored array itself, so any write to the result shows in this key and in its
        // equals and hashCode.
        return this.keyBytes;
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal to this key.
        if (o == null || Pbkdf2SecretKey.class != o.getClass()) {
            return false;
        }

        SecretKey key = (SecretKey) o;

        if (!this.mac.getAlgorithm().equalsIgnoreCase(key.getAlgorithm()) || !Arrays.equals(this.keyBytes, key.getEncoded())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name is lowercased so that names differing only in case, which equals treats as the
        // same, also hash the same. The fixed Locale keeps the lowercasing the same on every
        // device.
        return this.mac.getAlgorithm().toLowerCase(Locale.ENGLISH).hashCode() + (Arrays.hashCode(this.keyBytes) * 41);
    }
}
