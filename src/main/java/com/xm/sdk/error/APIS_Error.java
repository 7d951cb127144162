/*
 * Gathers the error codes this SDK deals with as public constants: negative ints for general, P2P
 * callback, SDK and PPCS errors, zero for PPCS success, positive ints for device, camera and
 * upper-layer results, and string codes for the Text field of cloud service responses. Apart from
 * one mutable static int, everything here is a compile-time constant, so callers use the values
 * directly and no instance is needed.
 */
package com.xm.sdk.error;

/**
 * Checked across the class, every int constant has its own value, so all of them can appear
 * together as case labels in one switch. Declarations are not in numeric order, for example PPCS
 * -5 comes before -2 and 1007 after 1010, so scan the whole class before picking a new value. As
 * static final fields with literal initializers these are copied into calling code by the
 * compiler, and changing one means recompiling its callers. One name,
 * xmP2P_ERRTYPE_PARAMCHECK_ERR, has a lower-case m, so a search on the xMP2P prefix misses it.
 */
public class APIS_Error {

    /**
     * 通用
     */
    /** 参数有误 **/
    public static final int ER_ANDROID_NULL = -5000;

    /**
     * P2P CALLBACK
     */
    /** 结构体解析异常 **/
    public static final int XMP2P_ERROR_FIELD_ENCODING_EXCEPTION = -100;

    /** 回调类错误 **/
    public static final int XMP2P_ERROR_CALLBACK_IS_EMPTY = -101;

    /** SDK **/
    /** SDK,无视频流 **/
    public static final int ERROR_SDK_NO_VIDEO_STREAMING = -501;

    /**
     * PPCS错误码
     **/
    /** 非法参数 **/
    public static final int ERROR_PPCS_INVALID_PARAMETER = -5;
    /** 已经初始化 **/
    public static final int ERROR_PPCS_ALREADY_INITIALIZED = -2;
    /** 没有初始化 **/
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    /** 成功 **/
    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    /** 超时 **/
    public static final int ERROR_PPCS_TIME_OUT = -3;
    /** ID 号无效 **/
    public static final int ERROR_PPCS_INVALID_ID = -4;
    /** 设备不在线 **/
    public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
    /** 不能解析域名 **/
    public static final int ERROR_PPCS_FAIL_TO_RESOLVE_NAME = -7;
    /** ID 号前缀不正确 **/
    public static final int ERROR_PPCS_INVALID_PREFIX = -8;
    /** 可能设备离线,或是ID号不存在 **/
    public static final int ERROR_PPCS_ID_OUT_OF_DATE = -9;
    /** 该Server 没有登录设备或客户端 **/
    public static final int ERROR_PPCS_NO_RELAY_SERVER_AVAILABLE = -10;
    /** 此SessionHandle无效 **/
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
    /** 设备主动关闭该Session **/
    public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
    /** 会话逾时关闭 **/
    public static final int ERROR_PPCS_SESSION_CLOSED_TIMEOUT = -13;
    /** 本地主动关闭该 Session **/
    public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;
    /**PPCS发包数据过大的情况**/
    public static final int ERROR_PPCS_REMOTE_SITE_BUFFER_FULL = -15;
    /**PPCS_ListenBreak停止监听**/
    public static final int ERROR_PPCS_USER_LISTEN_BREAK = -16;
    /** 连接数量超过允许范围 **/
    public static final int ERROR_PPCS_MAX_SESSION = -17;
    /**绑定端口数量不够或端口被占用**/
    public static final int ERROR_PPCS_UDP_PORT_BIND_FAILED = -18;
    /**PPCS_ConnectBreak停止连接**/
    public static final int ERROR_PPCS_USER_CONNECT_BREAK = -19;
    /** PPCS 初始化失败，不足以开启更多的 Session **/
    public static final int ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY = -20;
    /**授权码(LicenseKey)错误**/
    public static final int ERROR_PPCS_INVALID_APILICENSE = -21;
    /** PPCS 初始化失败，不能启动内部线程 **/
    public static final int ERROR_PPCS_FAIL_TO_CREATE_THREAD = -22;
    /**请检查连接的 DID 是否正确服务器无该 DID 记录**/
    public static final int ERROR_PPCS_INVALID_DSK = -23;
    /**连接tcp中继服务器失败,请检查网络是否能够访问外网**/
    public static final int ERROR_PPCS_FAILED_TO_CONNECT_TCP_RELAY = -24;
    /** 内存分配失败 **/
    public static final int ERROR_PPCS_FAIL_TO_ALLOCATE_MEMORY = -25;

