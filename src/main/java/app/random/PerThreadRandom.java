package app.random;

import app.image.PerThreadValue;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Random source backed by a {@link java.util.Random} taken from a {@link PerThreadValue}.
 */
public final class PerThreadRandom extends BaseRandom {
    /** Holds the {@link java.util.Random} instance handed out for the current thread. */
    public final PerThreadValue storage = new PerThreadValue(1);

    public final Random getRandom() {
        Object result = storage.get();
        // Throws if the storage yields null, so callers never get a null Random.
        Intrinsics.checkNotNullExpressionValue(result, "implStorage.get()");
        return (Random)result;
    }
}
