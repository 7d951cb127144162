/*
 * Holds integer command codes as public static final int constants, grouped loosely by feature,
 * with no methods that read or change them. Most are hexadecimal xMP2P codes, while the three
 * xMP2L codes are written in decimal. Each field is a compile-time constant, so the compiler
 * copies its value into every class that reads it, and a changed value reaches those classes only
 * after they are recompiled. No two constants here share a value, which matters wherever they
 * serve as case labels in one switch, since duplicate labels do not compile.
 */
package com.xm.sdk.struct;

public class APPToDevS {

    /**
     * Written in decimal, 1004 to 1006 equal 0x03EC to 0x03EE, so they continue straight on from
     * the 0x03E8 to 0x03EB block further down rather than clashing with it; check both groups
     * before adding a code near them.
     */
    public static final int xMP2L_CMD_GATEWAP_UPDATA = 1004;
    public static final int xMP2L_CMD_GATEWAP_REGISTER = 1005;
    public static final int xMP2L_CMD_TRANSPARENT_CHANNEL = 1006;

    /**
     * After LOGIN at 0x0001, the codes up to 0x000B run without a gap, and each close code is one
     * above its open code, e.g. OPENVIDEO 0x0002 and CLOSEVIDEO 0x0003, or OPENTALK 0x000A and
     * CLOSETALK 0x000B.
     */
    public static final int xMP2P_CMD_LOGIN = 0x0001;
    public static final int xMP2P_CMD_OPENVIDEO = 0x0002;
    public static final int xMP2P_CMD_CLOSEVIDEO = 0x0003;
    public static final int xMP2P_CMD_OPENMIC = 0x0004;
    public static final int xMP2P_CMD_CLOSEMIC = 0x0005;
    public static final int xMP2P_CMD_OPENSPEAKER = 0x0006;
    public static final int xMP2P_CMD_CLOSESPEAKER = 0x0007;
    public static final int xMP2P_CMD_OPENAUDIO = 0x0008;
    public static final int xMP2P_CMD_CLOSEAUDIO = 0x0009;
    public static final int xMP2P_CMD_OPENTALK = 0x000A;
    public static final int xMP2P_CMD_CLOSETALK = 0x000B;
    public static final int xMP2P_CMD_SET_OPT_CHANNEL = 0x000C;
    /**
     * Declaration order does not follow numeric order here, since 0x000E is declared before
     * 0x000D, so look at the values rather than the positions when hunting for a free code.
     */
    public static final int xMP2P_CMD_GET_WIFILIST = 0x000E;
    public static final int xMP2P_CMD_SET_VIDEO_RESOLUTION = 0x000D;
    /**
     * 0x0067 is declared ahead of 0x0064 to 0x0066, yet the run from 0x0064 to 0x0071 (100 to 113)
     * has no gap.
     */
    public static final int xMP2P_CMD_CAMERAINFO = 0x0067;
    public static final int xMP2P_CMD_DEVINFO = 0x0064;
    public static final int xMP2P_CMD_GET_BATTERY = 0x0065;
    public static final int xMP2P_CMD_SDINFO = 0x0066;
    public static final int xMP2P_CMD_GET_RECORDTIME = 0x0068;
    public static final int xMP2P_CMD_GET_MDETECTPARAM = 0x0069;
    public static final int xMP2P_CMD_MDETECTINFO = 0x006A;
    public static final int xMP2P_CMD_GET_ARMINGINFO = 0x006B;
    public static final int xMP2P_CMD_GET_ARMINGSTATUS = 0x006C;
    public static final int xMP2P_CMD_GET_MIRRORMODE = 0x006D;
    public static final int xMP2P_CMD_GET_IRMODE = 0x006E;
    public static final int xMP2P_CMD_GET_PIRCTRL = 0x006F;
    public static final int xMP2P_CMD_GET_PIRSENSITIVITY = 0x0070;
    public static final int xMP2P_CMD_GET_CAMERA_LOCK = 0x0071;

    /**
     * The record-image pair is 0x0076 and 0x0077, capture video at 0x0385 sits next to SNAPSHOT at
     * 0x0384 (900 and 901), and RECORD_PLAY 0x00C8 (200) opens the playback block declared further
     * down.
     */
    public static final int xMP2P_CMD_RECORD_IMG = 0x0076;
    public static final int xMP2P_CMD_CAPTURE_VIDEO = 0x0385;
    public static final int xMP2P_CMD_RECORD_PLAY = 0x00C8;
    public static final int xMP2P_CMD_RECORD_IMG_STOP = 0x0077;

