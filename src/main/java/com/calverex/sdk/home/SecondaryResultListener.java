/*
 * Receives the batch answer for getSecondaryList and forwards it to
 * HomeBusiness.parseSecondaryResponses, which checks the callback for null before delivering. On
 * success it first writes the response time minus the request time to the owner's latencyMsAlt.
 * RelationResultListener writes the same field, so the value reflects whichever of the two
 * finished last. The parse is then handed to ThingExecutor's executorBackupPolicy as a Runnable.
 * On failure it forwards the error code and message to a non-null callback.
 */
package com.calverex.sdk.home;

import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class SecondaryResultListener implements Business.ResultListener<ArrayList<ApiResponeBean>> {
    public final HomeBusiness owner;
    public final ResultCallback2 callback;
    public final long gid;

    public SecondaryResultListener(HomeBusiness owner, ResultCallback2 callback, long gid) {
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
        owner.latencyMsAlt = bizResponse.getApiResopnseTime() - bizResponse.getApiRequestTime();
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
        owner.parseSecondaryResponses(gid, responses, callback);
    }

}
