/*
 * Builds small JSON command bodies and returns them as bytes for sending. Each builder creates a
 * fresh JSONObject, puts its fields and encodes the text with String.getBytes(), which uses the
 * platform default charset. A JSONException is printed and becomes a null return, so callers must
 * handle null rather than an exception.
 */
package com.xm.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequestBuilder {
    public static byte[] buildCmdJson(int VS) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(XMStreamConstant.channelKey, VS);
            return obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The B to G variants all delegate to buildCmdJson, so for the same VS they produce the same
     * bytes.
     */
    public static byte[] buildCmdJsonB(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildCmdJsonC(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildCmdJsonD(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildCmdJsonE(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildCmdJsonF(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildCmdJsonG(int VS) {
        return buildCmdJson(VS);
    }

    public static byte[] buildBackgroundModeJson(int VS, int back, int mode) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(XMStreamConstant.channelKey, VS);
            obj.put("background", back);
            obj.put("mode", mode);
            return obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildResJson(int VS, int res) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(XMStreamConstant.channelKey, VS);
            obj.put("res", res);
            return obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parameter names differ from the JSON keys: device_id goes to username, password to random,
     * pwd_sign to auth, level to video, audioEn to mic and openVideoSign to res.
     */
    public static byte[] buildLoginJson(String device_id, String password, String pwd_sign, int level, int audioEn, int openVideoSign) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("username", device_id);
            // Taken at build time, so two calls with the same arguments give different bytes.
            obj.put("timestamp", System.currentTimeMillis());
            obj.put("random", password);
            obj.put("auth", pwd_sign);
            obj.put("video", level);
            obj.put("mic", audioEn);
            obj.put("res", openVideoSign);
            return obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildBitrateJson(int channelId, int codeRate) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(XMStreamConstant.channelKey, channelId);
            obj.put("bitrate", codeRate);
            return obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
