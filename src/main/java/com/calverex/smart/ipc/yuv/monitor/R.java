package com.calverex.smart.ipc.yuv.monitor;

public final class R {
    private R() {

    }

    public static final class styleable {
        private styleable() {

        }

        public static final int YUVMonitorSurfaceView_maxScaleFactor = 0;
        public static final int YUVMonitorSurfaceView_minScaleFactor = 1;
        public static final int YUVMonitorSurfaceView_scalable = 2;
        public static final int YUVMonitorSurfaceView_supportDoubleClick = 3;
        public static final int[] YUVMonitorSurfaceView = {
                R.attr.maxScaleFactor,
                R.attr.minScaleFactor,
                R.attr.scalable,
                R.attr.supportDoubleClick
        };
        public static final int YUVMonitorTextureView_maxScaleFactor = 0;
        public static final int YUVMonitorTextureView_minScaleFactor = 1;
        public static final int YUVMonitorTextureView_scalable = 2;
        public static final int YUVMonitorTextureView_supportDoubleClick = 3;
        public static final int[] YUVMonitorTextureView = {
                R.attr.maxScaleFactor,
                R.attr.minScaleFactor,
                R.attr.scalable,
                R.attr.supportDoubleClick
        };
    }

    public static final class attr {
        private attr() {

        }

        public static final int maxScaleFactor = 0x7f040473;
        public static final int minScaleFactor = 0x7f040489;
        public static final int scalable = 0x7f04067a;
        public static final int supportDoubleClick = 0x7f040771;
    }
}
