// Stand-in for the device-cloud SDK's signed-in user, kept in memory by ThingHomeSdk.
package com.calverex.smart.android.user.bean;

/**
 * Every field starts null and the setters store whatever they get, with no checks.
 */
public class User {
    private String uid;
    private String username;
    private String nickName;
    private String phoneCode;
    private String email;
    private String mobile;
    private String headPic;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
}
