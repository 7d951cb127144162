// Stand-in for the SDK's own H.264 track parser: mp4parser's H264TrackImpl does the parsing.
package com.jalvivia.sdk;

import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;

import java.io.IOException;

public class h264TrackT extends H264TrackImpl {
    public h264TrackT(DataSource dataSource) throws IOException {
        super(dataSource);
    }
}
