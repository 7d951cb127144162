// Stand-in for the native NCNN NanoDet face detector: no model runs here, so detect finds nothing.
package com.xm.tcncentNcnn;

import android.content.res.AssetManager;

public class NCNNNanodet {
    public enum Modelid { Modelid_m, Modelid_m_416 }

    public boolean loadNanodetModel(AssetManager assets, Modelid model, int cpuGpu) {
        return true;
    }

    public void setLog(int level) {
    }

    /**
     * Returns 0 (done) with no results added to the callback.
     */
    public int detect(byte[] yuv, NCNNNanodetCallback callback, int width, int height) {
        return 0;
    }

    public void release() {
    }
}
