/*
 * Receives the batch answer for getRelationList and forwards it to
 * HomeBusiness.parseRelationResponses. On success it stores the response time minus the request
 * time in the owner's latencyMsAlt, a field SecondaryResultListener also writes, then hands the
 * parse to ThingExecutor's executorBackupPolicy as a Runnable. On failure it passes the error code
 * and message to the callback when one is set. gid and callback are fixed at construction, so each
 * instance serves one request.
 */
package com.calverex.sdk.home;

import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class RelationResultListener implements Business.ResultListener<ArrayList<ApiResponeBean>> {
    public final HomeBusiness owner;
    public final ResultCallback2 callback;
    public final long gid;

    public RelationResultListener(HomeBusiness owner, ResultCallback2 callback, long gid) {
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
        owner.parseRelationResponses(gid, responses, callback);
    }

}
