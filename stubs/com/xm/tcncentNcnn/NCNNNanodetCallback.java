// Stand-in for the NCNN detector's result collector.
package com.xm.tcncentNcnn;

import java.util.ArrayList;
import java.util.List;

public class NCNNNanodetCallback {
    private final List<NCNNNanodetResult> results = new ArrayList<>();

    public void onResult(NCNNNanodetResult result) {
        results.add(result);
    }

    public List<NCNNNanodetResult> getResults() {
        return results;
    }

    public void resetList() {
        results.clear();
    }
}