    /** gateway_lock**/
    /** 门锁锁定中**/
    public static final int xMP2P_ERRTYPE_GATEWAY_LOCK         =100;

    /** camera 状态**/
    /** 设备段认证失败**/
    public static final int xMP2P_ERRTYPE_AUTH_FAIL             =6;
    /** 目标camera正在对讲中**/
    public static final int xMP2P_ERRTYPE_TALK_NOIDLE           =7;
    /** camera 向设备发送的对讲失败**/
    public static final int xMP2P_ERRTYPE_TALK_INVALID          =8;
    /** camera 向设备查询文件结果失败**/
    public static final int xMP2P_ERRTYPE_RECORDFILE_NOTFIND    =9;
    /** camera 向设备删除文件结果失败**/
    public static final int xMP2P_ERRTYPE_DELFILE_FAIL          =10;
    /** camera 处于回放的在线流畅**/
    public static final int xMP2P_ERRTYPE_PLAYBACK_NOIDLE       =11;
    /** 设备向camera开启或停止回放失败**/
    public static final int xMP2P_ERRTYPE_PLAYBACK_FIAL         =12;
    /** camera 向设备回放命令控制参数有误**/
    public static final int xMP2P_ERRTYPE_PLAYBACK_CTRL_INVALID =13;
    /** token有误**/
    public static final int xMP2P_ERRTYPE_TOKEN_INVALID         =14;
    /** mic 未开启**/
    public static final int xMP2P_ERRTYPE_MIC_NOOPEN            =15;
    /** sp，audio未开**/
    public static final int xMP2P_ERRTYPE_SPEAKER_NOOPEN        =16;
    /** 密码不匹配**/
    public static final int xMP2P_ERRTYPE_PASSWD_CROSS          =17;
    /** camera 无 sd 卡**/
    public static final int xMP2P_ERRTYPE_NOSD                  =18;
    /** 录制关闭状态**/
    public static final int xMP2P_ERRTYPE_RECORD_STOP           =19;
    /** sd 卡状态需要格式化 **/
    public static final int xMP2P_NEED_SDNEEDFORMAT             =20;
    /** 格式化sd 卡失败 **/
    public static final int xMP2P_ERRTYPE_FORMAT_SD_FAIL        =21;
    /** 挂载sd 卡失败**/
    public static final int xMP2P_ERRTYPE_MOUNT_SD_FAIL         =22;
    /** 设置时间失败 **/
    public static final int xMP2P_ERRTYPE_TIMESYNC_SERTIME_ERR  =23;
    /** 设置ntp 服务时间失败**/
    public static final int xMP2P_ERRTYPE_TIMESYNC_SETNTP_ERR   =24;
    /** 设备忙 **/
    public static final int xMP2P_ERRTYPE_CAMERA_BUSY           =25;
    /** 参数格式化失败**/
    public static final int xmP2P_ERRTYPE_PARAMCHECK_ERR        =26;
    /** 服务获取目录节点失败**/
    public static final int xMP2P_ERRTYPE_DIRCHRCK_ERR          =27;


    /** 门铃 camera 上层错误**/
    public static final int xMP2P_EXPOWER_NOT_IN                =28;

    /** 上层错误码(命令相关)**/

    /** 该角色的用户没有这个权限 **/
    public static final int xMP2P_ERRTYPE_NODE_NULL             = 1;
    /** 权限正确但是值不对 **/
    public static final int xMP2P_ERRTYPE_NODE_VAL_CROSS        = 2;
    /** 无此用户或该用户在该设备上的信息 **/
    public static final int xMP2P_ERRTYPE_USERNAME_INVALID      = 3;
    /** 获取参数值失败 **/
    public static final int xMP2P_ERRTYPE_GET_PARAM_FAIL        = 4;
    /** file open fail **/
    public static final int xMP2P_ERRTYPE_FILE_OPENFAIL         = 5;
    /** 升级相关信息 **/
    /** 升级中，非空闲 **/
    public static final int xMP2P_ERRTYPE_UPDATE_NOIDEL=        1009;

