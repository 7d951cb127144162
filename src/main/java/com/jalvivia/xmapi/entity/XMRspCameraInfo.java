/*
 * Describes one camera of the kind held in the camera_list of XMRspBaseHomeInfo. It covers
 * identity, model and type, battery and power, motion sensor and radar settings, speaker and
 * microphone levels, a snooze window, video size and quality, and many status values, nearly all
 * as ints. A nested CameraCodec carries codec names, channel count and sample rate, and renders
 * them as text in toString. Most accessors are plain, but four getters compute their result. The
 * camera name falls back to the serial number. The microphone, speaker and speaker alarm volumes
 * clamp a negative value to zero and write it back, so reading them can change the object.
 */
package com.jalvivia.xmapi.entity;

import util.StringBuilders;

import android.text.TextUtils;

public class XMRspCameraInfo {
    private int base_alarm_state;
    private int battery;
    private int camera_alarm_state;
    private int camera_channel;
    /**
     * Null until setCamera_codec is called. getCamera_codec returns this same object, so changes
     * made through it show here.
     */
    private CameraCodec camera_codec;
    private String camera_model;
    private String camera_name;
    private int camera_on;
    /**
     * camera_online is a boolean read by isCamera_online, kept apart from the int online_status;
     * neither is derived from the other.
     */
    private boolean camera_online;
    private String camera_sn;
    private int camera_type;
    private int charge_mode;
    private int clip_length;
    private int cloud_status;
    private int company_logo;
    private int event_num;
    private int latest_ver;
    private int light_status;
    private int mic_state;
    /**
     * mic_vol, speaker_alarm_vol and speaker_vol are clamped at zero on read, not on write. A
     * setter may store -1, and it stays in the field until the matching getter is next called.
     */
    private int mic_vol;
    private int mirror_mode;
    private int online_status;
    private int osd_logo;
    private int pir_detect_type;
    private int pir_sen;
    private int pir_state;
    private int power_freq;
    private int push_state;
    private int radar_sen;
    private int radar_status;
    private int re_trigger;
    private int record_state;
    private int scene_mode;
    /**
     * snoozed_start and snoozed_end are longs with no check that start comes before end.
     * snoozed_state is set separately and not derived from them.
     */
    private long snoozed_end;
    private long snoozed_start;
    private int snoozed_state;
    private int speaker_alarm_vol;
    private int speaker_state;
    private int speaker_vol;
    private int spotlight_state;
    private int tamper_state;
    private int update_status;
    private int usb_status;
    /**
     * video_width and video_height are independent ints, and nothing enforces a ratio or a
     * positive size.
     */
    private int video_height;
    private int video_quality;
    private int video_width;
    private int vision_state;
    private int wide_dyna_range;
    private int wifi_signal;
    private int work_mode;

    /**
     * Static nested class, so a CameraCodec can be created without an outer XMRspCameraInfo. It
     * holds codec names and a model as strings, and the channel count and sample rate as ints.
     */
    public static class CameraCodec {
        private String audio_codec;
        private String camera_model;
        /**
         * channel_count starts at 1, so a codec made with new and never given a count reports one
         * channel. sample_rate has no starting value and begins at 0.
         */
        private int channel_count = 1;
        private int sample_rate;
        private String video_codec;

        public String getAudio_codec() {
            return this.audio_codec;
        }

        public String getCamera_model() {
            return this.camera_model;
        }

        public int getChannel_count() {
            return this.channel_count;
        }

        public int getSample_rate() {
            return this.sample_rate;
        }

        public String getVideo_codec() {
            return this.video_codec;
        }

        public void setAudio_codec(String audio_codec) {
            this.audio_codec = audio_codec;
        }

        public void setCamera_model(String camera_model) {
            this.camera_model = camera_model;
        }

        /**
         * Accepts any int, zero or negative included, and replaces the starting value of 1.
         */
        public void setChannel_count(int channel_count) {
            this.channel_count = channel_count;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }

        public void setVideo_codec(String video_codec) {
            this.video_codec = video_codec;
        }

        @Override
        public String toString() {
            // Text is built in one builder with labels passed in the order video_codec,
            // channel_count, sample_rate, audio_codec, camera_model. The two numbers are appended
            // directly with StringBuilder.append. The three strings go through helper calls
            // together with a single-quote character.
            StringBuilder builder = StringBuilders.newBuilder("CameraCodec{video_codec='");
            androidx.media3.transformer.a_2.A(builder, this.video_codec, '\'', ", channel_count=");
            builder.append(this.channel_count);
            builder.append(", sample_rate=");
            builder.append(this.sample_rate);
            builder.append(", audio_codec='");
            androidx.media3.transformer.a_2.A(builder, this.audio_codec, '\'', ", camera_model='");
            // The returned string is whatever the final helper call gives back, when passed the
            // builder, camera_model, a quote character and a closing brace.
            return com.google.android.gms.internal.mlkit_common.a_2.m(builder, this.camera_model, '\'', '}');
        }
    }

