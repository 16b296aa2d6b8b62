package app.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * The cipher of the app's hidden strings (BackpressureHelper.decrypt). Hidden data is not decoded
 * in this build: there is no key (CipherKeys) and no decoder, so decrypting fails.
 */
public final class SymmetricCipher {

    /**
     * The key and iv are not kept, so calling init has no effect on decrypt.
     */
    public void init(byte[] key, byte[] iv) {
    }

    public byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        throw new IllegalStateException("hidden data is not decoded in this build");
    }
}
