/*
 * Holds the state of one base unit as a mutable bean: identity strings, network details, storage
 * card figures, sharing and status values, and the list of cameras attached to it as
 * XMRspCameraInfo objects. Every field is private and reached through its own getter and setter.
 * No method relates one field to another, so camera_total, the list size and the three card
 * figures each hold only what was last set. The one computed read is the device name, which falls
 * back to the serial number when the name is null or zero-length.
 */
package com.jalvivia.xmapi.entity;

import android.text.TextUtils;

import java.util.List;

public class XMRspBaseHomeInfo {
    /**
     * The list is stored and returned as the same reference with no copy, so adding to the list a
     * caller got from getCamera_list changes this object too. It stays null until setCamera_list
     * is called.
     */
    private List<XMRspCameraInfo> camera_list;
    private int auto_connect;
    private int camera_total;
    /**
     * The card figures are longs rather than ints, so sizes above the int limit of 2147483647 fit.
     * card_free, card_total and card_used are not checked against one another.
     */
    private long card_free;
    private int card_state;
    private long card_total;
    private long card_used;
    private int connect_method;
    private String countries;
    private String cur_ssid;
    private String device_did;
    private String device_model;
    private String device_name;
    /**
     * device_online is a boolean read through isDevice_online. It is set apart from the int
     * online_status, and neither is derived from the other.
     */
    private boolean device_online;
    private String device_sn;
    private String device_sub_ver;
    private int device_type;
    private String device_version;
    /**
     * encrypt and language are typed Object, so they can hold a value of any type. A caller must
     * check the runtime type before casting, or the cast throws ClassCastException.
     */
    private Object encrypt;
    private String from_share;
    private String ip_addr;
    private Object language;
    private String mac_addr;
    private int motions_num;
    private int network_type;
    /**
     * camera_total is an int kept apart from camera_list, and nothing here updates it when the
     * list changes.
     */
    private int online_status;
    private int p2p_connect;
    private String p2p_password;
    private long protected_time;
    private String service_string;
    private int share_level;
    private int speaker_alarm_vol;
    private int time_format;
    private int update_status;
    private int wifi_signal;
    private int zone;

    public int getAuto_connect() {
        return this.auto_connect;
    }

    public List<XMRspCameraInfo> getCamera_list() {
        return this.camera_list;
    }

    public int getCamera_total() {
        return this.camera_total;
    }

    public long getCard_free() {
        return this.card_free;
    }

    public int getCard_state() {
        return this.card_state;
    }

    public long getCard_total() {
        return this.card_total;
    }

    public long getCard_used() {
        return this.card_used;
    }

    public int getConnect_method() {
        return this.connect_method;
    }

    public String getCountries() {
        return this.countries;
    }

    public String getCur_ssid() {
        return this.cur_ssid;
    }

    public String getDevice_did() {
        return this.device_did;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    /**
     * Returns device_name unless TextUtils.isEmpty reports it null or zero-length, and in that
     * case returns device_sn instead. For example, name null and serial "B100" gives "B100". The
     * fallback is worked out on each read and never stored, so a stored null name reads back as
     * the serial. If device_sn is also null, the result is null.
     */
    public String getDevice_name() {
        return TextUtils.isEmpty(this.device_name) ? this.device_sn : this.device_name;
    }

    public String getDevice_sn() {
        return this.device_sn;
    }

    public String getDevice_sub_ver() {
        return this.device_sub_ver;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public String getDevice_version() {
        return this.device_version;
    }

    public Object getEncrypt() {
        return this.encrypt;
    }

    public String getFrom_share() {
        return this.from_share;
    }

    public String getIp_addr() {
        return this.ip_addr;
    }

    public Object getLanguage() {
        return this.language;
    }

    public String getMac_addr() {
        return this.mac_addr;
    }

    public int getMotions_num() {
        return this.motions_num;
    }

    public int getNetwork_type() {
        return this.network_type;
    }

    public int getOnline_status() {
        return this.online_status;
    }

    public int getP2p_connect() {
        return this.p2p_connect;
    }

    public String getP2p_password() {
        return this.p2p_password;
    }

    public long getProtected_time() {
        return this.protected_time;
    }

    public String getService_string() {
        return this.service_string;
    }

    public int getShare_level() {
        return this.share_level;
    }

    public int getSpeaker_alarm_vol() {
        return this.speaker_alarm_vol;
    }

    public int getTime_format() {
        return this.time_format;
    }

    public int getUpdate_status() {
        return this.update_status;
    }

    public int getWifi_signal() {
        return this.wifi_signal;
    }

    public int getZone() {
        return this.zone;
    }

    public boolean isDevice_online() {
        return this.device_online;
    }

    public void setAuto_connect(int auto_connect) {
        this.auto_connect = auto_connect;
    }

    public void setCamera_list(List<XMRspCameraInfo> camera_list) {
        this.camera_list = camera_list;
    }

    public void setCamera_total(int camera_total) {
        this.camera_total = camera_total;
    }

    public void setCard_free(long card_free) {
        this.card_free = card_free;
    }

    public void setCard_state(int card_state) {
        this.card_state = card_state;
    }

    public void setCard_total(long card_total) {
        this.card_total = card_total;
    }

    public void setCard_used(long card_used) {
        this.card_used = card_used;
    }

    public void setConnect_method(int connect_method) {
        this.connect_method = connect_method;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public void setCur_ssid(String cur_ssid) {
        this.cur_ssid = cur_ssid;
    }

    public void setDevice_did(String device_did) {
        this.device_did = device_did;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * Stores the raw value, null included. The fallback to device_sn happens only in
     * getDevice_name, so this setter and that getter do not round-trip.
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_online(boolean device_online) {
        this.device_online = device_online;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDevice_sub_ver(String device_sub_ver) {
        this.device_sub_ver = device_sub_ver;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setEncrypt(Object encrypt) {
        this.encrypt = encrypt;
    }

    public void setFrom_share(String from_share) {
        this.from_share = from_share;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setMotions_num(int motions_num) {
        this.motions_num = motions_num;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    /**
     * Like every setter in this class, it stores the value with no range check, so any int,
     * negative included, is kept as given.
     */
    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setP2p_connect(int p2p_connect) {
        this.p2p_connect = p2p_connect;
    }

    public void setP2p_password(String p2p_password) {
        this.p2p_password = p2p_password;
    }

    public void setProtected_time(long protected_time) {
        this.protected_time = protected_time;
    }

    public void setService_string(String service_string) {
        this.service_string = service_string;
    }

    public void setShare_level(int share_level) {
        this.share_level = share_level;
    }

    public void setSpeaker_alarm_vol(int speaker_alarm_vol) {
        this.speaker_alarm_vol = speaker_alarm_vol;
    }

    public void setTime_format(int time_format) {
        this.time_format = time_format;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public void setWifi_signal(int wifi_signal) {
        this.wifi_signal = wifi_signal;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }
}
