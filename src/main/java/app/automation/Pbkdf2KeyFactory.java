/*
 * Implements the provider-side factory for PBKDF2 secret keys. Generation accepts only a
 * PBEKeySpec and hands it to Pbkdf2DerivedKey. Key specs can be read back only from PBEKey
 * instances. Translation accepts only keys named "PBKDF2WithHmacSHA512" in "RAW" format and
 * rebuilds them as Pbkdf2DerivedKey when they are not already one. Each of these rejections throws
 * an invalid-key or invalid-spec exception.
 */
package app.automation;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.PBEKeySpec;

public final class Pbkdf2KeyFactory extends SecretKeyFactorySpi {

    @Override
    public final SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        // Any other spec type, and null, fails this instanceof test and is rejected before the
        // cast below.
        if (!(keySpec instanceof PBEKeySpec)) {
            throw new InvalidKeySpecException("Invalid key spec");
        }
        return new Pbkdf2DerivedKey((PBEKeySpec) keySpec);
    }

    @Override
    public final KeySpec engineGetKeySpec(SecretKey secretKey, Class cls) throws InvalidKeySpecException {
        if (!(secretKey instanceof PBEKey)) {
            throw new InvalidKeySpecException("Invalid key format/algorithm");
        } else if (cls != null && PBEKeySpec.class.isAssignableFrom(cls)) {
            PBEKey pBEKey = (PBEKey) secretKey;
            // The key length is given in bits, so a 64-byte encoded key becomes 512.
            return new PBEKeySpec(pBEKey.getPassword(), pBEKey.getSalt(), pBEKey.getIterationCount(), pBEKey.getEncoded().length * 8);
        } else {
            throw new InvalidKeySpecException("Invalid key spec");
        }
    }

    @Override
    public final SecretKey engineTranslateKey(SecretKey secretKey) throws InvalidKeyException {

        // The null test comes first so the two string calls never run on null, and both names are
        // compared ignoring case.
        if (secretKey == null || !secretKey.getAlgorithm().equalsIgnoreCase("PBKDF2WithHmacSHA512") || !secretKey.getFormat().equalsIgnoreCase("RAW")) {
            throw new InvalidKeyException("Invalid key format/algorithm");
        } else if (secretKey instanceof Pbkdf2DerivedKey) {
            // A key already of this implementation type is returned as the same object, not
            // rebuilt.
            return secretKey;
        } else {
            if (secretKey instanceof PBEKey) {
                PBEKey pBEKey = (PBEKey) secretKey;
                try {
                    return new Pbkdf2DerivedKey(new PBEKeySpec(pBEKey.getPassword(), pBEKey.getSalt(), pBEKey.getIterationCount(), pBEKey.getEncoded().length * 8));
                } catch (InvalidKeySpecException e) {
                    // The spec failure is wrapped so callers see the InvalidKeyException this
                    // method declares, with the original kept as its cause.
                    InvalidKeyException invalidKeyException = new InvalidKeyException("Invalid key component(s)");
                    invalidKeyException.initCause(e);
                    throw invalidKeyException;
                }
            } else {
                throw new InvalidKeyException("Invalid key format/algorithm");
            }
        }
    }
}
