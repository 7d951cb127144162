/*
 * Holds one device's reported state and settings as a flat Serializable data holder: plain fields
 * for single values, plus nested static beans for grouped values such as storage counters, Wi-Fi
 * entries, radar, PIR, time-of-flight range, feeding time and two auto-response variants. Every
 * accessor stores or returns its field directly, with no checks or conversion, except the two MAC
 * getters, which upper-case on read. Several values exist in more than one place (total, used and
 * free beside StorageBean; vision_state and spotlight_bri beside VisionDTO; time_format beside
 * ZoneCtrlBean), and nothing here keeps those copies in step. No call order is needed; unset
 * object fields read as null and unset numeric fields as 0, except camera_on.
 */
package com.jalvivia.xmapi.bean;

import com.jalvivia.xmapi.bean.xn.AutoResponse_ex;
import com.jalvivia.xmapi.bean.xn.SceneMode_ex;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping members changes it, after which streams written earlier no longer
 * deserialize. Writing an instance also needs every non-null object field to be serializable at
 * runtime, including SceneModeBean, FeedScheduleBean, ActivityArea, PrivacyArea, WorkModeBean and
 * the two imported _ex types; otherwise serialization throws NotSerializableException.
 */
public class DeviceInfo implements Serializable {

    /**
     * Capitalized fields such as this one are assigned in their setters without this., which works
     * only because the parameter differs in case; renaming the parameter to the field's exact name
     * would turn the line into a self-assignment and the setter would silently do nothing.
     */
    private int LockStatus;
    /**
     * Declared long, unlike the int status beside it, so it can hold any 64-bit value; narrowing
     * it to int would truncate anything above 2147483647.
     */
    private long LockStatusTime;
    private int battery;
    private int charge_state;
    /**
     * The only DeviceInfo field with a non-zero initializer: a freshly constructed instance
     * reports 1 here until setCamera_on runs, while every other numeric field starts at 0.
     */
    private int camera_on = 1;
    private int network_type;
    private String cur_ssid;
    private int wifi_signal;
    private int away_state;
    private int speaker_vol;
    private String camera_name;
    private String camera_model;
    private int card_status;
    /**
     * total, used and free are stored apart from the same-named counters inside Storage; setting
     * one group leaves the other at its old value, so readers must know which group was filled.
     */
    private int total;
    private int used;
    private int free;
    private StorageBean Storage;
    private int tones_type;
    private int ring_vol;
    private int speaker_alarm_vol;
    private int osd_logo;
    private int protected_time;
    private int time_format;
    /**
     * A single SceneModeBean, separate from the SceneMode list below; the two have different
     * accessors (getScene_mode and getSceneMode) and are never synchronized.
     */
    private SceneModeBean scene_mode;
    private int motion_detection_switch;
    /**
     * autoResponse and autoRespond are different types with different fields and defaults; each
     * has its own accessor pair and neither is derived from the other.
     */
    private AutoResponseBean autoResponse;
    private AutoRespondBean autoRespond;
    private int alert_voice;
    private int alert_light;
    private int recording_detection_type;
    private String ip_addr;
    /**
     * mac and mac_addr are independent fields with independent accessors; both getters upper-case
     * on read, but one never fills the other.
     */
    private String mac;
    private String mac_addr;
    private String model_name;
    private List<SceneModeBean> SceneMode;
    private SceneMode_ex sceneMode_ex;
    private List<FeedScheduleBean> feed_schedule;
    private int package_detection_switch;
    private int motions_num;
    private int detection_type;
    /**
     * Both zone arrays here and in Privacy_Area are held and handed out by reference, never
     * copied.
     */
    private ActivityArea[] activity_zone_list;
    private int spotlight_bri;
    /**
     * vision_state and spotlight_bri also exist inside VisionDTO; the top-level copies and the
     * nested ones are set and read separately.
     */
    private int vision_state;
    private VisionDTO vision;
    private int mic_status;
    private int light_status;
    private int led_status;
    private LastFeedingTime last_feeding_time;
    private int record_audio_swi;

