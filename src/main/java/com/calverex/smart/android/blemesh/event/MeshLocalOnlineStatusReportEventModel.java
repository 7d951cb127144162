/*
 * Event value naming which node ids are online in one mesh; both values are fixed at construction
 * and have no setters.
 */
package com.calverex.smart.android.blemesh.event;

import java.util.List;

public class MeshLocalOnlineStatusReportEventModel {
    private final String meshId;
    private final List<String> onlineNodeIds;

    /**
     * The list is stored by reference, so later changes made by the caller are visible through
     * getOnlineNodeIds.
     */
    public MeshLocalOnlineStatusReportEventModel(String meshId, List<String> onlineNodeIds) {
        this.meshId = meshId;
        this.onlineNodeIds = onlineNodeIds;
    }

    public String getMeshId() {
        return meshId;
    }

    public List<String> getOnlineNodeIds() {
        return onlineNodeIds;
    }

    @Override
    public String toString() {
        return "MeshLocalOnlineStatusReportEventModel{" +
                "meshId='" + meshId + '\'' +
                ", onlineNodeId='" + onlineNodeIds + '\'' +
                '}';
    }
}
