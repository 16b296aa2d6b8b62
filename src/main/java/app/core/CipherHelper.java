package app.core;

import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.nio.ByteBuffer;

/** ChaCha20 (RFC 7539, 12-byte nonce) encryption for TaskListener's cipher role. */
public final class CipherHelper {
    private CipherHelper() {
    }

    /** Encrypts what remains of input into output with key and nonce, block counter from 1. */
    public static void seal(byte[] nonce, byte[] key, ByteBuffer output, ByteBuffer input) {
        ChaCha7539Engine engine = new ChaCha7539Engine();
        // ChaCha7539 needs a 32-byte key and a 12-byte nonce; init throws otherwise.
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        // Block 0 is skipped: the stream starts at counter 1.
        engine.skip(64);
        byte[] plain = new byte[input.remaining()];
        // This consumes input up to its limit.
        input.get(plain);
        // The output is exactly as long as the input, with no tag added.
        byte[] sealed = new byte[plain.length];
        engine.processBytes(plain, 0, plain.length, sealed, 0);
        output.put(sealed);
    }
}