    public int getBase_alarm_state() {
        return this.base_alarm_state;
    }

    public int getBattery() {
        return this.battery;
    }

    public int getCamera_alarm_state() {
        return this.camera_alarm_state;
    }

    public int getCamera_channel() {
        return this.camera_channel;
    }

    public CameraCodec getCamera_codec() {
        return this.camera_codec;
    }

    public String getCamera_model() {
        return this.camera_model;
    }

    /**
     * Returns camera_name unless TextUtils.isEmpty reports it null or zero-length, and then
     * returns camera_sn. For a camera with name null and serial "C7", the result is "C7". The
     * fallback is not stored, so setCamera_name(null) followed by getCamera_name gives the serial,
     * and a null serial gives null.
     */
    public String getCamera_name() {
        return TextUtils.isEmpty(this.camera_name) ? this.camera_sn : this.camera_name;
    }

    public int getCamera_on() {
        return this.camera_on;
    }

    public String getCamera_sn() {
        return this.camera_sn;
    }

    public int getCamera_type() {
        return this.camera_type;
    }

    public int getCharge_mode() {
        return this.charge_mode;
    }

    public int getClip_length() {
        return this.clip_length;
    }

    public int getCloud_status() {
        return this.cloud_status;
    }

    public int getCompany_logo() {
        return this.company_logo;
    }

    public int getEvent_num() {
        return this.event_num;
    }

    public int getLatest_ver() {
        return this.latest_ver;
    }

    public int getLight_status() {
        return this.light_status;
    }

    public int getMic_state() {
        return this.mic_state;
    }

    /**
     * A negative stored volume such as -5 is replaced by 0 in the field itself before returning,
     * so this read has a side effect and the negative value is lost. Values of 0 and above are
     * returned as stored, with no upper bound applied.
     */
    public int getMic_vol() {
        if (this.mic_vol < 0) {
            this.mic_vol = 0;
        }
        return this.mic_vol;
    }

    public int getMirror_mode() {
        return this.mirror_mode;
    }

    public int getOnline_status() {
        return this.online_status;
    }

    public int getOsd_logo() {
        return this.osd_logo;
    }

    public int getPir_detect_type() {
        return this.pir_detect_type;
    }

    public int getPir_sen() {
        return this.pir_sen;
    }

    public int getPir_state() {
        return this.pir_state;
    }

    public int getPower_freq() {
        return this.power_freq;
    }

    public int getPush_state() {
        return this.push_state;
    }

    public int getRadar_sen() {
        return this.radar_sen;
    }

    public int getRadar_status() {
        return this.radar_status;
    }

    public int getRe_trigger() {
        return this.re_trigger;
    }

    public int getRecord_state() {
        return this.record_state;
    }

    public int getScene_mode() {
        return this.scene_mode;
    }

    public long getSnoozed_end() {
        return this.snoozed_end;
    }

    public long getSnoozed_start() {
        return this.snoozed_start;
    }

    public int getSnoozed_state() {
        return this.snoozed_state;
    }

    /**
     * Same read-time clamp as getMic_vol: a stored -1 returns 0 and leaves the field at 0 from
     * then on.
     */
    public int getSpeaker_alarm_vol() {
        if (this.speaker_alarm_vol < 0) {
            this.speaker_alarm_vol = 0;
        }
        return this.speaker_alarm_vol;
    }

    public int getSpeaker_state() {
        return this.speaker_state;
    }

    /**
     * Same clamp applied to speaker_vol: a stored 30 returns 30 unchanged, while -2 returns 0 and
     * overwrites the field with 0.
     */
    public int getSpeaker_vol() {
        if (this.speaker_vol < 0) {
            this.speaker_vol = 0;
        }
        return this.speaker_vol;
    }

    public int getSpotlight_state() {
        return this.spotlight_state;
    }

    public int getTamper_state() {
        return this.tamper_state;
    }

    public int getUpdate_status() {
        return this.update_status;
    }

    public int getUsb_status() {
        return this.usb_status;
    }

    public int getVideo_height() {
        return this.video_height;
    }

    public int getVideo_quality() {
        return this.video_quality;
    }

    public int getVideo_width() {
        return this.video_width;
    }

    public int getVision_state() {
        return this.vision_state;
    }

    public int getWide_dyna_range() {
        return this.wide_dyna_range;
    }