    private int buzz_sw;
    private int video_quality;
    private int ringtone_volume;
    /**
     * This single field backs two accessor pairs, getHigh_dyna_range_state and getHigh_dyna_range,
     * so writing through either pair changes what both return.
     */
    private int high_dyna_range;
    private int chime_alert_state;
    private int itemPosition;
    /**
     * The WiFi list is separate from CurrentWiFi and SpareWiFi; putting an entry in one place does
     * not add it to the others.
     */
    private List<WiFiBean> WiFi;
    private RadarBean Radar;
    private PIRBean PIR;
    private int SetChargeMode;
    private int SmartSenSwitch;
    private int TOFPeriod;
    private int TOFIntegrateTimes;
    private int ToFStatus;
    private TOFRangeBean TOFRange;
    private int WiFiChannel;
    private AutoResponse_ex autoResponse_ex;
    private WiFiBean CurrentWiFi;
    private WiFiBean SpareWiFi;
    private int SpeakerState;
    private int MirrorMode;
    private int NightVisionMode;
    private int RecordMode;
    private int ConnectionMode;
    private int NotificationMode;
    private int DefaultLocation;
    private int FactoryModel;
    private int LowPowerMode;
    private int HumanTracking;
    private WorkModeBean workMode;
    private ZoneCtrlBean ZoneCtrl;
    private PrivacyArea[] Privacy_Area;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getLockStatus() {
        return LockStatus;
    }

    public void setLockStatus(int lockStatus) {
        LockStatus = lockStatus;
    }

    public long getLockStatusTime() {
        return LockStatusTime;
    }

    public void setLockStatusTime(long lockStatusTime) {
        LockStatusTime = lockStatusTime;
    }

    public int getMotion_detection_switch() {
        return motion_detection_switch;
    }

    public void setMotion_detection_switch(int motion_detection_switch) {
        this.motion_detection_switch = motion_detection_switch;
    }

    public int getLight_status() {
        return light_status;
    }

    public void setLight_status(int light_status) {
        this.light_status = light_status;
    }

    public int getLed_status() {
        return led_status;
    }

    public void setLed_status(int led_status) {
        this.led_status = led_status;
    }

    public int getPackage_detection_switch() {
        return package_detection_switch;
    }

    public void setPackage_detection_switch(int package_detection_switch) {
        this.package_detection_switch = package_detection_switch;
    }

    public int getMic_status() {
        return mic_status;
    }

    public void setMic_status(int mic_status) {
        this.mic_status = mic_status;
    }

    public int getSpotlight_bri() {
        return spotlight_bri;
    }

    public void setSpotlight_bri(int spotlight_bri) {
        this.spotlight_bri = spotlight_bri;
    }

    public int getVision_state() {
        return vision_state;
    }

    public void setVision_state(int vision_state) {
        this.vision_state = vision_state;
    }

    /**
     * Reads the same high_dyna_range field as getHigh_dyna_range; introspection by getter name
     * sees two properties, high_dyna_range_state and high_dyna_range, backed by one value.
     */
    public int getHigh_dyna_range_state() {
        return high_dyna_range;
    }

    public void setHigh_dyna_range_state(int high_dyna_range) {
        this.high_dyna_range = high_dyna_range;
    }

    /**
     * Returns the stored VisionDTO itself, or null if none was set, so changes made to it by the
     * caller are visible in this object.
     */
    public VisionDTO getVision() {
        return vision;
    }

    public void setVision(VisionDTO vision) {
        this.vision = vision;
    }

    public int getChime_alert_state() {
        return chime_alert_state;
    }

    public int getRingtone_volume() {
        return ringtone_volume;
    }

    public void setRingtone_volume(int ringtone_volume) {
        this.ringtone_volume = ringtone_volume;
    }

