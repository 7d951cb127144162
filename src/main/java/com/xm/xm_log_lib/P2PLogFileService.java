/*
 * Records numbered node events for one session and uploads them as a single JSON log. start clears
 * the node map and marks the session time. report works only while uploading; it sorts each event
 * by its number range into an MQTT, P2P, stream or network list and stamps it with milliseconds
 * since start. end stops the session, builds JSON with header, event type, device id, per-type
 * node groups and device list, passes it to sendLogFile and clears the map. The uploading flag and
 * lastUploadTime come from BaseLogFileService.
 */
package com.xm.xm_log_lib;

import com.xm.core.CS;
import com.xm.core.XmCore;
import com.xm.core.bean.DeviceInfos;
import com.xm.core.bean.NodeTips;
import com.xm.core.server.BaseLogFileService;
import com.xm.core.utils.XmDefinitionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PLogFileService extends BaseLogFileService implements NodeTipsListener {
    /**
     * Maps each CS.Node_Type to a List of NodeTips in the order they were added; start must create
     * it before any node is added.
     */
    public Map nodeMap;
    private DeviceInfos deviceInfos;
    /**
     * Last network type and value, kept so that small changes in the network value are not
     * recorded again.
     */
    private int lastNetworkType;
    private int lastNetworkValue;
    /**
     * Written under CS.event_type in the log.
     */
    public String eventName = "P2P SDK";

    private void addPayload(JSONObject obj) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(CS.run_state, buildNodeArray());
            JSONArray devices = new JSONArray();
            if (deviceInfos != null && deviceInfos.devices != null) {
                try {
                    // An exception here stops the copy but keeps the devices already added.
                    for (String device : deviceInfos.devices) {
                        devices.put(device);
                    }
                } catch (Exception e) {
                }
            }
            payload.put(CS.devices, devices);
            obj.put(CS.payload, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addProperties(JSONObject obj) {
        try {
            JSONObject properties = new JSONObject();
            if (deviceInfos != null) {
                properties.put(CS.did, deviceInfos.did);
            }
            obj.put(CS.properties, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getEventType() {
        return eventName;
    }

    /**
     * The timestamp is the session start, not the time of the build. Returns null if building
     * fails.
     */
    private String buildLogJson() {
        String logJson = null;
        try {
            JSONObject o = new JSONObject();
            o.put(CS.timestamp, lastUploadTime);
            ReportHeader.fillHeader(o, XmCore.get().getContext(), nodeLogName);
            o.put(CS.event_type, getEventType());
            addProperties(o);
            addPayload(o);
            logJson = o.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logJson;
    }

    public void addNetwork(NodeTips node, String tag) {
        addNode(CS.Node_Type.TYPE_Network, node, tag);
    }

    /**
     * A second start while a session is running is ignored, so the nodes and start time stay as
     * they are.
     */
    @Override
    public void start() {
        if (uploading) {
            return;
        }
        lastNetworkType = 0;
        lastNetworkValue = 0;
        uploading = true;
        lastUploadTime = System.currentTimeMillis();
        deviceInfos = null;
        if (nodeMap == null) {
            nodeMap = new HashMap();
        }
        nodeMap.clear();
    }

    public void addMqtt(NodeTips node, String tag) {
        addNode(CS.Node_Type.TYPE_MQTT, node, tag);
    }

    public void addStream(NodeTips node, String tag) {
        addNode(CS.Node_Type.TYPE_Stream, node, tag);
    }

    public void addP2p(NodeTips node, String tag) {
        addNode(CS.Node_Type.TYPE_P2P, node, tag);
    }

    /**
     * Does nothing unless a session is running; a build or send failure is swallowed and the map
     * is cleared either way.
     */
    @Override
    public synchronized void end() {
        if (!uploading) {
            return;
        }
        uploading = false;
        try {
            String logJson = buildLogJson();
            sendLogFile(logJson, 0, 3);
        } catch (Exception e) {
        }
        if (nodeMap != null) {
            nodeMap.clear();
        }
    }

    public void reportMqtt(int nodeType, Integer nodeValue, String tag) {
        addMqtt(new NodeTips(nodeType, XmDefinitionInfo.getMqttInfo(nodeType, nodeValue)), tag);
    }

    public void reportP2p(int nodeType, Integer nodeValue, String tag) {
        addP2p(new NodeTips(nodeType, XmDefinitionInfo.getP2PInfo(nodeType, nodeValue)), tag);
    }

    public void reportStream(int nodeType, Integer nodeValue, String tag) {
        addStream(new NodeTips(nodeType, XmDefinitionInfo.getStreamInfo(nodeType, nodeValue)), tag);
    }

    public void reportNetwork(int type, Integer value, String tag) {
        // Skips a reading of the same type whose value is within 2 of the last one: after a last
        // value of 50, 52 is skipped and 53 becomes a new node. A null value is never skipped and
        // leaves the stored value alone.
        if (value != null && type == lastNetworkType && Math.abs(lastNetworkValue - value) <= 2) {
            return;
        }
        lastNetworkType = type;
        if (value != null) {
            lastNetworkValue = value;
        }
        NodeTips node = new NodeTips(type, XmDefinitionInfo.getNetworkInfo(type, value));
        addNetwork(node, tag);
    }

    /**
     * Gives one group per node type with its mType. For a non-empty list the group also holds the
     * node array, plus sTime and eTime from its first and last entries. A group whose list is
     * empty has only mType. nodeMap must not be null.
     */
    public JSONArray buildNodeArray() {
        JSONArray nodeArray = new JSONArray();
        Set entrySet = nodeMap.entrySet();
        for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            JSONObject nodeGroup = new JSONObject();
            try {
                CS.Node_Type key = (CS.Node_Type) entry.getKey();
                String mType = XmDefinitionInfo.getNodeTypeName(key);
                nodeGroup.put(CS.mType, mType);
                JSONArray nodes = new JSONArray();
                List value = (List) entry.getValue();
                if (value != null && !value.isEmpty()) {
                    Iterator listIterator = value.iterator();
                    while (listIterator.hasNext()) {
                        NodeTips node = (NodeTips) listIterator.next();
                        JSONObject nodeJson = node.toJson();
                        nodes.put(nodeJson);
                    }
                    nodeGroup.put(CS.node, nodes);
                    NodeTips startNode = (NodeTips) value.get(0);
                    nodeGroup.put(CS.sTime, startNode.getTime());
                    NodeTips endNode = (NodeTips) value.get(value.size() - 1);
                    nodeGroup.put(CS.eTime, endNode.getTime());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            nodeArray.put(nodeGroup);
        }
        return nodeArray;
    }

    /**
     * A non-null tag replaces the node's info2; a null tag leaves it as built.
     */
    public void addNode(CS.Node_Type type, NodeTips node, String tag) {
        if (node != null && tag != null) {
            node.setInfo2(tag);
        }
        List nodeList = null;
        if (nodeMap.containsKey(type)) {
            nodeList = (List) nodeMap.get(type);
        }
        if (nodeList == null) {
            nodeList = new ArrayList();
            nodeMap.put(type, nodeList);
        }
        setNodeTime(node);
        nodeList.add(node);
    }

    /**
     * Node time is the milliseconds elapsed since start, cast to int, which is correct only below
     * 2,147,483,647 ms, about 24.8 days.
     */
    private void setNodeTime(NodeTips nodeTips) {
        if (nodeTips != null) {
            long endTime = System.currentTimeMillis();
            long downTime = endTime - lastUploadTime;
            int nodeTime = (int) downTime;
            nodeTips.setTime(nodeTime);
        }
    }

    /**
     * Created on demand and dropped by start, so each session fills its own device info.
     */
    @Override
    public DeviceInfos getDeviceInfos() {
        if (deviceInfos == null) {
            deviceInfos = new DeviceInfos();
        }
        return deviceInfos;
    }

    /**
     * The number range picks the list: 1 to 9998 MQTT, 10000 to 19999 P2P, 20000 to 29999 stream,
     * 30000 to 39999 network. Anything else, such as 0, 9999 or 40000, is dropped.
     */
    @Override
    public void report(int nodeType, Integer nodeValue, String info2) {
        if (!uploading) {
            return;
        }
        try {
            if (nodeType > 0 && nodeType < 9999) {
                reportMqtt(nodeType, nodeValue, info2);
            } else if (nodeType >= 10000 && nodeType < 20000) {
                reportP2p(nodeType, nodeValue, info2);
            } else if (nodeType >= 20000 && nodeType < 30000) {
                reportStream(nodeType, nodeValue, info2);
            } else if (nodeType >= 30000 && nodeType < 40000) {
                reportNetwork(nodeType, nodeValue, info2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
