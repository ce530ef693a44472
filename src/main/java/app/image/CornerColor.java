package app.image;

import android.graphics.Color;

/**
 * Colour of the corner mark that tells where an image came from: 1 memory (green), 2 disk
 * (blue), 3 network (red).
 */
public final class CornerColor {
    private CornerColor() {
    }

    public static int of(int source) {
        switch (source) {
            case 1:
                return Color.GREEN;
            case 2:
                return Color.BLUE;
            default:
                return Color.RED;
        }
    }
}