    public static final int xMP2P_CMD_GET_UPDATE_STATUS = 0x0073;
    /**
     * CAMERA_LOCK is 0x0190 (400), while GET_CAMERA_LOCK is 0x0071 (113), so codes that share a
     * setting name can lie far apart.
     */
    public static final int xMP2P_CMD_CAMERA_LOCK = 0x0190;
    public static final int xMP2P_CMD_RECORDDATE_SEARCH = 0x0074;
    public static final int xMP2P_CMD_RECORDLIST_SEARCH = 0x0075;

    public static final int xMP2P_CMD_SNAPSHOT = 0x0384;
    /**
     * This name starts with an upper-case X, unlike most fields, and both spellings occur
     * throughout the class, so a search by prefix has to ignore case.
     */
    public static final int XMP2P_CMD_FILE_REQUEST = 0x0184;

    public static final int xMP2P_CMD_CTRL_MQTT = 0x001D;
    public static final int xMP2P_CMD_VIDEO_CALL = 0x001E;
    public static final int xMP2P_CMD_VIDEO_CALL_CLOSE = 0x001F;
    public static final int xMP2P_CMD_DEVICE_SYNC = 0x0029;
    public static final int xMP2P_CMD_DSP_PARAM = 0x002A;

    /**
     * 0x270F is 9999 in decimal, the largest value in the class.
     */
    public static final int xMP2P_CMD_CUSTOM = 0x270F;

    public static final int XMP2P_CMD_PTZ_CONTROL = 0x183;


    /**
     * public final static means the same as public static final, because modifier order has no
     * effect. 0x7d0 is 2000, the first of a run up to 0x07D3 whose other members are declared
     * further down.
     */
    public final static int xMP2P_CMD_DEVICE_LOG_UPLOAD = 0x7d0;
    public static final int xMP2P_CMD_DELETE_DEVICE = 0x007D;


    public static final int xMP2P_CMD_GET_SESSION_NUM = 0x0079;
    public static final int xMP2P_CMD_GET_ALLTIME_RECORD_PARAM = 0x007A;



    /**
     * 0x013C (316) falls between GET_TIME at 0x013B and SET_PLANRECORDINFO at 0x013D, both
     * declared further down.
     */
    public static final int xMP2P_CMD_ALLTIME_RECORD_CTRL = 0x013C;
    public static final int xMP2P_CMD_QUICK_REPLY_UPDATE = 0x017B;
    public static final int xMP2P_CMD_QUICK_REPLY_PLAY = 0x017C;

    /**
     * 0x017D to 0x0182 form a gap-free group of six that continues straight on from the
     * quick-reply codes 0x017B and 0x017C just above.
     */
    public static final int XMP2P_CMD_SET_DINGTONE_MODEL = 0x017D;
    public static final int XMP2P_CMD_SET_DINGTONE_VOICE_TYPE = 0x017E;
    public static final int XMP2P_CMD_SET_DINGTONE_VOLUME = 0x017F;
    public static final int XMP2P_CMD_SET_DINGTONE_BELL_REFRESH = 0x0180;
    public static final int XMP2P_CMD_SET_DINGTONE_CHECK_UPDATES = 0x0181;
    public static final int XMP2P_CMD_SET_DINGTONE_DELETE = 0x0182;

    /**
     * 0x001A belongs to the 0x0011 to 0x001F range, whose other members are spread over the groups
     * declared below.
     */
    public static final int xMP2P_CMD_PUT_GATEWAY_CAMERA = 0x001A;
    public static final int xMP2P_CMD_GET_AV_CODEC_INFO = 0x0192;
    public static final int xMP2P_CMD_PUSH_AI_INFO = 0x0193;
    public static final int XMP2P_CMD_DEV_PUSH = 0x0185;

    /**
     * With RECORD_PLAY at 0x00C8 above, the codes 0x00C9 to 0x00CD make a gap-free run of six
     * playback and timeline codes.
     */
    public static final int xMP2P_CMD_RECORD_PLAY_CTRL = 0x00C9;
    public static final int xMP2P_CMD_RECORD_PLAY_TIMING = 0x00CA;

    public static final int xMP2P_CMD_RECORD_TIMELINE = 0x00CB;
    public static final int xMP2P_CMD_RECORD_TIMELINE_DATES = 0x00CC;
    public static final int xMP2P_CMD_RECORD_TIMELINE_EVENTS = 0x00CD;


