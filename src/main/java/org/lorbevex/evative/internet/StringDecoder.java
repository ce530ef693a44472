package org.lorbevex.evative.internet;

/**
 * Stand-in for the app's decoder of its own hidden strings. It decodes nothing and gives an
 * empty text, so what is built from its pieces points at no real address.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(int key, String text) {
        return "";
    }
}
