package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.Map;

/**
 * Takes the reply of a command sent through one pipeline. The timeout guard starts here; a reply
 * after the timeout is dropped, since the timeout has already moved the command on. An error moves
 * the command to the next pipeline, as the timeout does, and the last pipeline's error goes to the
 * caller.
 */
public class MatterPipeline$CommandCallback implements IThingDataCallback<String> {
    public final MatterPipeline pipeline;
    public final TimeoutGuard timeoutGuard;
    public final String reqType;
    public final Map<String, Object> commands;
    public final IThingDataCallback<String> callback;

    public MatterPipeline$CommandCallback(MatterPipeline pipeline, TimeoutGuard timeoutGuard, String reqType, Map<String, Object> commands, IThingDataCallback<String> callback) {
        this.pipeline = pipeline;
        this.timeoutGuard = timeoutGuard;
        this.reqType = reqType;
        this.commands = commands;
        this.callback = callback;
        timeoutGuard.start();
    }

    @Override
    public void onSuccess(String result) {
        if (!timeoutGuard.cancel()) {
            L.w(MatterPipeline.TAG, "reply after timeout dropped: [" + pipeline.getPipelineName() + "]");
            return;
        }
        pipeline.dealResultData(result, callback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (!timeoutGuard.cancel()) {
            return;
        }
        L.w(MatterPipeline.TAG, "command error [" + pipeline.getPipelineName() + "] " + errorCode + ": " + errorMessage);
        if (pipeline.nextPipeline != null) {
            pipeline.nextPipeline.publishCommand2(reqType, commands, callback);
        } else if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