    /**
     * Set and get codes for one setting follow no fixed order in this block. GET_SCENE_MODE 0x000F
     * is below SET_SCENE_MODE 0x0010, but GET_CAMERA_COMPANY_LOGO 0x0014 is above its SET at
     * 0x0013, so code must not derive one from the other by adding or subtracting one.
     */
    public static final int xMP2P_CMD_GET_SCENE_MODE = 0x000F;
    public static final int xMP2P_CMD_SET_SCENE_MODE = 0x0010;
    public static final int xMP2P_CMD_GET_DSP_STATUS = 0x0082;
    public static final int xMP2P_CMD_SET_CHARGE_MODE = 0x0083;
    public static final int xMP2P_CMD_GET_CAMERA_OFF = 0x0012;
    public static final int xMP2P_CMD_SET_CAMERA_ON = 0x0011;
    public static final int xMP2P_CMD_GET_CAMERA_COMPANY_LOGO = 0x0014;
    public static final int xMP2P_CMD_SET_CAMERA_COMPANY_LOGO = 0x0013;
    public static final int xMP2P_CMD_SET_CAMERA_ALARM_VOL = 0x0015;
    public static final int xMP2P_CMD_GET_CAMERA_ALARM_VOL = 0x0016;
    public static final int xMP2P_CMD_SET_OPTION_SD_CARD = 0x0017;
    public static final int xMP2P_CMD_GET_DSP_PWM = 0x002C;

    /**
     * SET_DSP_PWM 0x002B is one below GET_DSP_PWM 0x002C, the reverse of the ALARM_VOL pair above,
     * where SET 0x0015 is lower than GET 0x0016.
     */
    public static final int xMP2P_CMD_SET_DSP_PWM = 0x002B;

    /**
     * SPOTLIGHT_CTRL at 0x001B is one below SPOTLIGHT at 0x001C, even though it is declared after
     * it.
     */
    public static final int xMP2P_CMD_SET_CAMERA_SPOTLIGHT = 0x001C;
    public static final int xMP2P_CMD_SET_CAMERA_SPOTLIGHT_CTRL = 0x001B;
    /**
     * 0x07D1 to 0x07D3 (2001 to 2003) follow DEVICE_LOG_UPLOAD at 0x7d0, and hex digits may be
     * written in either case without changing the value.
     */
    public static final int xMP2P_CMD_HEART_BEATS = 0x07D1;
    public static final int xMP2P_CMD_LIVE_KEEPALIVE = 0x07d3;
    public static final int xMP2P_CMD_DEVICE_DEBUG = 0x07d2;

    public static final int xMP2P_CMD_RECORD_DEL = 0x0078;
    public static final int xMP2P_CMD_GET_CAMERA_WORK_MODE = 0x0018;
    /**
     * The 0x015C to 0x0170 codes are declared out of order. GET_LIGHTMODE 0x015c, the lowest of
     * them, is declared near the end of the block, while its neighbour SET_LIGHTMODE 0x015d comes
     * earlier.
     */
    public static final int xMP2P_CMD_CTR_LIGHT = 0x015e;
    public static final int xMP2P_CMD_SET_CAMERA_WORK_MODE = 0x0019;
    public static final int xMP2P_CMD_GET_DEVICE_SOUND_STATUS = 0x0169;
    public static final int xMP2P_CMD_GET_PRES_BUTTON_LED = 0x0165;
    public static final int xMP2P_CMD_GET_ALARMSOUNDSTATUS = 0x0160;
    public static final int xMP2P_CMD_GET_LIGHTSTATUS = 0x015f;
    public static final int xMP2P_CMD_SET_LIGHTMODE = 0x015d;
    public static final int xMP2P_CMD_GET_VIDEO_FRAME_RATE = 0x0164;
    public static final int xMP2P_CMD_SET_VIDEO_FRAME_RATE = 0x0163;
    public static final int xMP2P_CMD_SET_PRES_BUTTON_LED = 0x0166;
    public static final int xMP2P_CMD_SET_ALARMSOUNDSTATUS = 0x0161;
    public static final int xMP2P_CMD_GET_LIGHTMODE = 0x015c;
    public static final int xMP2P_CMD_SET_DEVICE_SOUND_STATUS = 0x016a;
    public static final int xMP2P_CMD_SET_AUTO_ANSWER = 0x016b;
    public static final int xMP2P_CMD_GET_AUTO_ANSWER = 0x016c;
    public static final int xMP2P_CMD_GET_CAMERA_SOUND_STATUS = 0x016d;
    public static final int xMP2P_CMD_SET_CAMERA_SOUND_STATUS = 0x016e;
    public static final int xMP2P_CMD_SET_DSP_VOL = 0x016f;
    public static final int xMP2P_CMD_GET_DSP_VOL = 0x0170;
    /**
     * Here GET_AI_FILTER 0x0171 is the lower code of its pair, the reverse of the DSP_VOL pair
     * just above, where SET 0x016f is lower.
     */
    public static final int xMP2P_CMD_SET_AI_FILTER = 0x0172;
    public static final int xMP2P_CMD_GET_AI_FILTER = 0x0171;
    public static final int xMP2P_CMD_SET_GRAVITY_SENSOR = 0x0173;
    public static final int xMP2P_CMD_SET_MAGNET_SENSOR = 0x0174;
    public static final int xMP2P_CMD_SYNC_DOOR_VOICE = 0x0175;
    public static final int xMP2P_CMD_SET_QUICK_VOICE = 0x0176;
    public static final int xMP2P_CMD_SET_CONNECT_WIFI_STATUS = 0x0177;
    public static final int xMP2P_CMD_GET_CAMERA_LIST = 0x0178;
    public static final int xMP2P_CMD_SET_DEVICE_MIC_VOL = 0x0179;
    public static final int xMP2P_CMD_SET_DEVICE_SHAKING = 0x017A;