    public void setChime_alert_state(int chime_alert_state) {
        this.chime_alert_state = chime_alert_state;
    }

    public int getHigh_dyna_range() {
        return high_dyna_range;
    }

    public void setHigh_dyna_range(int high_dyna_range) {
        this.high_dyna_range = high_dyna_range;
    }

    public int getRecord_audio_swi() {
        return record_audio_swi;
    }

    public void setRecord_audio_swi(int record_audio_swi) {
        this.record_audio_swi = record_audio_swi;
    }

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public int getBuzz_sw() {
        return buzz_sw;
    }

    public void setBuzz_sw(int buzz_sw) {
        this.buzz_sw = buzz_sw;
    }

    public int getRing_vol() {
        return ring_vol;
    }

    public void setRing_vol(int ring_vol) {
        this.ring_vol = ring_vol;
    }

    public int getSpeaker_alarm_vol() {
        return speaker_alarm_vol;
    }

    public void setSpeaker_alarm_vol(int speaker_alarm_vol) {
        this.speaker_alarm_vol = speaker_alarm_vol;
    }

    /**
     * The accessor name differs from the field last_feeding_time, so a property derived from this
     * getter is named lastFeedingTime rather than the field's name.
     */
    public LastFeedingTime getLastFeedingTime() {
        return last_feeding_time;
    }

    public void setLastFeedingTime(LastFeedingTime last_feeding_time) {
        this.last_feeding_time = last_feeding_time;
    }

    /**
     * Returns the stored array itself, not a copy, so assigning an element through the result
     * changes this object; null until set.
     */
    public PrivacyArea[] getPrivacy_Area() {
        return Privacy_Area;
    }

    /**
     * Keeps the caller's array reference, so later writes the caller makes to that array show
     * through getPrivacy_Area.
     */
    public void setPrivacy_Area(PrivacyArea[] privacy_Area) {
        Privacy_Area = privacy_Area;
    }

    /**
     * Same by-reference rule as getPrivacy_Area: the returned array is the stored one, or null.
     */
    public ActivityArea[] getActivity_zone_list() {
        return activity_zone_list;
    }

    public void setActivity_zone_list(ActivityArea[] activity_zone_list) {
        this.activity_zone_list = activity_zone_list;
    }

    /**
     * Returns the stored list, not a copy; adding or removing entries through it changes this
     * object.
     */
    public List<FeedScheduleBean> getFeed_schedule() {
        return feed_schedule;
    }

    public void setFeed_schedule(List<FeedScheduleBean> feed_schedule) {
        this.feed_schedule = feed_schedule;
    }

    public ZoneCtrlBean getZoneCtrl() {
        return ZoneCtrl;
    }

    public void setZoneCtrl(ZoneCtrlBean zoneCtrl) {
        ZoneCtrl = zoneCtrl;
    }

    public WorkModeBean getWorkMode() {
        return workMode;
    }

    public void setWorkMode(WorkModeBean workMode) {
        this.workMode = workMode;
    }

    public int getHumanTracking() {
        return HumanTracking;
    }

    public void setHumanTracking(int humanTracking) {
        HumanTracking = humanTracking;
    }

    public int getLowPowerMode() {
        return LowPowerMode;
    }

    public void setLowPowerMode(int lowPowerMode) {
        LowPowerMode = lowPowerMode;
    }

    public int getFactoryModel() {
        return FactoryModel;
    }

    public void setFactoryModel(int factoryModel) {
        FactoryModel = factoryModel;
    }

    public int getDefaultLocation() {
        return DefaultLocation;
    }

    public void setDefaultLocation(int defaultLocation) {
        DefaultLocation = defaultLocation;
    }

    public int getNotificationMode() {
        return NotificationMode;
    }

    public void setNotificationMode(int notificationMode) {
        NotificationMode = notificationMode;
    }

    public int getConnectionMode() {
        return ConnectionMode;
    }

