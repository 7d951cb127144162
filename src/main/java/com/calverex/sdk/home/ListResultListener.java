/*
 * Receives the batch answer for getDeviceBatch and forwards it to the same
 * HomeBusiness.parseHomeResponses used for the full home load. On success it hands the parse to
 * ThingExecutor's executorBackupPolicy as a Runnable; unlike the home-data and relation listeners,
 * it records no latency on the owner. On failure it forwards the error code and message to the
 * callback when one is set.
 */
package com.calverex.sdk.home;

import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class ListResultListener implements Business.ResultListener<ArrayList<ApiResponeBean>> {
    public final HomeBusiness owner;
    public final ResultCallback2 callback;
    public final long gid;

    public ListResultListener(HomeBusiness owner, ResultCallback2 callback, long gid) {
        this.owner = owner;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> deviceRespBeans, String errorMessage) {
        if (callback != null) {
            callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, final ArrayList<ApiResponeBean> apiResponeBeans, String errorMessage) {
        // The gid and callback fixed at construction are captured by the Runnable, so the parse
        // uses the values this request was built with.
        final long localGid = gid;
        final ResultCallback2 localCallback = callback;
        ThingExecutor.getInstance().executorBackupPolicy(new Runnable() {
            @Override
            public void run() {
                dispatchResult(localGid, apiResponeBeans, localCallback);
            }
        });
    }

    private void dispatchResult(long gid, ArrayList<ApiResponeBean> responses, ResultCallback2 callback) {
        owner.parseHomeResponses(gid, responses, callback);
    }

}
