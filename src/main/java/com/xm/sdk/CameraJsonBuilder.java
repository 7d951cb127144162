/*
 * Turns camera command parameters into JSON request bodies and returns each body as a byte array.
 * Nearly every builder starts from newCameraObject, which stamps the serial held in a static
 * field, then adds its own keys and serializes with toString().getBytes(). Call setCameraSn before
 * building, since the serial goes into almost every request, and call setModel before
 * buildVolumeRequest, since the model decides which key that method writes. Most builders catch
 * JSONException, print it and return null, but a few return a partly filled body or an empty
 * request instead, so check the result of each builder you use.
 */
package com.xm.sdk;

import com.xm.sdk.bean.XMCameraInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so it works as a namespace of builder
 * functions; nothing here reads or needs instance state.
 */
public abstract class CameraJsonBuilder {
    /**
     * Serial that newCameraObject copies into the camera_sn key. It stays null until setCameraSn
     * runs, and org.json removes a key whose value is put as null, so requests built before that
     * carry no camera_sn at all.
     */
    private static String cameraSn;
    /**
     * Read only by buildVolumeRequest, where a null or non-matching value selects the default
     * volume key.
     */
    private static String model;

    /**
     * Affects every request built afterwards by any caller, because the field is static; byte
     * arrays returned earlier keep the serial they were built with.
     */
    public static void setCameraSn(String cameraSn) {
        CameraJsonBuilder.cameraSn = cameraSn;
    }

    /**
     * Only buildVolumeRequest looks at this value, so setting it changes nothing else in the
     * produced bodies.
     */
    public static void setModel(String model) {
        CameraJsonBuilder.model = model;
    }

