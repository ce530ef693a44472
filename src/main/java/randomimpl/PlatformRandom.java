package randomimpl;

import app.random.BaseRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random source backed by the platform's {@link ThreadLocalRandom}.
 */
public final class PlatformRandom extends BaseRandom {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
