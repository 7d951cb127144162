/*
 * Groups extended device data: the last status report time, platform connection settings, codec
 * settings, and Will and XMDeviceCustom objects, each exposed through plain getters and setters.
 * The nested static classes CodecDTO and PlatformDTO hold flat values. DeviceDigest carries one
 * instance as device_extend, but its getSnoozeState reads snooze data through device_user rather
 * than through this custom field.
 */
package com.jalvivia.xmapi.bean;

public class DeviceExtendDTO {
    private long last_status_time; //最后上报状态时间
    private PlatformDTO platform;  //device_did/p2p_password/p2p_connect/service_string/wake_key
    private Will will;
    private CodecDTO codec;       //camera/video_codec/wake_key/channel/sample_rate/channel_count/audio_codec
    private XMDeviceCustom custom;

    public CodecDTO getCodec() {
        return this.codec;
    }

    public XMDeviceCustom getCustom() {
        return this.custom;
    }

    public long getLast_status_time() {
        return this.last_status_time;
    }

    public PlatformDTO getPlatform() {
        return this.platform;
    }

    public Will getWill() {
        return this.will;
    }

    public void setCodec(CodecDTO codecDTO) {
        this.codec = codecDTO;
    }

    public void setCustom(XMDeviceCustom custom) {
        this.custom = custom;
    }

    public void setLast_status_time(long last_status_time) {
        this.last_status_time = last_status_time;
    }

    public void setPlatform(PlatformDTO platformDTO) {
        this.platform = platformDTO;
    }

    public void setWill(Will will) {
        this.will = will;
    }
    /**
     * Codec settings. One channel field backs two accessor pairs, channel and channel_count, so
     * writing through either name changes the same value.
     */
    public static class CodecDTO {
        private int camera;
        private String video_codec;
        /**
         * This wake_key is independent of PlatformDTO.wake_key, and nothing here keeps the two in
         * step.
         */
        private String wake_key;
        private int sample_rate;
        private int channel; // channel_count
        private String audio_codec;

        public String getAudio_codec() {
            return this.audio_codec;
        }

        public int getCamera() {
            return this.camera;
        }

        public int getChannel() {
            return this.channel;
        }

        /**
         * Alias of getChannel that reads the same field.
         */
        public int getChannel_count() {
            return this.channel;
        }

        public int getSample_rate() {
            return this.sample_rate;
        }

        public String getVideo_codec() {
            return this.video_codec;
        }

        public String getWake_key() {
            return this.wake_key;
        }

        public void setAudio_codec(String audio_codec) {
            this.audio_codec = audio_codec;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        /**
         * Writes the same field as setChannel, so whichever of the two is called last wins.
         */
        public void setChannel_count(int channel) {
            this.channel = channel;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }

        public void setVideo_codec(String video_codec) {
            this.video_codec = video_codec;
        }

        public void setWake_key(String wake_key) {
            this.wake_key = wake_key;
        }
    }

    /**
     * Platform connection settings as flat fields with getters and setters. p2p_connect is a plain
     * int, and this class gives its values no meaning.
     */
    public static class PlatformDTO {
        private String device_did;
        private String p2p_password;
        private int p2p_connect;
        private String service_string;
        private String wake_key;

        public String getDevice_did() {
            return this.device_did;
        }

        public int getP2p_connect() {
            return this.p2p_connect;
        }

        public String getP2p_password() {
            return this.p2p_password;
        }

        public String getService_string() {
            return this.service_string;
        }

        public String getWake_key() {
            return this.wake_key;
        }

        public void setDevice_did(String device_did) {
            this.device_did = device_did;
        }

        public void setP2p_connect(int p2p_connect) {
            this.p2p_connect = p2p_connect;
        }

        public void setP2p_password(String p2p_password) {
            this.p2p_password = p2p_password;
        }

        public void setService_string(String service_string) {
            this.service_string = service_string;
        }

        public void setWake_key(String wake_key) {
            this.wake_key = wake_key;
        }
    }
}