    /**
     * Returns a new object on each call, so builders never share or change one another's bodies.
     * If the put fails, the catch prints the error and still returns the object, which then lacks
     * camera_sn.
     */
    public static JSONObject newCameraObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("camera_sn", cameraSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Same as newCameraObject but takes the serial from the argument and leaves the static field
     * untouched; buildSnRequest uses it to address the serial passed in rather than the stored
     * one.
     */
    public static JSONObject newCameraObjectWithSn(String sn) {
        JSONObject object = new JSONObject();
        try {
            object.put("camera_sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The int argument is written under the status key, not the channel key, so the body holds
     * only camera_sn and status.
     */
    public static byte[] buildStatusRequest(int channel) {
        try {
            JSONObject object = newCameraObject();
            object.put("status", channel);
            // getBytes with no charset argument encodes with the platform default charset, so how
            // non-ASCII text in any string field is encoded depends on that default; this holds
            // for every builder here.
            return object.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            // Null on failure, the contract most builders share; a caller that hands the result
            // straight to a sender must check for it first.
            return null;
        }
    }

    /**
     * The language code is sent as given, with no range check; the body is camera_sn plus
     * language.
     */
    public static byte[] buildLanguageRequest(int language) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("language", language);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Here the try wraps only the puts, so a failure part way keeps the keys already added and the
     * method still returns bytes; it never returns null, unlike most builders.
     */
    public static byte[] buildPtzRequest(int channel, int area, int horizontal, int vertical, int zoom, int step) {
        JSONObject newCameraObject = newCameraObject();
        try {
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("area", area);
            newCameraObject.put("horizontal", horizontal);
            newCameraObject.put("vertical", vertical);
            newCameraObject.put("zoom", zoom);
            newCameraObject.put("step", step);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialization happens outside the try, so even after a caught exception the caller gets
        // whatever the object holds at that point.
        return newCameraObject.toString().getBytes();
    }

    /**
     * The cameraSn argument replaces the camera_sn value set by newCameraObject, so the stored
     * serial is not used here; if the argument is null, org.json removes the key instead.
     */
    public static byte[] buildAxisRequest(int channel, String cameraSn, int enable, int sensitivity, JSONArray axisArray) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("camera_sn", cameraSn);
            newCameraObject.put("sensitivity", sensitivity);
            newCameraObject.put("enable", enable);
            // axis_size is read from the array at call time, so an array of 3 entries gives
            // axis_size 3 alongside the same array under axis. A null axisArray throws
            // NullPointerException here, and the JSONException catch does not handle it.
            newCameraObject.put("axis_size", axisArray.length());
            newCameraObject.put("axis", axisArray);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Coordinates, size, sensitivity and enable are passed through as given, with no check that
     * the start point comes before the end point or lies inside the width and height.
     */
    public static byte[] buildRegionRequest(int channel, int width, int height, int startX, int startY, int endX, int endY, int sensitivity, int enable) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.WIDTH, width);
            // The height is written under the key spelled hight, exactly as in this literal;
            // changing the spelling changes the key the receiver sees.
            newCameraObject.put("hight", height);
            newCameraObject.put("startx", startX);
            newCameraObject.put("starty", startY);
            newCameraObject.put("endx", endX);
            newCameraObject.put("endy", endY);
            newCameraObject.put("sensitivity", sensitivity);
            newCameraObject.put("enable", enable);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The four colour values go under the short keys contrval, hueval, lumaval and satuval, with
     * no range checks.
     */
    public static byte[] buildColorRequest(int channel, int contrast, int hue, int luma, int saturation) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("contrval", contrast);
            newCameraObject.put("hueval", hue);
            newCameraObject.put("lumaval", luma);
            newCameraObject.put("satuval", saturation);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * intervalTime stays a long in the JSON, so values beyond the int range are kept as they are.
     */
    public static byte[] buildPhotoRequest(int channel, int photoNum, int photoMode, long intervalTime, int width, int height) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("photonum", photoNum);
            newCameraObject.put(XMStreamConstant.PHOTO_MODE, photoMode);
            newCameraObject.put("intervalTime", intervalTime);
            newCameraObject.put(XMStreamConstant.WIDTH, width);
            newCameraObject.put(XMStreamConstant.HEIGHT, height);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The caller's array is placed under arminglist; a null array makes org.json remove the key
     * rather than send null.
     */
    public static byte[] buildArmingListRequest(int channel, int type, JSONArray armingList) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            newCameraObject.put("arminglist", armingList);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The body holds channel, control type, alarm number and play_time, all passed through without
     * checks.
     */
    public static byte[] buildAlarmPlayRequest(int channel, int ctrlType, int alarmNo, int playTime) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            newCameraObject.put("alarmno", alarmNo);
            newCameraObject.put("play_time", playTime);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike buildStreamRequest, this does not check version for null; org.json then drops the
     * key, so a null version gives a body with no version field.
     */
    public static byte[] buildTimeRangeRequest(String version, int channel, int bitrate, long start, long end) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.BITRATE, bitrate);
            newCameraObject.put(XMStreamConstant.START_TIME, start);
            newCameraObject.put(XMStreamConstant.END_TIME, end);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.VERSION, version);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the stream request with channel, url, username and type always present and version
     * and bitrate optional.
     */
    public static byte[] buildStreamRequest(int channel, String url, String username, int type, String version, int bitrate) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.URL, url);
            newCameraObject.put(XMStreamConstant.USERNAME, username);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            // The explicit null check leaves version out when absent rather than relying on how
            // put treats null.
            if (version != null) {
                newCameraObject.put(XMStreamConstant.VERSION, version);
            }
            // Zero means the bitrate is left out: bitrate 0 gives a body without the bitrate key,
            // while bitrate 2 adds bitrate 2. So a bitrate of 0 can never be sent through this
            // builder.
            if (bitrate != 0) {
                newCameraObject.put(XMStreamConstant.BITRATE, bitrate);
            }
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The body holds token, ctrlcmd and channel, the same keys as buildTokenOffsetRequest apart
     * from offsettime.
     */
    public static byte[] buildTokenCtrlRequest(int token, int ctrlCmd, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("token", token);
            newCameraObject.put("ctrlcmd", ctrlCmd);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same keys as buildUserRequest plus channel.
     */
    public static byte[] buildNameRequest(int channel, String url, String username) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.URL, url);
            newCameraObject.put(XMStreamConstant.USERNAME, username);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * files is a raw List and each element is cast to String. A non-String element throws
     * ClassCastException, and a null list throws NullPointerException; the JSONException catch
     * handles neither. An empty list still sends an empty files array.
     */
    public static byte[] buildFilesRequest(String dir, List files) {
        try {
            JSONArray fileArray = new JSONArray();
            JSONObject newCameraObject = newCameraObject();
            // The directory goes under the URL constant's key rather than a key of its own.
            newCameraObject.put(XMStreamConstant.URL, dir);
            Iterator it = files.iterator();
            while (it.hasNext()) {
                // Elements keep the list's iteration order.
                fileArray.put((String) it.next());
            }
            newCameraObject.put("files", fileArray);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The body holds camera_sn, url and username and has no channel.
     */
    public static byte[] buildUserRequest(String url, String username) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.URL, url);
            newCameraObject.put(XMStreamConstant.USERNAME, username);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The date string is sent as given, with no format check.
     */
    public static byte[] buildDateRequest(int channel, String date, int type) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("date", date);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * isScan is written as a JSON boolean, true or false, whereas buildCameraListRequest turns its
     * boolean into 1 or 0; the receiver sees different value types for the two.
     */
    public static byte[] buildScanRequest(int channel, boolean isScan) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("scan", isScan);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All four strings are placed under username, random, auth and newpass as given; this method
     * does no hashing or encoding of them.
     */
    public static byte[] buildUserPassRequest(String userName, String random, String auth, String password) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("username", userName);
            newCameraObject.put("random", random);
            newCameraObject.put("auth", auth);
            newCameraObject.put("newpass", password);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the serial argument instead of the stored one, so it does not depend on setCameraSn
     * having run.
     */
    public static byte[] buildSnRequest(String sn, int ctrlType) {
        try {
            JSONObject newCameraObjectWithSn = newCameraObjectWithSn(sn);
            newCameraObjectWithSn.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            return newCameraObjectWithSn.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the object rather than bytes so it can be embedded in the ArmTime array. It starts
     * from newCameraObject, so each day entry also carries camera_sn when the static serial is
     * set. A failure returns the partly filled object instead of null, so the caller's array still
     * receives an element.
     */
    private static JSONObject buildWeekSchedule(String weekday, int isEnable, String startTime, String endTime) {
        JSONObject newCameraObject = newCameraObject();
        try {
            newCameraObject.put("weekday", weekday);
            newCameraObject.put("IsEnable", isEnable);
            newCameraObject.put("StartTime", startTime);
            newCameraObject.put("EndTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newCameraObject;
    }


    /**
     * Folder, channel and file name go under their XMStreamConstant keys; null strings are dropped
     * by org.json rather than sent.
     */
    public static byte[] buildFileRangeRequest(int channel, String dir, String name) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.FOLDER, dir);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.FILE_NAME, name);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Start and end are plain ints under starttime and endtime, the same keys used by
     * buildModeTimeRangeRequest and buildRecModeTimeRequest.
     */
    public static byte[] buildIrModeTimeRequest(int channel, int irMode, int startTime, int endTime) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("irmode", irMode);
            newCameraObject.put("starttime", startTime);
            newCameraObject.put("endtime", endTime);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Body is camera_sn plus channel. Several builders delegate here, so a change to this body
     * changes all of them at once.
     */
    public static byte[] buildChannelRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces the same bytes as buildChannelRequest but repeats the code inline, so a change to
     * buildChannelRequest does not reach this method.
     */
    public static byte[] buildARequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Carries only the control type and no channel, unlike buildFRequestPair, which adds channel.
     */
    public static byte[] buildCRequest(int ctrlType) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Output is identical to buildChannelRequest for the same channel; the code is a separate
     * inline copy.
     */
    public static byte[] buildDRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same camera_sn plus channel body as buildChannelRequest, built inline.
     */
    public static byte[] buildU(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The parameter order here is type then channel, the reverse of buildGRequestPair, which
     * writes the same two keys; both are ints, so swapped arguments compile and send the wrong
     * values.
     */
    public static byte[] buildSRequestPair(int type, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inline copy of the channel-only body.
     */
    public static byte[] buildSRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * sadthr is sent as given, with no range check.
     */
    public static byte[] buildSadThrRequest(int channel, int sadThr) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("sadthr", sadThr);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same channel-only body as buildChannelRequest, built inline.
     */
    public static byte[] buildO(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes channel first; buildCtrlCmdReversedRequest writes the same keys but takes ctrlCmd
     * first.
     */
    public static byte[] buildCtrlCmdRequest(int channel, int ctrlCmd) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("ctrlcmd", ctrlCmd);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inline channel-only body, matching buildChannelRequest byte for byte.
     */
    public static byte[] buildPRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to buildChannelRequest, as do most RequestB builders. buildLRequestB,
     * buildORequestB, buildPRequestB and buildQRequestB repeat the body inline instead. All give
     * identical output for the same channel, but only the delegating ones follow a change to
     * buildChannelRequest.
     */
    public static byte[] buildARequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildBRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildCRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildDRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildERequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildFRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildGRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildHRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildIRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildJRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildKRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    /**
     * Inline copy, so unlike its delegating neighbours it does not follow changes to
     * buildChannelRequest.
     */
    public static byte[] buildLRequestB(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildMRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildNRequestB(int channel) {
        return buildChannelRequest(channel);
    }

    /**
     * Inline copy of the channel-only body, as in buildLRequestB.
     */
    public static byte[] buildORequestB(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inline copy of the channel-only body.
     */
    public static byte[] buildPRequestB(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inline copy of the channel-only body.
     */
    public static byte[] buildQRequestB(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * recaiflag is sent as given alongside the channel.
     */
    public static byte[] buildRecAiFlagRequest(int channel, int recAiFlag) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("recaiflag", recAiFlag);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildFRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildJRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body; buildKRequestPair adds a rate to the same base.
     */
    public static byte[] buildKRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the rate under the RATE constant's key; no range check.
     */
    public static byte[] buildKRequestPair(int channel, int rate) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.RATE, rate);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildNRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildXRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to buildChannelRequest, as buildZRequest does next.
     */
    public static byte[] buildYRequest(int channel) {
        return buildChannelRequest(channel);
    }

    public static byte[] buildZRequest(int channel) {
        return buildChannelRequest(channel);
    }

    /**
     * Channel-only body built inline rather than by delegation.
     */
    public static byte[] buildWRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes channel, type and control type; buildDRequestTriple writes the same three keys but
     * takes ctrlType before type, so the two differ only in argument order.
     */
    public static byte[] buildSRequestTriple(int channel, int type, int ctrlType) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Argument order is channel, ctrlType, type, unlike buildSRequestTriple's channel, type,
     * ctrlType.
     */
    public static byte[] buildDRequestTriple(int channel, int ctrlType, int type) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel plus control type; the same as buildCRequest with a channel added.
     */
    public static byte[] buildFRequestPair(int channel, int ctrlType) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same keys as buildSRequestPair but takes channel first.
     */
    public static byte[] buildGRequestPair(int channel, int type) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes channel and resolution; buildDRequestPair produces identical output.
     */
    public static byte[] buildYRequestPair(int channel, int resolution) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.RESOLUTION, resolution);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same body as buildYRequestPair.
     */
    public static byte[] buildDRequestPair(int channel, int resolution) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.RESOLUTION, resolution);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * enable is an int flag, sent as given.
     */
    public static byte[] buildEnableRequest(int channel, int enable) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("enable", enable);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * mode and time are both sent as plain ints; there is no relation check between them.
     */
    public static byte[] buildModeTimeRequest(int channel, int mode, int time) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("mode", mode);
            newCameraObject.put("time", time);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * recmode alone; buildRecModeTimeRequest adds starttime and endtime to the same key.
     */
    public static byte[] buildRecModeRequest(int channel, int recMode) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("recmode", recMode);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * circflag is sent as given.
     */
    public static byte[] buildCircFlagRequest(int channel, int circFlag) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("circflag", circFlag);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * sensitivity alone; buildSensitivityStatusRequest adds a status value.
     */
    public static byte[] buildSensitivityRequest(int channel, int sensitivity) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("sensitivity", sensitivity);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * mirror_mode is sent as given.
     */
    public static byte[] buildMirrorModeRequest(int channel, int mirrorMode) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("mirror_mode", mirrorMode);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes channel and ctrl; buildCtrlRequestB produces identical output.
     */
    public static byte[] buildCtrlRequest(int channel, int ctrl) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("ctrl", ctrl);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same keys and order as buildCtrlRequest.
     */
    public static byte[] buildCtrlRequestB(int channel, int ctrl) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("ctrl", ctrl);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * irmode alone; buildIrModeTimeRequest adds a start and end time.
     */
    public static byte[] buildIrModeRequest(int channel, int irMode) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("irmode", irMode);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * osd_logo is sent as given.
     */
    public static byte[] buildOsdLogoRequest(int channel, int osdLogo) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("osd_logo", osdLogo);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes channel and toneid; buildToneRequest produces identical output.
     */
    public static byte[] buildToneIdRequest(int channel, int toneId) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("toneid", toneId);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always uses the key volume, whatever the stored model, unlike buildVolumeRequest; of the two
     * builders, only that one switches keys.
     */
    public static byte[] buildVolumeRequestPair(int channel, int volume) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("volume", volume);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same body as buildToneIdRequest.
     */
    public static byte[] buildToneRequest(int channel, int toneId) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("toneid", toneId);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * alarmtime is sent as given.
     */
    public static byte[] buildAlarmTimeRequest(int channel, int alarmTime) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("alarmtime", alarmTime);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key for the volume value depends on the model set through setModel.
     */
    public static byte[] buildVolumeRequest(int channel, int volume) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            // Reads the static field once into a local, so the null check and the prefix test see
            // the same value.
            String currentModel = model;
            // The key is vol when the model starts with the prefix literal here and volume
            // otherwise; a model equal to that prefix plus any suffix gives vol, while a null
            // model or any other value gives volume.
            newCameraObject.put(currentModel != null && currentModel.startsWith("YANTECH-") ? "vol" : "volume", volume);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like buildPtzRequest, only the puts sit in the try, so the method returns bytes even after a
     * caught exception and never returns null.
     */
    public static byte[] buildAreaRequest(int channel, int area) {
        JSONObject newCameraObject = newCameraObject();
        try {
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("area", area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newCameraObject.toString().getBytes();
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildMRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * framerate is written before channel; the values, not the call order, are what the receiver
     * reads.
     */
    public static byte[] buildFramerateRequest(int channel, int framerate) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("framerate", framerate);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes mode before channel; buildBModeRequest has the same signature and output.
     */
    public static byte[] buildAModeRequest(int mode, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("mode", mode);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same body as buildAModeRequest.
     */
    public static byte[] buildBModeRequest(int mode, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("mode", mode);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildERequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildGRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildHRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No channel here; the body is camera_sn plus screenBrightness.
     */
    public static byte[] buildScreenBrightnessRequest(int screenBrightness) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("screenBrightness", screenBrightness);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildLRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildTRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildQ(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildRRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Channel-only body built inline.
     */
    public static byte[] buildVRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildRecordFlagsRequest(int channel, int recordFlags) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            // recordFlags is written under the CTRL_TYPE constant's key, so the body has the same
            // shape as buildFRequestPair.
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, recordFlags);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parameter order is channel, status, sensitivity; both values are ints, so swapped arguments
     * go unnoticed.
     */
    public static byte[] buildSensitivityStatusRequest(int channel, int status, int sensitivity) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("sensitivity", sensitivity);
            newCameraObject.put("status", status);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three record type flags with no channel, each sent as given.
     */
    public static byte[] buildRecordTypesRequest(int alltimerecord, int alarmrecord, int manualrecord) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("alltimerecord", alltimerecord);
            newCameraObject.put("alarmrecord", alarmrecord);
            newCameraObject.put("manualrecord", manualrecord);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes ctrlCmd first, but the output is the same as buildCtrlCmdRequest with the arguments
     * swapped back.
     */
    public static byte[] buildCtrlCmdReversedRequest(int ctrlCmd, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("ctrlcmd", ctrlCmd);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same starttime and endtime keys as buildIrModeTimeRequest, with mode in place of irmode.
     */
    public static byte[] buildModeTimeRangeRequest(int channel, int mode, int start, int end) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("mode", mode);
            newCameraObject.put("starttime", start);
            newCameraObject.put("endtime", end);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same time keys as buildModeTimeRangeRequest, with recmode in place of mode.
     */
    public static byte[] buildRecModeTimeRequest(int channel, int recMode, int start, int end) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("recmode", recMode);
            newCameraObject.put("starttime", start);
            newCameraObject.put("endtime", end);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * token, offsettime and channel; the keys share names with buildTokenCtrlRequest apart from
     * offsettime.
     */
    public static byte[] buildTokenOffsetRequest(int channel, int token, int offsetTime) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("token", token);
            newCameraObject.put("offsettime", offsetTime);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same START_TIME and END_TIME keys as buildTimeRangeRequest but without bitrate or version.
     */
    public static byte[] buildTimeSpanRequest(int channel, long start, long end) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.START_TIME, start);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.END_TIME, end);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Body is only camera_sn, or an empty JSON object when no serial is set. No JSONException is
     * caught here, so it always returns bytes; buildUrlTimeRequest relies on that as its fallback.
     */
    public static byte[] buildEmptyRequest() {
        return newCameraObject().toString().getBytes();
    }

    /**
     * Delegates to buildEmptyRequest; same output.
     */
    public static byte[] buildEmptyRequestB() {
        return buildEmptyRequest();
    }

    /**
     * Delegates to buildEmptyRequest; same output.
     */
    public static byte[] buildEmptyRequestC() {
        return buildEmptyRequest();
    }

    /**
     * Builds one VideoRecordList entry for the channel, with an ArmTime array of seven day entries
     * from Sun to Sat. Every day is enabled and uses the same fixed start and end strings. The
     * channel goes under ChannelOpen, not under the channel key.
     */
    public static byte[] buildVideoRecordScheduleRequest(int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            JSONObject videoRecord = new JSONObject();
            JSONArray videoList = new JSONArray();
            JSONArray armTime = new JSONArray();
            videoRecord.put("ChannelOpen", channel);
            // StreamLvl and IsAllTheTime are fixed at 0; nothing the caller passes can change
            // them.
            videoRecord.put("StreamLvl", 0);
            videoRecord.put("IsAllTheTime", 0);
            // The day entries are added in this order, so the array index runs Sun 0 to Sat 6.
            armTime.put(buildWeekSchedule("Sun", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Mon", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Tue", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Wed", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Thu", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Fri", 1, "000000", "235959"));
            armTime.put(buildWeekSchedule("Sat", 1, "000000", "235959"));
            videoRecord.put("ArmTime", armTime);
            videoList.put(videoRecord);
            newCameraObject.put("VideoRecordList", videoList);
            // VideoRecClose is fixed at 0 and written at the top level, beside the list.
            newCameraObject.put("VideoRecClose", 0);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * recordtime is sent as given.
     */
    public static byte[] buildRecordTimeRequest(int channel, int recordTime) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("recordtime", recordTime);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the channel, one entry per camera with its serial and stream type, and an optional
     * flag.
     */
    public static byte[] buildCameraListWithFlag(int channel, List<XMCameraInfo> cameraList, Integer flag) {
        JSONObject newCameraObject = newCameraObject();
        JSONArray cameraArray = new JSONArray();
        try {
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            // A null list still produces an empty camera array in the body, because the array is
            // put unconditionally below.
            if (cameraList != null) {
                Iterator<XMCameraInfo> it = cameraList.iterator();
                while (it.hasNext()) {
                    XMCameraInfo cameraInfo = it.next();
                    // Each entry has its own catch, so one bad element does not stop the rest: a
                    // list of a, null, b gives two entries, since the NullPointerException from
                    // the null element is caught and printed.
                    try {
                        JSONObject cameraEntry = new JSONObject();
                        cameraEntry.put(XMStreamConstant.SN, cameraInfo.getSn());
                        cameraEntry.put(XMStreamConstant.STREAM_TYPE, cameraInfo.getStreamType());
                        cameraArray.put(cameraEntry);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // A null flag leaves the key out; any other value, including 0, is written.
            if (flag != null) {
                newCameraObject.put(XMStreamConstant.FLAG, flag);
            }
            // The array is put last, after the optional flag, and is always present, possibly
            // empty.
            newCameraObject.put(XMStreamConstant.CAMERA_LIST, cameraArray);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildAlarmNoRequest(int channel, int ctrlType, int alarmNo) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.CTRL_TYPE, ctrlType);
            newCameraObject.put("alarmno", alarmNo);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * domain alone; a null domain is dropped by org.json rather than sent.
     */
    public static byte[] buildDomainRequest(String domain) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("domain", domain);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] buildUrlTimeRequest(String url, int type, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            // The key is the literal url, written separately from the XMStreamConstant.URL key
            // used by other builders.
            newCameraObject.put("url", url);
            newCameraObject.put(XMStreamConstant.TYPE, type);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure this returns the empty request rather than null, so callers of this
            // builder always receive bytes.
            return buildEmptyRequest();
        }
    }

    /**
     * sec is a long, while usec, zone and istwelve are ints, all sent as given.
     */
    public static byte[] buildTimeZoneRequest(long sec, int usec, int zone, int isTwelve) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("sec", sec);
            newCameraObject.put("usec", usec);
            newCameraObject.put("zone", zone);
            newCameraObject.put("istwelve", isTwelve);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * countries is a free string placed as given; sec, zone and time_format go beside it.
     */
    public static byte[] buildCountryTimeRequest(long sec, int zone, String countries, int timeFormat) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("sec", sec);
            newCameraObject.put("countries", countries);
            newCameraObject.put("zone", zone);
            newCameraObject.put("time_format", timeFormat);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The level argument goes under authType, and auto_connect is always 1 regardless of the
     * arguments.
     */
    public static byte[] buildWifiRequest(String ssId, String password, int level, int channel) {
        try {
            JSONObject newCameraObject = newCameraObject();
            newCameraObject.put("ssid", ssId);
            newCameraObject.put("passwd", password);
            newCameraObject.put("authType", level);
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put("auto_connect", 1);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * enabled becomes 1 or 0. Entries carry only the serial, not the stream type that
     * buildCameraListWithFlag adds.
     */
    public static byte[] buildCameraListRequest(int channel, boolean enabled, List<XMCameraInfo> gwCameraList) {
        JSONObject newCameraObject = newCameraObject();
        JSONArray cameraArray = new JSONArray();
        try {
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            newCameraObject.put(XMStreamConstant.ENABLED, enabled ? 1 : 0);
            if (gwCameraList != null) {
                Iterator<XMCameraInfo> it = gwCameraList.iterator();
                while (it.hasNext()) {
                    XMCameraInfo cameraInfo = it.next();
                    // Per-entry catch as in buildCameraListWithFlag: a null element or a throwing
                    // getter skips that entry and keeps the others.
                    try {
                        JSONObject cameraEntry = new JSONObject();
                        cameraEntry.put(XMStreamConstant.SN, cameraInfo.getSn());
                        cameraArray.put(cameraEntry);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // The array is written even when the input list is null, giving an empty list in the
            // body.
            newCameraObject.put(XMStreamConstant.CAMERA_LIST, cameraArray);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as buildCameraListRequest without the enabled key; the loop skips entries that throw in
     * the same way.
     */
    public static byte[] buildCameraListRequestB(int channel, List<XMCameraInfo> gwCameraList) {
        JSONObject newCameraObject = newCameraObject();
        JSONArray cameraArray = new JSONArray();
        try {
            newCameraObject.put(XMStreamConstant.CHANNEL, channel);
            if (gwCameraList != null) {
                for (XMCameraInfo cameraInfo : gwCameraList) {
                    try {
                        JSONObject cameraEntry = new JSONObject();
                        cameraEntry.put(XMStreamConstant.SN, cameraInfo.getSn());
                        cameraArray.put(cameraEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Always present, empty when the list is null or every entry failed.
            newCameraObject.put(XMStreamConstant.CAMERA_LIST, cameraArray);
            return newCameraObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
