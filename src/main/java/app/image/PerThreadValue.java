package app.image;

import java.util.Random;

/**
 * A value of each thread's own; tag 1 holds a java.util.Random.
 */
public final class PerThreadValue extends ThreadLocal<Object> {
    public final int tag;

    public PerThreadValue(int tag) {
        this.tag = tag;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
