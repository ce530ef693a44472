/*
 * Unit tests, run under Robolectric, for several separate runtime helpers: random ranges, Gson
 * adapters for SQL date types, a null-terminated generator sequence, priority ordering of image
 * load tasks, a fading bitmap drawable and the choice of class reference. The random tests feed
 * queued values through Fixed, so each expected result can be traced from the draws, and a queue
 * that runs out fails the test. The fade test moves time with Robolectric's system clock and reads
 * the paint alphas through AlphaCanvas.
 */
package org.lorbevex.evative;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.generator.GeneratorSequence;
import app.image.FadeInBitmapDrawable;
import app.image.ImageLoadTask;
import app.image.PriorityFutureTask;
import app.random.BaseRandom;
import app.random.PerThreadRandom;
import app.random.RandomSource;
import db.sqladapters.SqlTypeAdapters;
import json.ValueParseException;
import platform.PlatformInfo;
import randomimpl.PlatformRandom;
import reflect.bridge.CallableReferenceBase;
import reflect.bridge.JavaClassReference;
import reflect.bridge.ReflectClassReference;
import reflect.bridge.ReflectKClass;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.SequencesKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RuntimePiecesTest {
    /**
     * Default locale from before the test, restored in tearDown so the US locale does not carry
     * over into other tests.
     */
    private Locale saved;

    @Before public void setUp() { // the SQL date formats use English month names and AM/PM
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }
    @After public void tearDown() { Locale.setDefault(saved); }

    /** A random source that hands out the queued values. */
    static final class Fixed extends BaseRandom {
        /**
         * Values come out first in, first out. Drawing from an empty queue throws
         * NoSuchElementException, so a case that uses more draws than it queued fails.
         */
        final Deque<Integer> ints = new ArrayDeque<>();
        final Deque<Long> longs = new ArrayDeque<>();
        /**
         * Only nextInt() and nextLong() are replaced, so each case shows which of the two a range
         * method draws from: int cases queue ints, and long cases whose width is not a power of
         * two queue longs.
         */
        final Random random = new Random() {
            @Override public int nextInt() { return ints.remove(); }
            @Override public long nextLong() { return longs.remove(); }
        };
        static Fixed ints(Integer... v) { Fixed f = new Fixed(); f.ints.addAll(Arrays.asList(v)); return f; }
        static Fixed longs(Long... v) { Fixed f = new Fixed(); f.longs.addAll(Arrays.asList(v)); return f; }
        @Override public Random getRandom() { return random; }
    }

    @Test public void intRangesUseEveryBranchAndRejectEmptyRanges() {
        // Width 18 - 10 = 8. The value -1 has every bit set, so the 3 drawn bits are 7, and 10 + 7
        // = 17.
        assertEquals(17, Fixed.ints(-1).nextIntRange(10, 18));              // 2^3 wide: 3 bits
        // The first value, -1, is rejected for a width of 10, so the result 3 comes from the
        // second value, 26.
        assertEquals(3, Fixed.ints(-1, 26).nextIntRange(0, 10));            // biased draw redrawn
        // Width 2^31: 31 set bits give 2^31 - 1, and -1 + 2^31 - 1 = Integer.MAX_VALUE - 1.
        assertEquals(Integer.MAX_VALUE - 1, Fixed.ints(-1).nextIntRange(-1, Integer.MAX_VALUE)); // 2^31 wide
        // The width of the full int range does not fit in an int. The first value is redrawn, so 7
        // is returned, and the emptied queue shows that both values were used.
        Fixed wide = Fixed.ints(Integer.MAX_VALUE, 7);                      // until is excluded
        assertEquals(7, wide.nextIntRange(Integer.MIN_VALUE, Integer.MAX_VALUE));
        assertTrue(wide.ints.isEmpty());
        // Asking for 0 bits returns 0 even though -1 is queued.
        assertEquals(0, Fixed.ints(-1).nextBits(0));
        // No values are queued, and any draw would throw NoSuchElementException, so this exception
        // shows that the range is checked before anything is drawn.
        assertEquals("Random range is empty: [5, 5).",
                assertThrows(IllegalArgumentException.class, () -> Fixed.ints().nextIntRange(5, 5)).getMessage());
    }

    @Test public void longRangesUseEveryBranchAndRejectEmptyRanges() {
        // These cases queue ints: an 8-wide range is drawn from an int, and -1 gives 100 + 7.
        assertEquals(107L, Fixed.ints(-1).nextLongRange(100, 108));                 // power of two, low word
        // A width of exactly 2^32 takes one int read as unsigned, so -1 becomes 0xFFFFFFFF.
        assertEquals(0xFFFFFFFFL, Fixed.ints(-1).nextLongRange(0, 1L << 32));       // exactly 2^32
        // Width 2^40 takes two ints: -1 supplies the 8 high bits (255), and 5 supplies the low 32
        // bits.
        assertEquals((255L << 32) + 5, Fixed.ints(-1, 5).nextLongRange(0, 1L << 40)); // 8 high bits + low word
        // Width 10 is not a power of two, so longs are drawn: -1 is rejected and 26 gives 3.
        assertEquals(3L, Fixed.longs(-1L, 26L).nextLongRange(0, 10));               // biased draw redrawn
        // Long.MAX_VALUE is the excluded upper bound of the full long range, so the next value, 5,
        // is returned.
        assertEquals(5L, Fixed.longs(Long.MAX_VALUE, 5L).nextLongRange(Long.MIN_VALUE, Long.MAX_VALUE));
        assertEquals("Random range is empty: [5, 5).",
                assertThrows(IllegalArgumentException.class, () -> Fixed.longs().nextLongRange(5, 5)).getMessage());
    }

    @Test public void defaultSourcesDrawInRangeAndPerThreadRandomIsPerThread() throws Exception {
        assertEquals(Integer.valueOf(35), PlatformInfo.version);
        assertTrue(RandomSource.defaultRandom instanceof PlatformRandom);
        // Each draw must stay inside [-3, 4) and [-5, 2^40). The second range is wider than 2^32
        // and has a negative lower bound.
        for (int i = 0; i < 200; i++) {
            int v = RandomSource.sharedRandom.nextIntRange(-3, 4);
            long w = RandomSource.sharedRandom.nextLongRange(-5, 1L << 40);
            assertTrue(v >= -3 && v < 4 && w >= -5 && w < (1L << 40));
        }
        // A reversed range is rejected in the same way as an empty one.
        assertEquals("Random range is empty: [2, 1).", assertThrows(IllegalArgumentException.class,
                () -> RandomSource.sharedRandom.nextLongRange(2, 1)).getMessage());

        PerThreadRandom perThread = new PerThreadRandom();
        Random mine = perThread.getRandom();
        assertSame(mine, perThread.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        // The other thread's Random is read only after join(), so its value is visible here. It
        // must be a different instance.
        Thread t = new Thread(() -> other.set(perThread.getRandom()));
        t.start();
        t.join();
        assertNotSame(mine, other.get());
    }

    /**
     * The field name d makes the JSON path of a bad value $.d.
     */
    static final class Holder { java.sql.Date d; }

    @Test public void sqlAdaptersParseTheirFormatsPassNullAndNameThePathOnBadText() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlTypeAdapters.DATE_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIME_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIMESTAMP_FACTORY).create();
        // The adapters read a month-name date and, on the next line, a 12-hour time, where
        // 03:15:00 PM becomes 15:15:00.
        assertEquals(java.sql.Date.valueOf("2020-01-02"), gson.fromJson("\"Jan 2, 2020\"", java.sql.Date.class));
        assertEquals(Time.valueOf("15:15:00"), gson.fromJson("\"03:15:00 PM\"", Time.class));
        assertNull(gson.fromJson("null", java.sql.Date.class));
        assertNull(gson.fromJson("null", Time.class));
        // A factory returns null for any type other than its own, so Gson moves on to other
        // adapters. The Timestamp factory declines java.util.Date even though Timestamp extends
        // it.
        assertNull(SqlTypeAdapters.DATE_FACTORY.create(gson, TypeToken.get(String.class)));
        assertNull(SqlTypeAdapters.TIMESTAMP_FACTORY.create(gson, TypeToken.get(java.util.Date.class)));

        ValueParseException e = assertThrows(ValueParseException.class,
                () -> gson.fromJson("{\"d\":\"nope\"}", Holder.class));
        // The failure message must hold both the quoted bad text and the JSON path to it.
        assertTrue(e.getMessage(), e.getMessage().contains("'nope'") && e.getMessage().contains("$.d"));
        assertThrows(ValueParseException.class, () -> gson.fromJson("\"25:99\"", Time.class));

        String text = "\"2020-01-02T15:15:00Z\"";
        com.google.gson.TypeAdapter<Timestamp> stamps =
                SqlTypeAdapters.TIMESTAMP_FACTORY.create(gson, TypeToken.get(Timestamp.class));
        // Comparing getTime() avoids Timestamp.equals, which is false for a plain Date. The
        // timestamp adapter must match the milliseconds Gson's own Date parsing gives.
        assertEquals(gson.fromJson(text, java.util.Date.class).getTime(), stamps.fromJson(text).getTime());
        assertNull(stamps.fromJson("null"));
    }

    @Test public void generatorYieldsUntilNullAndThenStops() {
        AtomicInteger calls = new AtomicInteger();
        // Seed 1. Each next element doubles the previous one while it is under 4, and null ends
        // the sequence, giving 1, 2, 4.
        GeneratorSequence<Integer> seq = new GeneratorSequence<>(() -> 1,
                p -> { calls.incrementAndGet(); return p < 4 ? p * 2 : null; });
        assertEquals(Arrays.asList(1, 2, 4), SequencesKt.toList(seq));

        calls.set(0); // hasNext() twice and the calls after the end compute nothing more
        Iterator<Integer> it = seq.iterator();
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertEquals(Integer.valueOf(1), it.next());
        assertEquals(Integer.valueOf(2), it.next());
        assertEquals(Integer.valueOf(4), it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // Three calls of the next function: 1 to 2, 2 to 4, and 4 to null. The extra hasNext() and
        // the next() past the end add none.
        assertEquals(3, calls.get());

        // A null seed gives an empty sequence.
        Iterator<Integer> empty = new GeneratorSequence<Integer>(() -> null, p -> p).iterator();
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::next);
    }

    @Test public void priorityFutureTasksSortHighPriorityFirstThenBySequenceAndRunTheirWork() {
        AtomicInteger runs = new AtomicInteger();
        List<PriorityFutureTask> tasks = new ArrayList<>();
        // Each pair is {priority, sequence}.
        int[][] specs = {{1, 0}, {3, 5}, {2, 1}, {3, 2}, {2, 0}};
        for (int[] s : specs) tasks.add(new PriorityFutureTask(new ImageLoadTask(s[0], s[1], runs::incrementAndGet)));
        // Higher priority sorts first, and within a priority the lower sequence sorts first.
        Collections.sort(tasks);
        List<String> order = new ArrayList<>();
        for (PriorityFutureTask t : tasks) order.add(t.task.priority + "/" + t.task.sequence);
        assertEquals(Arrays.asList("3/2", "3/5", "2/0", "2/1", "1/0"), order);

        // Running the task runs its work once and completes the future.
        tasks.get(0).run();
        assertEquals(1, runs.get());
        assertTrue(tasks.get(0).isDone());
    }

    /** Counts its draws and keeps the alpha it was given. */
    static final class Recording extends Drawable {
        int draws;
        /**
         * Starts at -1, so a drawable never given an alpha can be told apart from one given 0.
         */
        int alpha = -1;
        @Override public void draw(Canvas c) { draws++; }
        @Override public void setAlpha(int a) { alpha = a; }
        @Override public void setColorFilter(ColorFilter cf) {}
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    }

    /** Keeps the paint alpha of each bitmap drawn (both real and legacy Robolectric graphics). */
    static final class AlphaCanvas extends Canvas {
        final List<Integer> alphas = new ArrayList<>();
        AlphaCanvas() { super(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)); }
        @Override public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { alphas.add(p.getAlpha()); }
        @Override public void drawBitmap(Bitmap b, float x, float y, Paint p) { alphas.add(p.getAlpha()); }
    }

    @Test public void fadeDrawsPreviousAndPartialAlphaFor200MsUnlessMemoryOrForced() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Recording previous = new Recording();
        // Built before the clock moves, so the times below count from here.
        FadeInBitmapDrawable d = new FadeInBitmapDrawable(RuntimeEnvironment.getApplication(), bitmap, previous, 2, false, false);
        d.setBounds(0, 0, 4, 4);
        // Both the alpha and the bounds are passed on to the previous drawable.
        d.setAlpha(200);
        assertEquals(200, previous.alpha);
        assertEquals(new Rect(0, 0, 4, 4), previous.getBounds());

        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        AlphaCanvas canvas = new AlphaCanvas();
        d.draw(canvas);
        assertEquals(1, previous.draws);
        assertEquals(Arrays.asList(50), canvas.alphas); // 200 * 50/200 ms
        // The fade scales only the paint used for drawing. The alpha the drawable reports stays
        // 200.
        assertEquals(200, d.getAlpha());
        assertTrue(d.fading);

        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        d.draw(canvas);
        // At 200 ms the fade has ended: the previous drawable is not drawn again, the bitmap gets
        // the full alpha 200, and the previous drawable is let go.
        assertEquals(1, previous.draws);
        assertEquals(Arrays.asList(50, 200), canvas.alphas);
        assertFalse(d.fading);
        assertNull(d.previousDrawable);

        // A fourth argument of 1 instead of 2, or a fifth argument of true, gives a drawable that
        // starts with no fade and keeps no previous drawable.
        for (FadeInBitmapDrawable still : new FadeInBitmapDrawable[] {
                new FadeInBitmapDrawable(RuntimeEnvironment.getApplication(), bitmap, previous, 1, false, false),
                new FadeInBitmapDrawable(RuntimeEnvironment.getApplication(), bitmap, previous, 2, true, false)}) {
            assertFalse(still.fading);
            assertNull(still.previousDrawable);
            still.setAlpha(120);
            AlphaCanvas c = new AlphaCanvas();
            still.draw(c);                                  // at 0 ms a fade would draw alpha 0
            assertEquals(Arrays.asList(120), c.alphas);
        }
        // The drawables that never fade neither draw the previous drawable nor pass alpha 120 to
        // it.
        assertEquals(1, previous.draws);
        assertEquals(200, previous.alpha);
    }

    static final class Ref extends CallableReferenceBase {
        Ref(Class c, boolean javaFallback) { super(null, c, "f", "f()V", javaFallback); }
    }

    @Test public void computeKClassPicksNoneJavaFallbackOrReflectReference() {
        // No class gives no KClass, even with the fallback on.
        assertNull(new Ref(null, true).computeKClass());

        ReflectKClass java = new Ref(String.class, true).computeKClass();
        // With the fallback on, the result is a JavaClassReference. It equals another reference to
        // the same class, with the same hash code, and differs from a reference to another class.
        assertEquals(new JavaClassReference(String.class), java);
        assertEquals(new JavaClassReference(String.class).hashCode(), java.hashCode());
        assertNotEquals(new JavaClassReference(Integer.class), java);
        assertEquals("class java.lang.String (Kotlin reflection is not available)", java.toString());

        // With the fallback off, a ReflectClassReference that wraps the same class is returned.
        ReflectKClass reflected = new Ref(String.class, false).computeKClass();
        assertTrue(reflected instanceof ReflectClassReference);
        assertSame(String.class, reflected.getJavaClass());
    }
}
