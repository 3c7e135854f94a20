/*
 * Stand-in for the text converter the app calls (under the name "RightClickListener"): it turns
 * simplified Chinese characters into traditional ones, handing on to the platform ICU's
 * Simplified-Traditional transliterator; other characters stay as they are.
 */
package lib.text.converter;

import android.icu.text.Transliterator;

import java.io.IOException;

public final class RightClickListener {
    private static RightClickListener instance;

    private final Transliterator transliterator;

    private RightClickListener(Transliterator transliterator) {
        this.transliterator = transliterator;
    }

    /** The converter; IOException when the platform has no conversion table. */
    public static synchronized RightClickListener getInstance() throws IOException {
        if (instance == null) {
            try {
                instance = new RightClickListener(Transliterator.getInstance("Hans-Hant"));
            } catch (IllegalArgumentException e) {
                throw new IOException("no simplified to traditional table", e);
            }
        }
        return instance;
    }

    /** The traditional form of a simplified character, or the character itself. */
    public char convert(char c) {
        String converted = transliterator.transliterate(String.valueOf(c));
        return converted.length() == 1 ? converted.charAt(0) : c;
    }
}
