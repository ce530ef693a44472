package util;

import android.view.View;

import app.random.RandomSource;

import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

/**
 * View lookups and random picks from a range, as the screens call them.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The view with this id inside root, or null. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    /** A number in the range, both ends included. */
    public static long randomLong(RandomSource random, LongRange range) {
        return random.nextLongRange(range.getFirst(), range.getLast() + 1);
    }

    public static int randomInt(RandomSource random, IntRange range) {
        return random.nextIntRange(range.getFirst(), range.getLast() + 1);
    }
}