    public int getWifi_signal() {
        return this.wifi_signal;
    }

    public int getWork_mode() {
        return this.work_mode;
    }

    public boolean isCamera_online() {
        return this.camera_online;
    }

    public void setBase_alarm_state(int base_alarm_state) {
        this.base_alarm_state = base_alarm_state;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCamera_alarm_state(int camera_alarm_state) {
        this.camera_alarm_state = camera_alarm_state;
    }

    public void setCamera_channel(int camera_channel) {
        this.camera_channel = camera_channel;
    }

    public void setCamera_codec(CameraCodec camera_codec) {
        this.camera_codec = camera_codec;
    }

    public void setCamera_model(String camera_model) {
        this.camera_model = camera_model;
    }

    public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
    }

    public void setCamera_on(int camera_on) {
        this.camera_on = camera_on;
    }

    public void setCamera_online(boolean camera_online) {
        this.camera_online = camera_online;
    }

    public void setCamera_sn(String camera_sn) {
        this.camera_sn = camera_sn;
    }

    public void setCamera_type(int camera_type) {
        this.camera_type = camera_type;
    }

    public void setCharge_mode(int charge_mode) {
        this.charge_mode = charge_mode;
    }

    public void setClip_length(int clip_length) {
        this.clip_length = clip_length;
    }

    public void setCloud_status(int cloud_status) {
        this.cloud_status = cloud_status;
    }

    public void setCompany_logo(int company_logo) {
        this.company_logo = company_logo;
    }

    public void setEvent_num(int event_num) {
        this.event_num = event_num;
    }

    public void setLatest_ver(int latest_ver) {
        this.latest_ver = latest_ver;
    }

    public void setLight_status(int light_status) {
        this.light_status = light_status;
    }

    public void setMic_state(int mic_state) {
        this.mic_state = mic_state;
    }

    /**
     * Stores the value without clamping. A negative volume is corrected only when getMic_vol is
     * next called.
     */
    public void setMic_vol(int mic_vol) {
        this.mic_vol = mic_vol;
    }

    public void setMirror_mode(int mirror_mode) {
        this.mirror_mode = mirror_mode;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setOsd_logo(int osd_logo) {
        this.osd_logo = osd_logo;
    }

    public void setPir_detect_type(int pir_detect_type) {
        this.pir_detect_type = pir_detect_type;
    }

    public void setPir_sen(int pir_sen) {
        this.pir_sen = pir_sen;
    }

    public void setPir_state(int pir_state) {
        this.pir_state = pir_state;
    }

    public void setPower_freq(int power_freq) {
        this.power_freq = power_freq;
    }

    public void setPush_state(int push_state) {
        this.push_state = push_state;
    }

    public void setRadar_sen(int radar_sen) {
        this.radar_sen = radar_sen;
    }

    public void setRadar_status(int radar_status) {
        this.radar_status = radar_status;
    }

    public void setRe_trigger(int re_trigger) {
        this.re_trigger = re_trigger;
    }

    public void setRecord_state(int record_state) {
        this.record_state = record_state;
    }

    public void setScene_mode(int scene_mode) {
        this.scene_mode = scene_mode;
    }

    public void setSnoozed_end(long snoozed_end) {
        this.snoozed_end = snoozed_end;
    }

    public void setSnoozed_start(long snoozed_start) {
        this.snoozed_start = snoozed_start;
    }

    public void setSnoozed_state(int snoozed_state) {
        this.snoozed_state = snoozed_state;
    }

    public void setSpeaker_alarm_vol(int speaker_alarm_vol) {
        this.speaker_alarm_vol = speaker_alarm_vol;
    }

    public void setSpeaker_state(int speaker_state) {
        this.speaker_state = speaker_state;
    }

    /**
     * Also unclamped on write; the zero floor is applied only by getSpeaker_vol.
     */
    public void setSpeaker_vol(int speaker_vol) {
        this.speaker_vol = speaker_vol;
    }

    public void setSpotlight_state(int spotlight_state) {
        this.spotlight_state = spotlight_state;
    }

    public void setTamper_state(int tamper_state) {
        this.tamper_state = tamper_state;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public void setUsb_status(int usb_status) {
        this.usb_status = usb_status;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    public void setVision_state(int vision_state) {
        this.vision_state = vision_state;
    }

    public void setWide_dyna_range(int wide_dyna_range) {
        this.wide_dyna_range = wide_dyna_range;
    }

    public void setWifi_signal(int wifi_signal) {
        this.wifi_signal = wifi_signal;
    }

    /**
     * work_mode, clip_length and re_trigger share their names with XMRspCaameWorkMode, but neither
     * class copies values to or from the other.
     */
    public void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }
}
