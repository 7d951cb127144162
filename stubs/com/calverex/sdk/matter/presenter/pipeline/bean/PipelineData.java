// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the JSON reply
// of a Matter command sent through a pipeline: its data and the attributes it read.
package com.calverex.sdk.matter.presenter.pipeline.bean;

import java.util.List;

public class PipelineData {
    public String reqType;
    public CommandData data;

    public static class CommandData {
        public String command;
        public Boolean success;
        public List<Attribute> attributes;

        public static class Attribute {
            public long endpointId;
            public long clusterId;
            public long attributeId;
            /** Set when the device answered this attribute with an error status. */
            public Integer code;
            public Object payload;
        }
    }
}
