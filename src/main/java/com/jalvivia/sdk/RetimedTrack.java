/*
 * Wraps an H.264/H.265 mp4parser track and replaces its timing so its samples span a given
 * duration at a given frame rate. All other Track methods delegate to the source. getTrackMetaData
 * sets the timescale to frameRate, getSampleDurations spreads the total number of frame ticks
 * across the source's samples, and getDuration sums those same durations.
 */
package com.jalvivia.sdk;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.tracks.AbstractH26XTrack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class RetimedTrack implements Track {
    private AbstractH26XTrack source;
    /**
     * Holds the first 100 computed durations as comma-separated text and is rebuilt on each
     * getSampleDurations call.
     */
    private StringBuffer sampleLog = new StringBuffer();
    /**
     * The target length in milliseconds, combined with frameRate to give the total tick count.
     */
    public double durationMs;
    public int frameRate, sampleCount;

    public RetimedTrack(AbstractH26XTrack src, int fps, long duration) {
        source = src;
        durationMs = duration;
        frameRate = fps;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public List getCompositionTimeEntries() {
        return source.getCompositionTimeEntries();
    }

    /**
     * Recomputes every duration on each call, in frameRate ticks, and refreshes sampleLog and
     * sampleCount as a side effect.
     */
    @Override
    public long getDuration() {
        long result = 0;
        long[] sampleDurations = getSampleDurations();
        for ( long l: sampleDurations )
            result += l;
        return result;
    }

    @Override
    public List getEdits() {
        return source.getEdits();
    }

    @Override
    public String getHandler() {
        return source.getHandler();
    }

    public String getName() {
        return source.getName();
    }

    @Override
    public List getSampleDependencies() {
        return source.getSampleDependencies();
    }

    @Override
    public SampleDescriptionBox getSampleDescriptionBox() {
        return source.getSampleDescriptionBox();
    }

    @Override
    public long[] getSampleDurations() {
        sampleLog.delete(0, sampleLog.length());
        long[] result;
        long[] sampleDurations = source.getSampleDurations();
        result = new long[sampleDurations.length];
        sampleCount = result.length;
        long time = 0;
        // Total ticks are durationMs * frameRate / 1000, spread evenly, with sample i ending at
        // floor((i+1) * sdt). Example: 10000 ms at 30 fps over 200 samples gives sdt 1.5 and
        // durations 1, 2, 1, 2, ... that total 300.
        double frames = durationMs * frameRate / 1000.0;
        double sdt = frames / sampleDurations.length;
        long duration = 0;
        for (int i = 0; i < result.length; i++) {
            duration = (long) ((i+1) * sdt);
            result[i] = duration - time;
            time = duration;
            // Raising zero-length samples to 1 keeps every duration positive; when samples
            // outnumber ticks, the sum then exceeds the target.
            if ( result[i]<1 )
                result[i] = 1;
            if (i<100)
                sampleLog.append(result[i]+",");
        }
        return result;
    }

    @Override
    public Map getSampleGroups() {
        return source.getSampleGroups();
    }

    @Override
    public List getSamples() {
        return source.getSamples();
    }

    @Override
    public SubSampleInformationBox getSubsampleInformationBox() {
        return source.getSubsampleInformationBox();
    }

    @Override
    public long[] getSyncSamples() {
        return source.getSyncSamples();
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        // Sets the timescale on the metadata object the source returns, so one tick equals one
        // frame at frameRate.
        TrackMetaData result = source.getTrackMetaData();
        result.setTimescale(frameRate);
        return result;
    }

}
