package app.random;

import platform.PlatformInfo;

import randomimpl.PlatformRandom;

/**
 * Base of the random sources; derives ranged values from the primitive generators.
 */
public abstract class RandomSource {
    /**
     * Created before defaultRandom is assigned. This is fine because SharedRandom reads
     * defaultRandom only when called.
     */
    public static final SharedRandom sharedRandom = new SharedRandom(0);

    /**
     * Default random source, chosen by the platform version.
     */
    public static final BaseRandom defaultRandom;

    static {
        Integer version = PlatformInfo.version;
        // A null version or 34 and above picks PlatformRandom; older versions use PerThreadRandom.
        defaultRandom = version == null || version >= 34 ? new PlatformRandom() : new PerThreadRandom();
    }

    /** The message of a random range that holds no value. */
    public static String rangeErrorMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * Returns a random Int number between [from] (inclusive) and [until] (exclusive).
     */
    public int nextIntRange(int from, int until) {
        int origin = from;
        int bound = until;
        // Empty or reversed ranges throw, for example (5, 5).
        if (bound <= origin) {
            String message = RandomSource.rangeErrorMessage(origin, bound);
            throw new IllegalArgumentException(message);
        }
        int n = bound - origin;
        // n <= 0 means bound - origin overflowed. A size of exactly 2^31 wraps to MIN_VALUE but is
        // a power of two, so it is drawn below with 31 bits.
        if (n <= 0 && n != Integer.MIN_VALUE) {
            // The range overflows int: draw until a value falls inside it.
            int rnd;
            do {
                rnd = this.nextInt2();
            } while (!(origin <= rnd && rnd < bound));
            return rnd;
        }
        int r;
        int m = n;
        // For a power-of-two size, take log2(m) bits. For example, m = 8 gives nextBits(3), which
        // is 0..7.
        if ((m & -m) == m) {
            r = this.nextBits(31 - Integer.numberOfLeadingZeros(m));
        } else {
            int bits;
            do {
                bits = this.nextInt2() >>> 1;
                r = bits % m;
            } while (m - 1 + (bits - r) < 0);
        }
        return from + r;
    }

    /**
     * Returns a random Long number between [from] (inclusive) and [until] (exclusive).
     */
    public long nextLongRange(long from, long until) {
        long origin = from;
        long bound = until;
        if (bound <= origin) {
            String message = RandomSource.rangeErrorMessage(origin, bound);
            throw new IllegalArgumentException(message);
        }
        long r;
        long n = bound - origin;
        // n <= 0 only when the long subtraction overflowed. That case, including a size of 2^63,
        // uses the draw-until-inside loop.
        if (n > 0) {
            long mask = n;
            if ((mask & -mask) == n) {
                int nBits = (int) n;
                int nHi = (int) (n >>> 32);
                // A power of two has one set bit. If it lies in the low half, only low bits are
                // drawn.
                if (nBits != 0) {
                    int r2 = this.nextBits(31 - Integer.numberOfLeadingZeros(nBits));
                    r = ((long) r2) & 0xffffffffL;
                } else if (nHi == 1) {
                    r = ((long) this.nextInt2()) & 0xffffffffL;
                } else {
                    // Larger powers take the high bits from nHi plus a full low word. For example,
                    // n = 2^40 gives nHi = 256, so 8 high bits and 32 low bits.
                    r = (((long) this.nextBits(31 - Integer.numberOfLeadingZeros(nHi))) << 32) + (((long) this.nextInt2()) & 0xffffffffL);
                }
            } else {
                long m = n;
                long rnd;
                do {
                    rnd = this.nextLong2() >>> 1;
                    r = rnd % m;
                } while (n - 1 + (rnd - r) < 0);
            }
            return from + r;
        }
        // The range overflows long: draw until a value falls inside it.
        do {
            r = this.nextLong2();
        } while (!(origin <= r && r < bound));
        return r;
    }

    /**
     * Returns a random value with at most [bitCount] significant bits.
     */
    public abstract int nextBits(int bitCount);

    /**
     * Returns a random Int number.
     */
    public abstract int nextInt2();

    /**
     * Returns a random Int number between 0 (inclusive) and [until] (exclusive).
     */
    public abstract int nextIntBelow(int until);

    /**
     * Returns a random Long number.
     */
    public abstract long nextLong2();
}
