package app.core;

/**
 * One class for two merged roles: a named marker object (kotlinx Symbol, e.g. CLOSED_EMPTY,
 * UNDEFINED) and a Base32 encoder whose alphabet (32 symbols plus the pad character) is in text.
 */
public final class Base32Encoder {
    public String text;

    public Base32Encoder() {
    }

    /** A marker; kind is the merged class id and carries no state. */
    public Base32Encoder(String text, int kind) {
        this.text = text;
    }

    /** RFC 4648 Base32: every 5 bits pick a symbol; the last block is padded to 8 symbols. */
    public String encodeBase32(byte[] data) {
        // Every 5 bytes give 8 symbols, rounded up; e.g. 6 bytes reserve 16.
        StringBuilder out = new StringBuilder((data.length + 4) / 5 * 8);
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xFF);
            bits += 8;
            while (bits >= 5) {
                // Takes the top 5 unused bits; leftover bits wait at buffer's low end.
                out.append(text.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            // 1 to 4 leftover bits are filled with zero bits on the right; e.g. one byte gives 2
            // symbols plus 6 pads.
            out.append(text.charAt((buffer << (5 - bits)) & 31));
        }
        while (out.length() % 8 != 0) {
            // text must hold at least 33 characters; index 32 is the pad.
            out.append(text.charAt(32));
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return "<" + text + ">";
    }
}
