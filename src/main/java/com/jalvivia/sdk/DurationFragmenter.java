/*
 * Chooses the 1-based sample numbers at which an mp4parser track is split into fragments of
 * roughly fragmentSeconds each. When the track has sync samples, fragments start only on sync
 * samples, and the code picks the one nearest each target time. Without sync samples, boundaries
 * are placed by accumulated sample duration, and the final boundary is then moved back toward the
 * middle of the remaining tail.
 */
package com.jalvivia.sdk;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.Fragmenter;
import com.googlecode.mp4parser.util.Mp4Arrays;

import java.util.Arrays;

public class DurationFragmenter implements Fragmenter {
    private double fragmentSeconds;

    public DurationFragmenter(double seconds) {
        this.fragmentSeconds = seconds;
    }

    @Override
    public long[] sampleNumbers(Track track) {
        // The target fragment length in track timescale units; for example, 2 seconds at timescale
        // 1000 gives 2000.
        long longTargetDurationUnitScaled = (long)(fragmentSeconds * track.getTrackMetaData().getTimescale());
        long[] sampleDurations;
        long[] times = new long[0];
        long[] syncSamples = track.getSyncSamples();
        sampleDurations = track.getSampleDurations();
        if (syncSamples != null && syncSamples.length > 0) {

            long[] trackByteTimesScaled = new long[syncSamples.length];
            long pos = 0;
            long frags = track.getDuration();
            long nextFragment = 0;
            // Records each sync sample's start time by summing the durations before it.
            // binarySearch needs syncSamples sorted ascending, and sync numbers are 1-based, hence
            // i + 1.
            for (int i = 0; i < sampleDurations.length; i++) {
                int index = Arrays.binarySearch(syncSamples, i + 1L);
                if (index >= 0) {
                    trackByteTimesScaled[index] = pos;
                }
                pos += sampleDurations[i];
            }

            // Walks consecutive pairs of sync times. Example with a target of 2000 and sync times
            // 0, 1500, 2500, 4000: the sample at 0 is taken and the target becomes 2000. Then 1500
            // and 2500 are both 500 away, a tie, so neither is taken. Then 2500 beats 4000, and
            // the target becomes 4500.
            for (int a = 0; a < trackByteTimesScaled.length - 1; a++) {
                long start68 = trackByteTimesScaled[a];
                long start51 = trackByteTimesScaled[a + 1];
                if (nextFragment <= start51) {
                    // use 68 if 68 closer nextFragment than 51
                    if (Math.abs(start68 - nextFragment) < Math.abs(start51 - nextFragment)) {
                        times = Mp4Arrays.copyOfAndAppend(times, syncSamples[a]);
                        nextFragment = trackByteTimesScaled[a] + longTargetDurationUnitScaled;
                    }
                }
            }
            // Above, the last sync sample only ever appears as the later half of a pair, so it is
            // added here, without duplication, when more than half a fragment remains after it;
            // for example, a duration of 6000 leaves 2000, which is more than 1000.
            if (frags - trackByteTimesScaled[trackByteTimesScaled.length-1] > longTargetDurationUnitScaled / 2) {
                times = Mp4Arrays.copyOfAndAppend(times, syncSamples[syncSamples.length-1]);
            }
        } else {
            // The first fragment starts at sample 1. The loop begins at index 1, so the first
            // sample's duration isn't counted.
            times = new long[]{1};
            double offset = 0;
            for (int i = 1; i < sampleDurations.length; i++) {
                offset += (double) sampleDurations[i] / track.getTrackMetaData().getTimescale();
                if (offset >= fragmentSeconds) {
                    if (i > 0) {
                        times = Mp4Arrays.copyOfAndAppend(times, i+1);
                    }
                    offset = 0;

                }
            }

            // Moves the last boundary to the midpoint between the boundary before it and the end.
            // Example: ten 0.5 s samples split at 1.5 s give 1, 4, 7, 10; t is 11 - 7 = 4, so the
            // last boundary becomes 9.
            if ( offset<fragmentSeconds && times.length>1 ) {
                long t = sampleDurations.length+1-times[times.length-2];
                times[times.length-1] = times[(times.length-2)]+t/2;
            }
        }
        return times;
    }

}
