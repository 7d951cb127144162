// Stand-in for a class of the device-cloud SDK (its core is not part of this app): asks the cloud
// for the Google Home linking auth code and hands the answer to the presenter's handler (what 1
// with the code, what 2 with the error). The cloud is not here, so the answer is the error
// CLOUD_UNAVAILABLE.
package com.calverex.smart.google_flip.model;

import android.content.Context;
import android.os.Handler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.network.Business;

public class GoogleFlipModel {
    private final Context context;
    private final Handler handler;

    public GoogleFlipModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void getAuthCode() {
        handler.obtainMessage(2, new Result(Business.CLOUD_UNAVAILABLE, "the device cloud is not available")).sendToTarget();
    }

    public void onDestroy() { handler.removeMessages(2); }
}