    /**
     * Codes 0x007B to 0x0083 are split across blocks: DELETE_DEVICE 0x007D and GET_DSP_STATUS
     * 0x0082 are declared above, and the rest are declared here.
     */
    public static final int xMP2P_CMD_SET_VOICE_CODE = 0x0081;
    public static final int xMP2P_CMD_SET_POWER_FREQ = 0x0080;
    public static final int xMP2P_CMD_GET_CAMERA_SIGNAL = 0x007B;
    public static final int xMP2P_CMD_SET_RADAR_SEN = 0x007e;
    public static final int xMP2P_CMD_SET_WIDE_DYNA_RANGE = 0x007f;
    public static final int xMP2P_CMD_GET_USB_STATUS = 0x007C;
    /**
     * 0x03E8 to 0x03EB are 1000 to 1003, and the decimal xMP2L codes 1004 to 1006 at the top of
     * the class carry the sequence on.
     */
    public static final int xMP2P_CMD_RESET_FACTORY = 0x03E8;
    public static final int xMP2P_CMD_SYSTEM_NEWVESION = 0x03ea;
    public static final int xMP2P_CMD_CAMERA_RESET = 0x03eb;

    public static final int xMP2P_CMD_CLEARMATCH = 0x03e9;
    /**
     * 0x012C to 0x0136 (300 to 310) are declared together here with no gap. The tamper-alarm pair
     * 0x0167 and 0x0168 sits among them in the source despite its distant values.
     */
    public static final int xMP2P_CMD_CHANGE_PASSWD = 0x012D;
    public static final int xMP2P_CMD_FORMAT_STORAGE = 0x012E;
    public static final int xMP2P_CMD_SET_LANGUAGE = 0x012C;
    public static final int xMP2P_CMD_SET_RECORDTIME = 0x012F;
    public static final int xMP2P_CMD_SET_MDETECTPARAM = 0x0130;
    public static final int XMP2P_CMD_GET_TAMPER_ALARM = 0x0167;
    public static final int XMP2P_CMD_SET_TAMPER_ALARM = 0x0168;
    public static final int xMP2P_CMD_SET_BITRATE = 0x0132;
    public static final int xMP2P_CMD_SET_RESOLUTION = 0x0131;
    public static final int xMP2P_CMD_SET_MIRRORMODE = 0x0133;
    public static final int xMP2P_CMD_SET_IRMODE = 0x0134;
    public static final int xMP2P_CMD_SET_PIRCTRL = 0x0135;
    public static final int xMP2P_CMD_SET_PIRSENSITIVITY = 0x0136;

    /**
     * The gateway-lock codes sit next to the camera-lock ones: the get code 0x0072 follows 0x0071,
     * and 0x0191 follows 0x0190.
     */
    public final static int xMP2P_CMD_GET_GATEWAY_LOCK = 0x0072;
    public final static int xMP2P_CMD_GATEWAY_LOCK = 0x0191;

