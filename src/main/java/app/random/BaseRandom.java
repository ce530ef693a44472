package app.random;

import java.util.Random;

/**
 * Random source that defers its calls to the {@link java.util.Random} instance
 * supplied by subclasses.
 */
public abstract class BaseRandom extends RandomSource {
    public abstract Random getRandom();

    public final int nextBits(int bitCount) {
        // (-bitCount >> 31) is all ones for bitCount > 0 and zero for 0. This makes nextBits(0)
        // return 0, because a shift by 32 would not clear the value.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    public final int nextInt2() {
        return getRandom().nextInt();
    }

    public final int nextIntBelow(int until) {
        return getRandom().nextInt(until);
    }

    public final long nextLong2() {
        return getRandom().nextLong();
    }
}