    public void setConnectionMode(int connectionMode) {
        ConnectionMode = connectionMode;
    }

    public int getRecordMode() {
        return RecordMode;
    }

    public void setRecordMode(int recordMode) {
        RecordMode = recordMode;
    }

    public int getNightVisionMode() {
        return NightVisionMode;
    }

    public void setNightVisionMode(int nightVisionMode) {
        NightVisionMode = nightVisionMode;
    }

    /**
     * Returns the stored reference, or null if setAutoResponse_ex was never called.
     */
    public AutoResponse_ex getAutoResponse_ex() {
        return autoResponse_ex;
    }

    public void setAutoResponse_ex(AutoResponse_ex autoResponse_ex) {
        this.autoResponse_ex = autoResponse_ex;
    }

    public int getMirrorMode() {
        return MirrorMode;
    }

    public void setMirrorMode(int mirrorMode) {
        MirrorMode = mirrorMode;
    }

    public int getSpeakerState() {
        return SpeakerState;
    }

    public void setSpeakerState(int speakerState) {
        SpeakerState = speakerState;
    }

    /**
     * The spare entry is a separate reference from CurrentWiFi and from the WiFi list; the same
     * WiFiBean can be stored in several of them, and a change made through one is then seen
     * through all.
     */
    public WiFiBean getSpareWiFi() {
        return SpareWiFi;
    }

    public void setSpareWiFi(WiFiBean spareWiFi) {
        SpareWiFi = spareWiFi;
    }

    public WiFiBean getCurrentWiFi() {
        return CurrentWiFi;
    }

    public void setCurrentWiFi(WiFiBean currentWiFi) {
        CurrentWiFi = currentWiFi;
    }

    /**
     * The doubled Set comes from the field name SetChargeMode: the setter is setSetChargeMode and
     * the property derived from this getter is setChargeMode.
     */
    public int getSetChargeMode() {
        return SetChargeMode;
    }

    public void setSetChargeMode(int setChargeMode) {
        SetChargeMode = setChargeMode;
    }

    public int getSmartSenSwitch() {
        return SmartSenSwitch;
    }

    public void setSmartSenSwitch(int smartSenSwitch) {
        SmartSenSwitch = smartSenSwitch;
    }

    public int getTOFPeriod() {
        return TOFPeriod;
    }

    /**
     * this. is needed here because the parameter carries the field's exact name; without it the
     * value would be assigned back to the parameter and the field would stay unchanged.
     */
    public void setTOFPeriod(int TOFPeriod) {
        this.TOFPeriod = TOFPeriod;
    }

    public int getTOFIntegrateTimes() {
        return TOFIntegrateTimes;
    }

    public void setTOFIntegrateTimes(int TOFIntegrateTimes) {
        this.TOFIntegrateTimes = TOFIntegrateTimes;
    }

    /**
     * The field uses ToF while its neighbours use TOF, so the accessor names differ in case from
     * getTOFPeriod and getTOFRange.
     */
    public int getToFStatus() {
        return ToFStatus;
    }

    public void setToFStatus(int toFStatus) {
        ToFStatus = toFStatus;
    }

    public TOFRangeBean getTOFRange() {
        return TOFRange;
    }

    public void setTOFRange(TOFRangeBean TOFRange) {
        this.TOFRange = TOFRange;
    }

    public int getWiFiChannel() {
        return WiFiChannel;
    }

    public void setWiFiChannel(int wiFiChannel) {
        WiFiChannel = wiFiChannel;
    }

    public RadarBean getRadar() {
        return Radar;
    }

    public void setRadar(RadarBean radar) {
        Radar = radar;
    }

    public PIRBean getPIR() {
        return PIR;
    }

    /**
     * As in setTOFPeriod, the parameter has the field's exact name, so the this. prefix is what
     * makes the store reach the field.
     */
    public void setPIR(PIRBean PIR) {
        this.PIR = PIR;
    }

