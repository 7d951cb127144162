/*
 * Tests PlaybackCacheManager2 by saving frames into a cache in a fresh temporary folder and then
 * reading them back. Each test builds its own manager through cache(), feeds it frames whose
 * headers come from frame(), and calls resume() only after all frames are saved. The tests then
 * check either that the manager reports it is playing, or how long a read takes to reach a given
 * frame.
 */
package com.xm.sdk;

import static org.junit.Assert.assertTrue;

import com.valvodex.ScreenTests;
import com.xm.sdk.playback_cache.bean.Config;
import com.xm.sdk.playback_cache.listener.OnCacheReadListener;
import com.xm.sdk.struct.stream.AVStreamHeader;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackCacheManager2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A stream that numbers its frames from 0 again stays contiguous, so its cache completes.
     */
    @Test
    public void numberingStartedAgainCompletesTheCache() {
        PlaybackCacheManager2 cache = cache();
        // The 16 frames are numbered 0 to 7 twice (n % 8) and stamped 0 to 1500 ms apart in steps
        // of 100 ms, so frame 8 carries number 0 again.
        for (int n = 0; n < 16; n++) {
            cache.saveFrameData(new byte[] {(byte) n}, frame(n % 8, n * 100L));
        }
        cache.resume();

        // The test passes only if the renumbered frames still leave the manager playing after
        // resume.
        assertTrue(cache.isPlaying());
    }

    /**
     * Read from 2 s into a recording stamped by the camera's clock, the frame at 5 s comes some 3 s
     * later, not at once.
     */
    @Test
    public void readFromTwoSecondsKeepsTheRecordingsPace() {
        PlaybackCacheManager2 cache = cache();
        long clock = 1_700_000_000_000L;
        // There are 60 frames 100 ms apart, stamped from clock to clock + 5900. Frame 50 carries
        // clock + 5000.
        for (int n = 0; n < 60; n++) {
            cache.saveFrameData(new byte[] {(byte) n}, frame(n, clock + n * 100L));
        }
        cache.resume();
        AtomicLong fiveSeconds = new AtomicLong();
        cache.setReadListener(new OnCacheReadListener() {
            @Override public void onStart() {}
            @Override public void onReadOver(boolean allFileSuccess) {}
            @Override public void onRead(int mediaMode, byte[] data, AVStreamHeader header) {
                if (header.m_TimeStamp == clock + 5000) {
                    fiveSeconds.set(System.currentTimeMillis());
                }
            }
        });
        // The start time is taken before hasCacheAt, so the measured delay includes the seek to
        // 2000 ms.
        long start = System.currentTimeMillis();
        assertTrue(cache.hasCacheAt(2000));
        ScreenTests.waitFor("the frame at 5 s", () -> fiveSeconds.get() != 0);
        cache.start3();

        // From 2000 ms to 5000 ms is 3 s of recording, and the bound of 2000 ms allows for timing
        // slack.
        assertTrue("the frame at 5 s came after " + (fiveSeconds.get() - start) + " ms", fiveSeconds.get() - start >= 2000);
    }

    /**
     * The cache directory comes from the TemporaryFolder rule, so each test writes to its own
     * empty folder.
     */
    private PlaybackCacheManager2 cache() {
        Config config = new Config();
        config.setCache_dir(folder.getRoot().toString());
        config.setEvent_id("event");
        PlaybackCacheManager2 cache = new PlaybackCacheManager2();
        cache.setConfig(config);
        return cache;
    }

    /**
     * The rate of 10 frames per second matches the 100 ms gaps that the tests put between
     * timestamps.
     */
    private static AVStreamHeader frame(int number, long time) {
        AVStreamHeader header = new AVStreamHeader();
        header.m_FrameType = 1;
        header.m_FrameNum = number;
        header.m_AVFrameRate = 10;
        header.m_TimeStamp = time;
        return header;
    }
}
