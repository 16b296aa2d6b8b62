/*
 * Steps backward through a character sequence one code point at a time and returns each code
 * point's bidi directionality. The caller sets position, and each call moves it back past the code
 * point it read. Low code points are read from a table filled once, and all others go to
 * Character.getDirectionality.
 */
package app.core;

// Reads a text backwards and reports the bidi directionality of each character.
public final class BidiCharacterReader {

    // Cached directionality of the first 1792 code points.
    public static final byte[] directionalityTable = new byte[1792];

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }

    public final int length;
    public char lastChar;
    /**
     * The caller must set this above zero before the first call, because the constructor leaves it
     * at 0 and the read is at position - 1.
     */
    public int position;
    public final CharSequence text;

    public BidiCharacterReader(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    public final byte previousDirectionality() {
        int index = this.position - 1;
        CharSequence seq = this.text;
        char uChar = seq.charAt(index);
        this.lastChar = uChar;
        // A surrogate pair is read as one code point. For example, with a pair at indexes 1 and 2
        // and position 3, the position moves back by two to 1, and lastChar keeps only the low
        // unit.
        if (Character.isLowSurrogate(uChar)) {
            int codePoint = Character.codePointBefore(seq, this.position);
            this.position -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.position--;
        char c = this.lastChar;
        return c < 1792 ? directionalityTable[c] : Character.getDirectionality(c);
    }
}
