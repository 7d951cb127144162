package com.valvodex.modular.http.bean

/*
 * <p>验证码类型.<br>0-注册验证码    1-找回密码    2-登录验证</p>
 */
enum class SMSType(val type: Int) {
    SMS_FOR_REGISTER(0), // 注册
    SMS_FOR_FORGET(1), // 找回密码
    SMS_FOR_LOGIN(2), // 登录
    /**
     * From here on type no longer equals ordinal (30 versus 3), so map by type.
     */
    SMS_FOR_NAS_ACCOUNT_CANCELLATION(30), // NAS注销账号验证码
    SMS_FOR_NAS_CHANGE_PHONE(31), // NAS修改手机号验证码
    SMS_FOR_NAS_CHANGE_PASSWORD(32), // NAS修改密码验证码
    SMS_FOR_NAS_UNBIND_DEVICE(33), // NAS解绑设备验证码
    SMS_FOR_NAS_RESTORE_FACTORY(34), // NAS恢复出厂设置验证码
    SMS_FOR_NAS_VERIFY_LOGIN(35), // NAS校验账号验证码
    SMS_FOR_NAS_DELETE_USER(36), // NAS删除用户验证码
    SMS_FOR_NAS_TRANSFER_MANAGER(37), // NAS移交管理员验证码
}