    /** 通道号错误 **/
    public static final int xMP2P_ERRTYPE_CHANNEL_ERR           =2000;

    /** 上层错误**/

    /** DAL 层返回值参数错误**/
    public static final int xMP2P_ERRTYPE_XMHAL_ERR             =1001;
    /** 给ipc发送命令时，没有收到ack 包**/
    public static final int xMP2P_ERRTYPE_CMD_NOCONNECT         =1002;
    /** 给ipc发送命令时。发送或接收内部错误**/
    public static final int xMP2P_ERRTYPE_COMMUNICATION_FAIL    =1003;
    /** 唤醒时，wakeone/wakeding 时失败**/
    public static final int xMP2P_ERRTYPE_CAMERA_WAKEUP_FAIL    =1004;
    /** 唤醒回复时。Allset 返回时失败**/
    public static final int xMP2P_ERRTYPE_SETPARAM_TIMEOUT      =1005;
    /** allset 返错误码**/
    public static final int xMP2P_ERRTYPE_SETPARAM_FAIL         =1006;
    /** 在找不到说明的情况下，非成功的统一错误码 **/
    public static final int xMP2P_ERRTYPE_CAMERA_NOONLINE       =1008;
    /** 线程创建失败**/
    public static final int xMP2P_ERRTYPE_PTHREAD_CREATEFAIL    =1010;
    /** xm_dal返回数据结果中的错误值**/
    public static final int xMP2P_ERRTYPE_CAMERA_NOMATCH        =1007;

    /** 被锁,原因为鉴权失败太多次,锁定一段时间 **/
    public static final int xMP2P_ERRTYPE_CAMERA_LOCK           =101;

    /** 找不到json字段的错误 **/
    public static final int xMP2P_ERRTYPE_JSON_ERR              =1000;
    /** 不支持 **/
    public static final int xMP2P_ERRTYPE_NOSUPPORT             =9999;

    /**
     * 回放上层错误
     **/
    /** 设备通道断开**/
    public static final int xMP2P_ERRTYPE_ZB_PLAYKEY_ERR        =5101;
    /** 校验错误**/
    public static final int xMP2P_ERRTYPE_ZB_TOKEN_ERR          =5100;
    /** 门铃唤醒**/
    public static final int xMP2P_ERRTYPE_WAKE_CAMERA           =121;
    /** session session超过设备支持最大session session**/
    public static final int xMP2P_ERRTYPE_SESSION_MAX           =114;
    /** 门铃关机休眠**/
    public static final int xMP2P_ERRTYPE_CAMERA_OFF            =115;
    /** 门铃非准备状态，可能sd未就绪，建议短暂等一段时间在重请求**/
    public static final int xMP2P_ERRTYPE_CAMERA_Not_READY      =116;

    /**
     * Unlike every other field it is neither final nor given a value here, so it starts at 0 and
     * is one shared, writable slot for the whole process; it is not inlined into callers, nothing
     * in this class reads or writes it, and access to it is not synchronized here.
     */
    public static int ms_verAPI;

