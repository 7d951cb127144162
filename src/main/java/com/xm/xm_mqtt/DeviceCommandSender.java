/*
 * Builds JSON command messages for one device, identified by product id and serial number, and
 * publishes them through the shared MQTT client to the publish topic from the client settings.
 * Most setting methods go through sendSetting and buildAppControl, which wrap them in an
 * AppControl envelope. Action methods build their own Action or AppAction envelope instead. These
 * paths end in sendRaw, which stamps a sequence number, publishes, and reports the outcome through
 * onSendResult. For positive message types it also registers a timeout task in the client's
 * pending-request map, keyed by that sequence. arbitraryMessage is separate: it publishes
 * directly, with no seq or timeout, and may trigger a reconnect.
 */
package com.xm.xm_mqtt;

import android.text.TextUtils;

import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.xm.xm_mqtt.bean.XmExpands;
import com.xm.xm_mqtt.bean.XmWakeBean;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCommandSender implements LegacyCommandSender {
  /**
   * Gates the extra wake diagnostics written to SDKLog; it is checked before each write rather
   * than once.
   */
  private ClassChecker featureSwitch = new ClassChecker();
  /**
   * Sequence string of the most recent wake command, set just before that command is sent.
   */
  private String lastSeq;

  @Override
  public void wakeUp(XmWakeBean bean) {
    // Draws a fresh sequence number from the client; callers that need the seq in advance can call
    // wakeUpWithMode with their own.
    int seq = XmMqttClient.getInstance().nextSeq(null);
    wakeUpWithMode(bean, seq);
  }

  @Override
  public void wakeUpWithMode(XmWakeBean xmWakeBean, int seq) {

    // Records the product id on the P2P wake log bean only when the switch is on; the send time is
    // recorded after publishing.
    if (featureSwitch.isEnabled()) {
      SDKLog.get().getP2PWakeBean().setProduct(xmWakeBean.getProductId());
    }

    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();

    try {
      // Milliseconds here, unlike otaUpdate, which sends seconds.
      data.put("timestamp", System.currentTimeMillis());
      data.put("mode", xmWakeBean.getMode());

      // A P2P_flag of 1 gives expands with only product id, serial number and an optional wake
      // key; any other value also adds the p2p product and p2p name. An empty or null wake key is
      // left out in both branches.
      if (xmWakeBean.getP2P_flag() == 1) {

        expands.put(MqttKeys.productIdKey, xmWakeBean.getProductId());
        expands.put(MqttKeys.snKey, xmWakeBean.getSn());

        if (!TextUtils.isEmpty(xmWakeBean.getWakeKey())) {
          expands.put("wake_key", xmWakeBean.getWakeKey());
        }
      } else {
        expands.put(MqttKeys.productIdKey, xmWakeBean.getProductId());
        expands.put(MqttKeys.snKey, xmWakeBean.getSn());

        expands.put(MqttKeys.p2pProductKey, xmWakeBean.getP2p_product());
        expands.put(MqttKeys.p2pNameKey, xmWakeBean.getP2p_name());

        if (!TextUtils.isEmpty(xmWakeBean.getWakeKey())) {
          expands.put("wake_key", xmWakeBean.getWakeKey());
        }
      }

      JSONObject json = new JSONObject();
      json.put("method", "Action");
      json.put("actionId", "WatchDevice");
      json.put(MqttKeys.expandsKey, expands);
      json.put(MqttKeys.payloadKey, data);

      // Stored as a string because sendRaw keys pending requests by string seq; message type 9989
      // is the value sendRaw checks to update the wake status.
      lastSeq = "" + seq;
      sendRaw(9989, XmMqttClient.getInstance().getSetting().getPublish(), json, lastSeq);

      // Runs whether or not sendRaw actually published, since its return value is ignored here.
      if (featureSwitch.isEnabled()) {
        SDKLog.get().getP2PWakeBean().setFlag_send_time(System.currentTimeMillis());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void motionDetectionSwitch(String productId, String sn, int motionDetectionSwitch) {
    // Example: motionDetectionSwitch(p, s, 1) sends msgType 10100 with payload
    // {"motion_detection_switch":1} inside an AppControl envelope.
    sendSetting(productId, sn, 10100, "motion_detection_switch", motionDetectionSwitch);
  }

  @Override
  public void detectionType(String productId, String sn, int type) {
    sendSetting(productId, sn, 10012, "detection_type", type);
  }

  @Override
  public void recordAudioSwitch(String productId, String sn, int state) {
    sendSetting(productId, sn, 10014, "record_audio_swi", state);
  }

  @Override
  public void speakerVolProc(String productId, String sn, int vol) {
    sendSetting(productId, sn, 10015, "speaker_vol", vol);
  }

  @Override
  public void ringVolProc(String productId, String sn, int vol) {
    sendSetting(productId, sn, 10016, "ring_vol", vol);
  }

  @Override
  public void ringtoneVolume(String productId, String sn, int vol) {
    sendSetting(productId, sn, 10802, "ringtone_volume", vol);
  }

  @Override
  public void ddLed(String productId, String sn, int state) {
    sendSetting(productId, sn, 10800, "led_status", state);
  }

  @Override
  public void ddTonesType(String productId, String sn, int state) {
    sendSetting(productId, sn, 10801, "tones_type", state);
  }

  @Override
  public void ddAlertState(String productId, String sn, int state) {
    sendSetting(productId, sn, 10803, "chime_alert_state", state);
  }

  @Override
  public void mirrorModeProc(String productId, String sn, int mode) {
    sendSetting(productId, sn, 10004, "mirror_mode", mode);
  }

  @Override
  public void lightStatusProc(String productId, String sn, boolean state) {
    // Booleans become 1 or 0 because the device settings here are sent as ints.
    sendSetting(productId, sn, 10003, "light_status", state ? 1 : 0);
  }

  @Override
  public void hdrOn(String productId, String sn, boolean state) {
    sendSetting(productId, sn, 10011, "high_dyna_range", state ? 1 : 0);
  }

  @Override
  public void recordWorkMode(String productId, String sn, int work_mode, int clip_length, int re_trigger) {
    // The object named expands here ends up nested in the payload under workMode; config is what
    // becomes the envelope's expands.
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      expands.put("work_mode", work_mode);
      expands.put("clip_length", clip_length);
      expands.put("re_trigger", re_trigger);

      data.put("workMode", expands);

      sendMessage(10005, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void micVolume(String productId, String sn, boolean state, int vol) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      expands.put("mic_state", state ? 1 : 0);
      expands.put("mic_vol", vol);

      data.put("Mic", expands);

      // msgType 10007 is positive, so a timeout entry is registered whenever the settings timeout
      // is positive.
      sendMessage(10007, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void cameraOn(String productId, String sn, boolean on) {
    sendSetting(productId, sn, 10001, "camera_on", on ? 1 : 0);
  }

  @Override
  public void zoneControl(String productId, String sn, int format, int zone, String timeZone) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      expands.put("time_format", format);
      expands.put("zone", zone);
      // timeZone is the only string field here; with org.json, putting a null value removes the
      // key instead of sending null.
      expands.put("time_zone", timeZone);
      data.put("ZoneCtrl", expands);
      sendMessage(10008, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void sceneMode(String productId, String sn, int mode, int videoStatus, int pushStatus, int alarmStatus, int sdAlarmStatus) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      expands.put("scene_mode", mode);
      expands.put("record_state", videoStatus);
      expands.put("push_state", pushStatus);
      expands.put("camera_alarm_state", alarmStatus);
      // sdAlarmStatus is sent as base_alarm_state and alarmStatus as camera_alarm_state.
      expands.put("base_alarm_state", sdAlarmStatus);

      data.put("ScenMode", expands);

      sendMessage(10009, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void autoRespond(String productId, String sn, boolean on, int from, int to, int voice, int week) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      // from, to, voice and week are passed through unchanged; no range is checked here.
      expands.put("auto_respond_switch", on ? 1 : 0);
      expands.put("auto_respond_from", from);
      expands.put("auto_respond_to", to);
      expands.put("auto_respond_voice", voice);
      expands.put("auto_respond_week", week);

      data.put("autoRespond", expands);

      sendMessage(10013, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void pirProc(String productId, String sn, boolean on, int sen) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      expands.put("pir_state", on ? 1 : 0);
      // sen is sent as given, with no range check.
      expands.put("pir_sen", sen);

      data.put("PIR", expands);

      sendMessage(10006, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void senseArea(String productId, String sn, JSONArray jsonArray) {
    JSONObject data = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      // The caller's array is embedded as-is under ActivityZone, so the caller decides its element
      // format.
      data.put("ActivityZone", jsonArray);

      sendMessage(10017, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void formatSDCard(String productId, String sn, int option) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();

    try {
      // FormatSDCard uses literal key names and carries no expire field, unlike the AppControl
      // commands.
      data.put("option", option);
      expands.put("productId", productId);
      expands.put("sn", sn);

      JSONObject json = new JSONObject();
      json.put("method", "Action");
      json.put("actionId", "FormatSDCard");
      json.put("expands", expands);
      json.put("payload", data);

      // Behaves like sendMessage: a fresh seq is drawn for this message.
      sendRaw(10019, XmMqttClient.getInstance().getSetting().getPublish(), json, "" + XmMqttClient.getInstance().nextSeq((XmExpands) null));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void otaUpdate(String productId, String sn) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();

    try {
      data.put("action", 1);
      // Timestamp in seconds; expire below is an absolute time in milliseconds, 30 seconds from
      // now, independent of the configured timeout.
      data.put("timestamp", System.currentTimeMillis() / 1000);
      data.put("mode", 1);

      expands.put(MqttKeys.productIdKey, productId);
      expands.put(MqttKeys.snKey, sn);
      expands.put("expire", System.currentTimeMillis() + 30000);

      JSONObject json = new JSONObject();
      json.put("method", "AppAction");
      json.put("actionId", "CheckOTA");
      json.put(MqttKeys.expandsKey, expands);
      json.put(MqttKeys.payloadKey, data);

      sendMessage(11000, XmMqttClient.getInstance().getSetting().getPublish(), json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void visionProc(String productId, String sn, int type) {
    sendSetting(productId, sn, 10002, "vision_state", type);
  }

  @Override
  public void quickReplyState(String productId, String sn, int state) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();
    try {
      data.put("action", 1);
      // The state argument is sent as the quick reply id.
      data.put("quick_id", state);
      expands.put(MqttKeys.productIdKey, productId);
      expands.put(MqttKeys.snKey, sn);
      expands.put("expire", System.currentTimeMillis() + 30000);

      JSONObject json = new JSONObject();
      json.put("method", "AppAction");
      json.put("actionId", "PlayQuickReply");
      json.put(MqttKeys.expandsKey, expands);
      json.put(MqttKeys.payloadKey, data);

      sendMessage(10018, XmMqttClient.getInstance().getSetting().getPublish(), json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void deleteDevice(String productId, String sn) {
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();

    try {
      // Reset carries no expire field, unlike CheckOTA and PlayQuickReply.
      data.put("action", 1);

      expands.put(MqttKeys.productIdKey, productId);
      expands.put(MqttKeys.snKey, sn);

      JSONObject json = new JSONObject();
      json.put("method", "AppAction");
      json.put("actionId", "Reset");
      json.put(MqttKeys.expandsKey, expands);
      json.put(MqttKeys.payloadKey, data);

      sendMessage(9997, XmMqttClient.getInstance().getSetting().getPublish(), json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void restartDevice(String productId, String sn) {
    // 重启设备
    JSONObject data = new JSONObject();
    JSONObject expands = new JSONObject();

    try {
      data.put("action", 1);

      expands.put(MqttKeys.productIdKey, productId);
      expands.put(MqttKeys.snKey, sn);

      JSONObject json = new JSONObject();
      json.put("method", "AppAction");
      json.put("actionId", "Reboot");
      json.put(MqttKeys.expandsKey, expands);
      json.put(MqttKeys.payloadKey, data);

      sendMessage(9998, XmMqttClient.getInstance().getSetting().getPublish(), json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void logoOn(String productId, String sn, boolean on) {
    // On maps to 2, not 1; off is 0.
    sendSetting(productId, sn, 10010, "osd_logo", on ? 2 : 0);
  }

  @Override
  public void channelString(String key, String sn, JSONObject data) {
    JSONObject expands = new JSONObject();

    try {
      // 包装一层数据
      JSONObject tmp = new JSONObject();
      // data is serialized to a string, so the device receives it as a JSON string field, not a
      // nested object.
      tmp.put("data", data.toString());

      expands.put("productId", key);
      expands.put("sn", sn);
      expands.put("expire", System.currentTimeMillis() + 30000);

      JSONObject json = new JSONObject();
      json.put("method", "AppChannel");
      json.put("expands", expands);
      json.put("payload", tmp);
      // sendRaw later replaces this int seq with the string seq drawn by sendMessage, because put
      // overwrites an existing key.
      json.put("seq", XmMqttClient.getInstance().nextSeq((XmExpands) null));

      // Type 990000 is positive, so this message gets a timeout entry when the settings timeout is
      // positive.
      sendMessage(990000, XmMqttClient.getInstance().getSetting().getPublish(), json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void bleLogcatDev(String key, String data) {
    try {
      JSONObject payload = new JSONObject();
      payload.put("type", "app_ble_receive");

      // Malformed data throws JSONException before anything is built, so nothing is sent; the type
      // object is passed as the extend argument.
      bleBindLog("ble_bind", key, new JSONObject(data), payload);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void screenParams(String productId, String sn, boolean on, int sen, int light) {
    JSONObject data = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, productId);
      config.put(MqttKeys.snKey, sn);

      JSONObject screen = new JSONObject();
      // The sen argument becomes duration and light becomes brightness.
      screen.put("enabled", on ? 1 : 0);
      screen.put("duration", sen);
      screen.put("brightness", light);

      data.put("SCREEN", screen);

      sendMessage(10200, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 组装设置命令
   *
   * @param device  设备ID
   * @param sn      设备Sn
   * @param type    指令码
   * @param key     指令Key
   * @param value   参数
   */
  public void sendSetting(String device, String sn, int type, String key, Object value) {
    JSONObject data = new JSONObject();
    JSONObject config = new JSONObject();

    try {
      config.put(MqttKeys.productIdKey, device);
      config.put(MqttKeys.snKey, sn);

      // Callers here pass ints. Example: cameraOn(p, s, true) gives payload {"camera_on":1},
      // expands {productId, sn, expire} and msgType 10001.
      data.put(key, value);
      sendMessage(type, XmMqttClient.getInstance().getSetting().getPublish(), buildAppControl(null, data, config));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Every caller here passes a null id, so the id field is never written. The expire field is
   * added to the config object the caller passed, changing it in place.
   */
  private JSONObject buildAppControl(String id, JSONObject data, JSONObject config) {
    JSONObject json = new JSONObject();

    try {
      if (!TextUtils.isEmpty(id)) {
        json.put("id", id);
      }

      json.put("method", "AppControl");
      // expire is the current time plus the configured timeout in milliseconds; with a timeout of
      // 5000 and a clock of 1000000 it is 1005000.
      config.put("expire", System.currentTimeMillis() + XmMqttClient.getInstance().getSetting().getOutTime());
      json.put(MqttKeys.expandsKey, config);
      json.put(MqttKeys.payloadKey, data);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return json;
  }

  @Override
  public synchronized int sendMessage(String topic, JSONObject payload) {
    return sendMessage(0, topic, payload);
  }

  public int sendMessage(int msgType, String topic, JSONObject payload) {
    // Each call draws a new seq, so a repeated command gets a different seq.
    return sendRaw(msgType, topic, payload, "" + XmMqttClient.getInstance().nextSeq((XmExpands) null));
  }

  // 返回 1: 已发送, 0: 未发送
  private int sendRaw(int msgType, final String topic, final JSONObject payload, final String seq) {
    // result is what onSendResult receives: -2 for an empty topic, 0 when disconnected, 1 when
    // published and scheduled, and -1 after an exception. The return value is only 1 or 0.
    int result = -1;
    int sent = 0;

    if (TextUtils.isEmpty(topic)) {
      result = -2; // topic 为空, 不进行发送
      XmMqttClient.getInstance().onSendResult(result, msgType, payload);
      return sent;
    }

    // A disconnected client is reported as 0, and nothing is queued for later.
    if (!XmMqttClient.getInstance().isConnected()) {
      XmMqttClient.getInstance().onSendResult(0, msgType, payload);
      return sent;
    }

    try {
      // The seq is written into the payload before serializing, so both the published bytes and
      // the timeout callback's payload carry it; the caller's object is modified.
      payload.put("seq", seq);
      MqttMessage message = new MqttMessage();
      // getBytes uses the platform default charset.
      message.setPayload(payload.toString().getBytes());
      XmMqttClient.getInstance().log("发送 msgType=" + msgType + " seq=" + seq + " :" + payload.toString());
      XmMqttClient.getInstance().getClient().publish(topic, message);

      // Marks the wake status as -1 right after a wake command (type 9989) is published.
      if (featureSwitch.isEnabled() && msgType == 9989) {
        SDKLog.get().getP2PWakeBean().setWake_status(-1);
      }
      // Set right after publish, so an exception while scheduling the timeout still returns 1 even
      // though onSendResult receives -1.
      sent = 1;

      // Timeout tracking needs both a positive message type and a positive timeout setting;
      // otherwise the message is only logged as not queued.
      if (msgType > 0 && XmMqttClient.getInstance().getSetting().getOutTime() > 0) {
        NamedRunnable task = new NamedRunnable(seq, msgType) {
          @Override
          public void run() {
            XmMqttClient.getInstance().log("超时 seq= " + seq);
            // On timeout the original request payload is passed to onMessageReceived as if it were
            // the reply. The task then removes its own handler callback and pending entry, all
            // while holding the settings object's monitor.
            synchronized (XmMqttClient.getInstance().getSetting()) {
              // 延迟任务
              XmMqttClient.getInstance().onMessageReceived(msgType, topic, payload.toString());

              XmMqttClient.getInstance().getHandler().removeCallbacks((Runnable) XmMqttClient.getInstance().getPendingRequests().get(seq));
              XmMqttClient.getInstance().getPendingRequests().remove(seq);
            }
          }
        };

        // Stored before posting, so the entry exists by the time the task can run.
        XmMqttClient.getInstance().getPendingRequests().put(seq, task);
        XmMqttClient.getInstance().getHandler().postDelayed(task, XmMqttClient.getInstance().getSetting().getOutTime());
      }else{
        XmMqttClient.getInstance().log("该消息不添加队列  msgType："+msgType+"  OutTime："+XmMqttClient.getInstance().getSetting().getOutTime());
      }

      result = sent;
    } catch (Exception e) {
      e.printStackTrace();
    }

    XmMqttClient.getInstance().onSendResult(result, msgType, payload);
    return sent;
  }

  @Override
  public void arbitraryMessage(String topic, JSONObject payload) {
    // Unlike sendRaw, this path adds no seq, checks only that a client object exists rather than
    // that it is connected, and schedules no timeout.
    int result = -1;

    if (TextUtils.isEmpty(topic)) {
      result = -2; // topic 为空, 不进行发送
    } else if (XmMqttClient.getInstance().getClient() == null) {
      result = 0;
    } else {
      MqttMessage message = new MqttMessage();
      message.setPayload(payload.toString().getBytes());
      XmMqttClient.getInstance().log("发送 :" + payload.toString());

      try {
        XmMqttClient.getInstance().getClient().publish(topic, message);
        result = 1;
      } catch (MqttException e) {
        e.printStackTrace();
        // A publish failure leaves result at -1.
        result = -1;
      }
    }

    XmMqttClient.getInstance().onSendResult(result, 0, payload);
    // Any outcome other than 1, including an empty topic, calls connect(1) when auto-connect is
    // enabled.
    if (result != 1 && XmMqttClient.getInstance().getSetting().isAutoConnect()) {
      XmMqttClient.getInstance().connect(1);
    }
  }

  @Override
  public void bleBindLog(String action, String mark, JSONObject payload, JSONObject extend) {
    // A null extend is replaced; a non-null one is changed in place when app=android is added.
    if (extend == null) {
      extend = new JSONObject();
    }

    JSONObject sendData = new JSONObject();

    try {
      extend.put("app", "android");

      sendData.put("action", action);
      sendData.put("from", "APP");
      sendData.put("mark", mark);
      sendData.put(MqttKeys.payloadKey, payload);
      sendData.put("extend", extend);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Goes through the msgType 0 path, so log messages get a seq but no timeout.
    sendMessage(MqttKeys.logcatPublishTopic, sendData);
  }
}
