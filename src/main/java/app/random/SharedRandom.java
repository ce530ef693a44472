/*
 * Random source that passes every generator call, the ranged ones included, to
 * RandomSource.defaultRandom, so it keeps no generator state of its own.
 */
package app.random;

import java.io.Serializable;

/**
 * Serializable random source that delegates every call to {@link RandomSource#defaultRandom}.
 */
public final class SharedRandom extends RandomSource implements Serializable {
    /**
     * The argument is ignored; RandomSource builds its shared instance with 0.
     */
    public SharedRandom(int i) {}

    public final int nextBits(int bitCount) {
        return RandomSource.defaultRandom.nextBits(bitCount);
    }

    public final int nextInt2() {
        return defaultRandom.nextInt2();
    }

    public final int nextIntBelow(int until) {
        return defaultRandom.nextIntBelow(until);
    }

    /**
     * Overridden so that defaultRandom's own range logic runs, not the inherited logic built on
     * these delegating calls.
     */
    public final int nextIntRange(int from, int until) {
        return defaultRandom.nextIntRange(from, until);
    }

    public final long nextLong2() {
        return defaultRandom.nextLong2();
    }

    public final long nextLongRange(long from, long until) {
        return defaultRandom.nextLongRange(from, until);
    }
}
