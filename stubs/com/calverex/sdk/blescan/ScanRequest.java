// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one BLE scan
// request (filter type, duration in ms, tag) and the response its results go to.
package com.calverex.sdk.blescan;

public class ScanRequest {
    private final int type;
    private long duration;
    private final String tag;
    private final LeScanResponse response;

    private ScanRequest(Builder builder) {
        type = builder.type;
        duration = builder.duration;
        tag = builder.tag;
        response = builder.response;
    }

    public int getType() { return type; }
    public long getDuration() { return duration; }
    public void setDuration(long p0) { duration = p0; }
    public String getTag() { return tag; }
    public LeScanResponse getResponse() { return response; }

    @Override
    public String toString() {
        return "ScanRequest{type=" + type + ", duration=" + duration + ", tag=" + tag + "}";
    }

    public static class Builder {
        private int type;
        private long duration;
        private String tag;
        private LeScanResponse response;

        public Builder setType(int type) { this.type = type; return this; }
        public Builder setDuration(long duration) { this.duration = duration; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        public Builder setResponse(LeScanResponse response) { this.response = response; return this; }
        public ScanRequest build() { return new ScanRequest(this); }
    }
}
