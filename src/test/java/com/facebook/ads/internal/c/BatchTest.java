package com.facebook.ads.internal.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad SDK's cache batch: queued downloads run as one batch, whose end is told on the looper of
 * the thread that made the batch.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchTest {
    @Test
    public void batchReportsSuccessOnTheConstructingLooperAndUrlsComeBackThroughTheCacheServer()
            throws InterruptedException {
        b batch = new b(RuntimeEnvironment.getApplication());
        batch.a("https://cdn.test/image.png");
        batch.b("https://cdn.test/video.mp4");
        List<String> heard = new ArrayList<>();
        batch.a(new a() {
            @Override
            public void a() {
                heard.add("done on " + Thread.currentThread().getName());
            }

            @Override
            public void b() {
                heard.add("failed");
            }
        });
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("done on " + Thread.currentThread().getName()), heard);
        assertEquals("https://cdn.test/video.mp4", batch.c("https://cdn.test/video.mp4"));
    }

    @Test
    public void batchesStartedTogetherAllFinish() throws InterruptedException {
        List<String> heard = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            b batch = new b(RuntimeEnvironment.getApplication());
            batch.a("https://cdn.test/" + i + ".png");
            batch.a(new a() {
                @Override
                public void a() {
                    heard.add("done");
                }

                @Override
                public void b() {
                    heard.add("failed");
                }
            });
        }
        for (int i = 0; i < 300 && heard.size() < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.nCopies(10, "done"), heard);
    }
}
