// Stand-in for one NCNN detection: label, probability, box, and the sizes it was found at.
package com.xm.tcncentNcnn;

public class NCNNNanodetResult {
    public int label;
    public float prob;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float scaleX;
    public float scaleY;
    public float r;
    public int orgw;
    public int orgh;
    public int detw;
    public int deth;
}
