// Stand-in for Huawei push (HMS Core, not on Maven Central): a push message; its data is a JSON object of strings.
package com.huawei.hms.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteMessage {
    private final Bundle message;

    public RemoteMessage(Bundle message) {
        this.message = message;
    }

    public String getData() {
        return message.getString("data");
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        String data = getData();
        if (data == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException ignored) {
            // not a JSON object: no entries
        }
        return map;
    }

    public String getFrom() {
        return message.getString("from");
    }

    public String getTo() {
        return message.getString("to");
    }

    public String getMessageId() {
        return message.getString("message_id");
    }

    public long getSentTime() {
        return message.getLong("sent_time");
    }

    public String getMessageType() {
        return message.getString("message_type");
    }

    public int getTtl() {
        return message.getInt("ttl");
    }
}
