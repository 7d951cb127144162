// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): the detector's settings.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    final boolean tracking;

    private FaceDetectorOptions(boolean tracking) {
        this.tracking = tracking;
    }

    public static class Builder {
        private boolean tracking;

        /**
         * This stub ignores the mode, as it does for the landmark and classification modes below.
         * In ML Kit these settings take effect: for example, CLASSIFICATION_MODE_ALL produces
         * smile and eye-open probabilities.
         */
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            return this;
        }

        public Builder enableTracking() {
            tracking = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(tracking);
        }
    }
}