    public List<WiFiBean> getWiFi() {
        return WiFi;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getWiFi.
     */
    public void setWiFi(List<WiFiBean> wiFi) {
        WiFi = wiFi;
    }


    public int getMotions_num() {
        return motions_num;
    }

    public void setMotions_num(int motions_num) {
        this.motions_num = motions_num;
    }

    public int getAlert_voice() {
        return alert_voice;
    }

    public int getTones_type() {
        return tones_type;
    }

    /**
     * The parameter is named tones_type1 so that the plain assignment below reaches the field
     * instead of a same-named parameter.
     */
    public void setTones_type(int tones_type1) {
        tones_type = tones_type1;
    }

    public void setAlert_voice(int alert_voice) {
        this.alert_voice = alert_voice;
    }

    public int getAlert_light() {
        return alert_light;
    }

    public void setAlert_light(int alert_light) {
        this.alert_light = alert_light;
    }

    public AutoRespondBean getAutoRespond() {
        return autoRespond;
    }

    public void setAutoRespond(AutoRespondBean autoRespond) {
        this.autoRespond = autoRespond;
    }

    public AutoResponseBean getAutoResponse() {
        return autoResponse;
    }

    public void setAutoResponse(AutoResponseBean autoResponse) {
        this.autoResponse = autoResponse;
    }

    public List<SceneModeBean> getSceneMode() {
        return SceneMode;
    }

    /**
     * Replaces the whole SceneMode list reference; the single scene_mode value is left untouched.
     */
    public void setSceneMode(List<SceneModeBean> sceneMode) {
        SceneMode = sceneMode;
    }

    public SceneMode_ex getSceneMode_ex() {
        return sceneMode_ex;
    }

    public void setSceneMode_ex(SceneMode_ex sceneMode_ex) {
        this.sceneMode_ex = sceneMode_ex;
    }

    public int getTime_format() {
        return time_format;
    }

    public void setTime_format(int time_format) {
        this.time_format = time_format;
    }

    public SceneModeBean getScene_mode() {
        return scene_mode;
    }

    public void setScene_mode(SceneModeBean scene_mode) {
        this.scene_mode = scene_mode;
    }

    public int getProtected_time() {
        return protected_time;
    }

    public void setProtected_time(int protected_time) {
        this.protected_time = protected_time;
    }

    public int getOsd_logo() {
        return osd_logo;
    }

    public void setOsd_logo(int osd_logo) {
        this.osd_logo = osd_logo;
    }

    public int getSpeaker_vol() {
        return speaker_vol;
    }

    public void setSpeaker_vol(int speaker_vol) {
        this.speaker_vol = speaker_vol;
    }

    /**
     * Returns the top-level free counter, not Storage.getFree(); the two can disagree.
     */
    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public StorageBean getStorage() {
        return Storage;
    }

    public void setStorage(StorageBean storage) {
        Storage = storage;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public String getCamera_model() {
        return camera_model;
    }

    public void setCamera_model(String camera_model) {
        this.camera_model = camera_model;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public int getDetection_type() {
        return detection_type;
    }

    public void setDetection_type(int detection_type) {
        this.detection_type = detection_type;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getAway_state() {
        return away_state;
    }

    public void setAway_state(int away_state) {
        this.away_state = away_state;
    }

    /**
     * Upper-cases mac with the default locale's case rules on every read, while the stored value
     * keeps whatever case setMac received; for example a stored "ab12" reads back as "AB12", and a
     * null mac stays null.
     */
    public String getMac() {
        if(mac != null) {
            return mac.toUpperCase(Locale.getDefault());
        }
        // Reached only when mac is null, so this returns null.
        return mac;
    }

    /**
     * Stores the value exactly as given; case is normalized only in getMac, so code reading the
     * field directly sees the original case.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCamera_name() {
        return camera_name;
    }

    public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
    }

    public int getWifi_signal() {
        return wifi_signal;
    }

    public void setWifi_signal(int wifi_signal) {
        this.wifi_signal = wifi_signal;
    }

    public String getCur_ssid() {
        return cur_ssid;
    }

    public void setCur_ssid(String cur_ssid) {
        this.cur_ssid = cur_ssid;
    }

    public int getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCharge_state() {
        return charge_state;
    }

    public void setCharge_state(int charge_state) {
        this.charge_state = charge_state;
    }

    /**
     * Same read-time upper-casing as getMac, applied to mac_addr, which is stored and set
     * independently of mac.
     */
    public String getMac_addr() {
        if(mac_addr != null) {
            return mac_addr.toUpperCase(Locale.getDefault());
        }
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public int getRecording_detection_type() {
        return recording_detection_type;
    }

    public void setRecording_detection_type(int recording_detection_type) {
        this.recording_detection_type = recording_detection_type;
    }

    /**
     * Returns 1 on a new instance until setCamera_on is called.
     */
    public int getCamera_on() {
        return camera_on;
    }

    public void setCamera_on(int camera_on) {
        this.camera_on = camera_on;
    }

    /**
     * DistanceMin is an int and DistanceMax a long, so the two bounds have different ranges;
     * nothing here checks that the minimum is below the maximum.
     */
    public static class TOFRangeBean implements Serializable {

        private int DistanceMin;
        private long DistanceMax;

        public int getDistanceMin() {
            return DistanceMin;
        }

        public void setDistanceMin(int distanceMin) {
            DistanceMin = distanceMin;
        }

        public long getDistanceMax() {
            return DistanceMax;
        }

        public void setDistanceMax(long distanceMax) {
            DistanceMax = distanceMax;
        }
    }

    /**
     * One type serves the WiFi list entries, CurrentWiFi and SpareWiFi; each instance carries its
     * own type, ssid and timestamp, and all start at 0 or null.
     */
    public static class WiFiBean implements Serializable {

        private int type;
        private String ssid;
        /**
         * Declared long so it can hold any 64-bit value; the getter and setter pass it through
         * unchanged.
         */
        private long timestamp;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Holds only total and used, with no free or card state, and unlike the sibling beans it does
     * not implement Serializable, so writing an instance with Java serialization throws
     * NotSerializableException.
     */
    public static class FavoritesStorageBean {

        private int total;
        private int used;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }

    /**
     * card_state here and card_status at the top level are separate fields with different names;
     * setting one leaves the other unchanged.
     */
    public static class StorageBean implements Serializable {

        private int card_state;
        private int free;
        private int total;
        private int used;

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }


    /**
     * feed_time is an int and timestamp a long; they are set separately and nothing ties them
     * together.
     */
    public static class LastFeedingTime implements Serializable {

        private int feed_time;
        private long timestamp;

        public int getFeed_time() {
            return feed_time;
        }

        public void setFeed_time(int feed_time) {
            this.feed_time = feed_time;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Unlike most beans here, two of its fields start non-zero: a new instance reads switch 1 and
     * week 62 until the setters change them, while voice starts at 0 and week data at null.
     */
    public static class AutoResponseBean implements Serializable {

        private int auto_response_switch=1;
        private int auto_response_week = 62;
        private int auto_response_voice;
        /**
         * Typed Object, so any value can be stored and callers must cast on read; when the
         * enclosing object is serialized, the value held here must itself be serializable.
         */
        private Object auto_response_week_data;

        public int getAuto_response_switch() {
            return auto_response_switch;
        }

        public void setAuto_response_switch(int auto_response_switch) {
            this.auto_response_switch = auto_response_switch;
        }

        public int getAuto_response_week() {
            return auto_response_week;
        }

        public void setAuto_response_week(int auto_response_week) {
            this.auto_response_week = auto_response_week;
        }

        public int getAuto_response_voice() {
            return auto_response_voice;
        }

        public void setAuto_response_voice(int auto_response_voice) {
            this.auto_response_voice = auto_response_voice;
        }

        public Object getAuto_response_week_data() {
            return auto_response_week_data;
        }

        public void setAuto_response_week_data(Object auto_response_week_data) {
            this.auto_response_week_data = auto_response_week_data;
        }
    }

    /**
     * time_format here is separate from DeviceInfo's own time_format, and time_zone (text) and
     * zone (int) are stored side by side without any check that they agree.
     */
    public static class ZoneCtrlBean implements Serializable {

        private int time_format;
        private String time_zone;
        private int zone;

        public int getTime_format() {
            return time_format;
        }

        public void setTime_format(int time_format) {
            this.time_format = time_format;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        public int getZone() {
            return zone;
        }

        public void setZone(int zone) {
            this.zone = zone;
        }
    }

    /**
     * Only the week field starts non-zero, at 15; switch, from, to and voice start at 0, and
     * nothing checks from against to.
     */
    public static class AutoRespondBean implements Serializable {

        private int auto_respond_switch;
        private int auto_respond_from;
        private int auto_respond_to;
        private int auto_respond_voice;
        private int auto_respond_week=15;

        /**
         * Uses the is prefix while returning int; JavaBeans introspection treats is-prefixed
         * methods as getters only for boolean, so tools that rely on that convention find no
         * readable auto_respond_switch property here.
         */
        public int isAuto_respond_switch() {
            return auto_respond_switch;
        }

        public void setAuto_respond_switch(int auto_respond_switch) {
            this.auto_respond_switch = auto_respond_switch;
        }

        public int getAuto_respond_from() {
            return auto_respond_from;
        }

        public void setAuto_respond_from(int auto_respond_from) {
            this.auto_respond_from = auto_respond_from;
        }

        public int getAuto_respond_to() {
            return auto_respond_to;
        }

        public void setAuto_respond_to(int auto_respond_to) {
            this.auto_respond_to = auto_respond_to;
        }

        public int getAuto_respond_voice() {
            return auto_respond_voice;
        }

        public void setAuto_respond_voice(int auto_respond_voice) {
            this.auto_respond_voice = auto_respond_voice;
        }

        public int getAuto_respond_week() {
            return auto_respond_week;
        }

        public void setAuto_respond_week(int auto_respond_week) {
            this.auto_respond_week = auto_respond_week;
        }
    }

    public static class RadarBean implements Serializable {

        private int radar_sen;
        private int radar_state;

        public int getRadar_sen() {
            return radar_sen;
        }

        public void setRadar_sen(int radar_sen) {
            this.radar_sen = radar_sen;
        }

        public int getRadar_state() {
            return radar_state;
        }

        public void setRadar_state(int radar_state) {
            this.radar_state = radar_state;
        }
    }

    /**
     * Its two fields are public, unlike the other beans, so callers can read or write them
     * directly without going through the accessors.
     */
    public static class PIRBean implements Serializable {

        public int pir_sen;
        public int pir_state;

        public int getPir_sen() {
            return pir_sen;
        }

        public void setPir_sen(int pir_sen) {
            this.pir_sen = pir_sen;
        }

        public int getPir_state() {
            return pir_state;
        }

        public void setPir_state(int pir_state) {
            this.pir_state = pir_state;
        }
    }

    /**
     * Carries the same two values as the top-level vision_state and spotlight_bri fields, but
     * setting either copy never updates the other.
     */
    public static class VisionDTO implements Serializable {

        private int vision_state;
        private int spotlight_bri;

        public int getVision_state() {
            return vision_state;
        }

        public void setVision_state(int vision_state) {
            this.vision_state = vision_state;
        }

        public int getSpotlight_bri() {
            return spotlight_bri;
        }

        public void setSpotlight_bri(int spotlight_bri) {
            this.spotlight_bri = spotlight_bri;
        }
    }
}
