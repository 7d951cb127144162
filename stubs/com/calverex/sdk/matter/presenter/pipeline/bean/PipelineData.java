// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter.pipeline.bean;

public class PipelineData {
    public com.calverex.sdk.matter.presenter.pipeline.bean.PipelineData.CommandData data;
    public static class CommandData {}
}
