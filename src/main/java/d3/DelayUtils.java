package d3;

import android.content.Context;
import android.view.View;

import app.random.RandomSource;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * View lookups, random picks from a range, job release and the Volley queue, as the screens call
 * them.
 */
public final class DelayUtils {
    private DelayUtils() {
    }

    /** The view with this id inside root, or null. */
    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChildViewById(View root, int id) {
        return findChildView(root, id);
    }

    /** A number in the range, both ends included. */
    public static long randomLong(RandomSource random, LongRange range) {
        return random.nextLongRange(range.getFirst(), range.getLast() + 1);
    }

    public static int randomInt(RandomSource random, IntRange range) {
        return random.nextIntRange(range.getFirst(), range.getLast() + 1);
    }

    /** Cancels what still runs under the job. */
    public static void releaseJob(Job job) {
        JobKt.cancelChildren(job, null);
    }

    /** A request queue for this context. */
    public static RequestQueue with(Context context) {
        return Volley.newRequestQueue(context);
    }
}
