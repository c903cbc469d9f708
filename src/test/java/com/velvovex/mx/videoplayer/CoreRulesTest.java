/*
 * Checks the app-wide helpers that the screens build on. Two tasks run through TaskScheduler: one
 * fails and one is cancelled while it runs, and the test checks which thread each call lands on.
 * It also round-trips extras through their String form and reaches PlayerSettings readers and
 * writers by reflection, pairing each writer with the readers it must turn off. It pins the time
 * and size bucket texts to worked values and checks the 500 ms click guard of SafeClickListener.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The rules the app-wide framework rests on: tasks and their callbacks, the String form of extras,
 * the settings store and the time formats.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Names of static no-argument PlayerSettings methods returning Boolean. readersOff invokes
     * each one by reflection, so a renamed method fails the test with NoSuchMethodException.
     */
    private static final String[] READERS = {"canControlVolume", "canControlBrightness", "canControlZoom",
            "canControlProgress", "isSeekGestureEnabled", "isDoubleTapEnabled", "isHintGestureEnabled",
            "isOrientationSupported", "isSupported", "isAvailable"};

    /**
     * A worker thread has no Looper, so myLooper() gives null there and the answer is "worker".
     * Only the main thread gives "ui".
     */
    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "ui" : "worker";
    }

    @Test
    public void aTaskExceptionReachesItsCallbackOnTheUiThreadAndACancelledTaskGetsNone() throws Exception {
        final Exception failure = new IOException("disk");
        final List<String> heard = new CopyOnWriteArrayList<>();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);
        // This task blocks on release, so cancel(false) reaches it while it is running, not before
        // it starts. The test expects its callback never to run.
        BackgroundTask cancelled = new BackgroundTask() {
            @Override
            public void execute() throws Exception {
                started.countDown();
                release.await();
                finished.countDown();
            }

            @Override
            public void callback(Exception e) {
                heard.add("cancelled task called back");
            }
        };
        TaskScheduler.execute(cancelled);
        // This task throws from execute on the worker. The expected list shows the exception
        // reaching callback on the main thread, and its message is "disk".
        TaskScheduler.execute(new BackgroundTask() {
            @Override
            public void execute() throws Exception {
                heard.add("execute on " + thread());
                throw failure;
            }

            @Override
            public void callback(Exception e) {
                heard.add("callback on " + thread() + " with " + e.getMessage());
            }
        });
        // Waiting for started makes sure the cancel hits a running task. cancel(false) does not
        // interrupt, so release lets execute finish normally and count down finished.
        started.await();
        cancelled.cancel(false);
        release.countDown();
        finished.await();
        // Callbacks are posted from the worker to the paused main looper. Thirty rounds of a 10 ms
        // sleep followed by idle give them about 300 ms to arrive and be run. Without idle, the
        // callback would stay queued and the list would hold only the execute entry.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("execute on worker", "callback on ui with disk"), heard);
    }

    @Test
    public void serializeRoundTripsASerializableAndPassesNullThrough() {
        ArrayList<String> items = new ArrayList<>(List.of("a.mp4", "b.mkv"));
        // The list goes to a String and back and must come back equal. A null goes through both
        // directions as null.
        assertEquals(items, AppContext.deserialize(AppContext.serialize(items)));
        assertNull(AppContext.serialize(null));
        assertNull(AppContext.deserialize(null));
    }

    /**
     * Returns the reader names, in READERS order, whose value is false. After resetAll the list is
     * empty.
     */
    private static List<String> readersOff() throws Exception {
        List<String> off = new ArrayList<>();
        for (String reader : READERS) {
            if (!(Boolean) PlayerSettings.class.getMethod(reader).invoke(null)) {
                off.add(reader);
            }
        }
        return off;
    }

    @Test
    public void eachReaderAnswersWithTheSettingItsWriterStores() throws Exception {
        Map<String, List<String>> readersOf = new LinkedHashMap<>();
        readersOf.put("setVolume", List.of("canControlVolume"));
        readersOf.put("setBrightness", List.of("canControlBrightness"));
        readersOf.put("setZoom", List.of("canControlZoom"));
        // setForward and setAutoRescan each turn off two readers; every other writer turns off
        // exactly one.
        readersOf.put("setForward", List.of("canControlProgress", "isSeekGestureEnabled"));
        readersOf.put("setDoubleTap", List.of("isDoubleTapEnabled"));
        readersOf.put("setSearchForPosition", List.of("isHintGestureEnabled"));
        readersOf.put("setAutoRotate", List.of("isOrientationSupported"));
        readersOf.put("setAutoRescan", List.of("isSupported", "isAvailable"));
        for (Map.Entry<String, List<String>> writer : readersOf.entrySet()) {
            // Reset before each writer so that a false stored by the previous writer does not show
            // up in this one's result. The empty check first proves that every default is true.
            PlayerSettings.resetAll();
            assertEquals(List.of(), readersOff());
            PlayerSettings.class.getMethod(writer.getKey(), boolean.class).invoke(null, false);
            // The writer's name is the failure message, so a mismatch says which writer turned off
            // the wrong readers.
            assertEquals(writer.getKey(), writer.getValue(), readersOff());
        }
    }

    @Test
    public void timeFormats() {
        // 3725999 ms is 3725.999 s, which is 1 h 2 min 5 s; the fraction of a second is dropped.
        assertEquals("01:02:05", TimeFormatUtils.formatDuration(3725999));
        // 90000000 ms is 25 h: hours do not wrap at 24.
        assertEquals("25:00:00", TimeFormatter.format(90000000));
        assertEquals("<5s", TimeFormatUtils.durationRange(4999));
        // 60000 ms is exactly one minute, so the lower bound of the bucket is inclusive.
        assertEquals(">=1M, <5m", TimeFormatUtils.durationRange(60000));
        // Integer.MAX_VALUE falls in no bucket, and neither does a size of 0 on the next line.
        assertEquals("invalid", TimeFormatUtils.durationRange(Integer.MAX_VALUE));
        assertEquals("invalid", TimeFormatUtils.sizeRange(0));
        // 1048576 * 2048 is 2^31 bytes, exactly 2 GB, which lands on the inclusive lower bound.
        // The L keeps the product from overflowing int.
        assertEquals(">=2GB, <3GB", TimeFormatUtils.sizeRange(1048576 * 2048L));
        // 36 hours back counts as 1 day, so part days are dropped.
        assertEquals(1, TimeFormatUtils.daysSince(System.currentTimeMillis() - 36 * 3600000L));
    }

    @Test
    public void aSecondClickWithin500MsIsDropped() throws InterruptedException {
        final List<View> safe = new ArrayList<>();
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                safe.add(v);
            }
        });
        button.performClick();
        // The second click comes straight after the first, inside the 500 ms window, so it never
        // reaches onSafeClick.
        button.performClick();
        assertEquals(1, safe.size());
        // 510 ms is past the window, so the third click gets through.
        Thread.sleep(510);
        button.performClick();
        assertEquals(2, safe.size());
    }
}