    /**
     * 云服务错误码,响应的Text字段
     */
    public static final String xMSERVICE_ERRTYPE_SUCCESS = "10000";// 成功
    /**
     * Generic failure, declared second although 10001 and 10002 are numerically lower; the
     * specific request errors follow it.
     */
    public static final String xMSERVICE_ERRTYPE_ERROR = "10003";// 失败
    /**
     * These codes are Strings, so compare a response's text with equals rather than ==, and they
     * cannot be matched against the int constants above; 10001 to 10007 form the first group.
     */
    public static final String xMSERVICE_ERRTYPE_LACK_KEY = "10001";// 缺少key
    public static final String xMSERVICE_ERRTYPE_VALUE = "10002";// value非法
    public static final String xMSERVICE_ERRTYPE_JSONVALUE = "10004";// JSONObject非法
    public static final String xMSERVICE_ERRTYPE_GET_NOT_DATA = "10005";// get请求无数据
    public static final String xMSERVICE_ERRTYPE_POST_NOT_DATA = "10006";// post请求无数据
    /**
     * Ends the 100xx group; the account group that follows starts at 11001, and 10008 and up are
     * not assigned here.
     */
    public static final String xMSERVICE_ERRTYPE_USER_PASSWORD = "10007";// 用户名或密码错误
    /**
     * Account codes run without gaps from 11001 to 11010.
     */
    public static final String xMSERVICE_ERRTYPE_PASSWORD_ERROR = "11001";// 密码错误
    public static final String xMSERVICE_ERRTYPE_CODE = "11002";// 验证码错误
    public static final String xMSERVICE_ERRTYPE_NOT_EXIST = "11003";// 不存在
    /**
     * A string code for the cloud account; the int xMP2P_ERRTYPE_CAMERA_LOCK, 101, reports a lock
     * on the device side and is a separate value, so handling one does not catch the other.
     */
    public static final String xMSERVICE_ERRTYPE_LOCK = "11004";// 密码错误达到上限，账号锁定
    public static final String xMSERVICE_ERRTYPE_PASSWORD = "11005";// 需要输入密码
    public static final String xMSERVICE_ERRTYPE_USER = "11006";// 用户与手机号不匹配
    public static final String xMSERVICE_ERRTYPE_USER_NOT_EXIST = "11007";// 用户不存在
    public static final String xMSERVICE_ERRTYPE_INVALID_CODE = "11008";// 验证码无效
    public static final String xMSERVICE_ERRTYPE_USER_EXIST = "11009";// 用户已经存在
    /**
     * Likewise separate from the int xMP2P_ERRTYPE_TOKEN_INVALID, 14, which is a device-side int
     * code and never equal to this string.
     */
    public static final String xMSERVICE_ERRTYPE_INVALID_TOKEN = "11010";// token失效
    /**
     * Device, camera, event and sharing lookups run from 12001 to 12008.
     */
    public static final String xMSERVICE_ERRTYPE_DEV_NOT_USER = "12001";// 用户无此设备
    public static final String xMSERVICE_ERRTYPE_CEMERA_NOT = "12002";// 无此摄像机
    public static final String xMSERVICE_ERRTYPE_EVENT_NOT = "12003";// 无此事件
    public static final String xMSERVICE_ERRTYPE_DEV_NOT_INFO = "12004";// 无此设备信息
    public static final String xMSERVICE_ERRTYPE_DEV_NOT_PUSH = "12005";// 无此设备PUSH信息
    /**
     * 12006 to 12008 concern sharing, as do 13006 and 13007 further down, so share-related
     * handling has to check both groups.
     */
    public static final String xMSERVICE_ERRTYPE_SHARE_USER_NOT_EXIST = "12006";// 被分享用户不存在
    public static final String xMSERVICE_ERRTYPE_INVALID_SHARE_CODE = "12007";// 分享码无效
    public static final String xMSERVICE_ERRTYPE_PERMISSION_DENIED_SHARE = "12008";// 权限不足，无法进行分享
    /**
     * The 130xx group, 13001 to 13007, reports records that already exist or a share code already
     * consumed or tied to another device.
     */
    public static final String xMSERVICE_ERRTYPE_DEV_BIND_USER = "13001";// 设备已与用户绑定
    public static final String xMSERVICE_ERRTYPE_CAMERA_INFO_ADDED = "13002";// camera信息已添加
    public static final String xMSERVICE_ERRTYPE_EVENT_ADDED = "13003";// event信息已添加
    public static final String xMSERVICE_ERRTYPE_DEV_INFO_ADDED = "13004";// DEV信息已添加
    public static final String xMSERVICE_ERRTYPE_DEV_PUSH = "13005";// DEV PUSH信息已添加
    public static final String xMSERVICE_ERRTYPE_SHARE_ERROR = "13006";// 该分享码已被本账号使用
    /**
     * Last code of the class; a new service code needs a fresh text, since the compiler accepts
     * two String constants with the same value and such a pair would only fail as duplicate labels
     * in a switch on strings.
     */
    public static final String xMSERVICE_ERRTYPE_SHARE_CODE_ERROR = "13007";// 该分享码不是本设备

}