    /**
     * 0x0137 to 0x013B carry on from 0x0136 above, and with 0x013C to 0x013E declared elsewhere,
     * 0x012C through 0x0146 form one unbroken range.
     */
    public static final int xMP2P_CMD_SET_ARMING = 0x0137;
    public static final int xMP2P_CMD_WIFI_CONFIG = 0x0138;
    public static final int xMP2P_CMD_TIME_SYCN = 0x0139;
    public static final int xMP2P_CMD_GATEWAY_REBOOT = 0x013A;
    public static final int xMP2P_CMD_GET_TIME = 0x013B;
    public static final int xMP2P_CMD_SET_VIDEOMODE = 0x013F;
    public static final int xMP2P_CMD_GET_VIDEOMODE = 0x0140;
    public static final int xMP2P_CMD_SET_VIDEORATE = 0x0141;
    public static final int xMP2P_CMD_GET_VIDEORATE = 0x0142;
    public static final int xMP2P_CMD_SET_VIDEOAREAPTZ = 0x0143;
    public static final int xMP2P_CMD_GET_VIDEOAREAPTZ = 0x0144;
    public static final int xMP2P_CMD_SET_AUDIOVOL = 0x0145;
    public static final int xMP2P_CMD_GET_AUDIOVOL = 0x0146;
    /**
     * From LEDCTRL on, each pair declares SET first but gives GET the lower code, e.g. GET_LEDCTRL
     * 0x0148 and SET_LEDCTRL 0x0149. This is the reverse of the video and audio pairs above, where
     * SET is lower.
     */
    public static final int xMP2P_CMD_SET_LEDCTRL = 0x0149;
    public static final int xMP2P_CMD_GET_LEDCTRL = 0x0148;
    public static final int xMP2P_CMD_SET_ALARMTIME = 0x014B;
    public static final int xMP2P_CMD_GET_ALARMTIME = 0x014A;
    public static final int xMP2P_CMD_SET_RECAIFLAG = 0x014D;
    public static final int xMP2P_CMD_GET_RECAIFLAG = 0x014C;
    public static final int xMP2P_CMD_SET_CIRCFLAG = 0x014F;
    public static final int xMP2P_CMD_GET_CIRCFLAG = 0x014E;
    public static final int xMP2P_CMD_SET_SADTHR = 0x0151;
    public static final int xMP2P_CMD_GET_SADTHR = 0x0150;
    public static final int xMP2P_CMD_SET_RECFILETIME = 0x0153;
    public static final int xMP2P_CMD_GET_RECFILETIME = 0x0152;
    public static final int xMP2P_CMD_SET_VIDEOCSCATTR = 0x0155;
    public static final int xMP2P_CMD_GET_VIDEOCSCATTR = 0x0154;
    public static final int xMP2P_CMD_SET_RECMODE = 0x0157;
    public static final int xMP2P_CMD_GET_RECMODE = 0x0156;
    public static final int xMP2P_CMD_SET_IFOSDDISPLAY = 0x015B;
    public static final int xMP2P_CMD_GET_IFOSDDISPLAY = 0x015A;
    /**
     * PLANALARM at 0x0158 and 0x0159 is declared after IFOSDDISPLAY, even though its values are
     * lower.
     */
    public static final int xMP2P_CMD_SET_PLANALARM = 0x0159;
    public static final int xMP2P_CMD_GET_PLANALARM = 0x0158;

    /**
     * These are seven consecutive codes, so with 0x0183 to 0x0185 declared above they leave no gap
     * from 0x0183 to 0x018C.
     */
    public static final int XMP2P_CMD_HOMEBASE_LIVE_ENABLE = 0x0186;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_PAUSE = 0x0187;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_RECOVER = 0x0188;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_REOPEN = 0x0189;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_CLOSE = 0x018A;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_ADD = 0x018B;
    public static final int XMP2P_CMD_HOMEBASE_LIVE_REMOVE = 0x018C;

    /**
     * 0x013D and 0x013E fill the space between ALLTIME_RECORD_CTRL 0x013C and SET_VIDEOMODE
     * 0x013F.
     */
    public static final int xMP2P_CMD_SET_PLANRECORDINFO = 0x013D;
    public static final int xMP2P_CMD_GET_PLANRECORDINFO = 0x013E;

    /**
     * 0x1389 and 0x138A are 5001 and 5002, the only codes in the class between 0x07D3 and 0x270F.
     */
    public static final int xMP2P_CMD_GET_DOMAN = 0x1389;
    public static final int xMP2P_CMD_SET_DOMAN = 0x138A;
}
