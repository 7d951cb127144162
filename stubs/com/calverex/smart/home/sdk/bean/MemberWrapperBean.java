// Stand-in for the device-cloud SDK's add-member request.
package com.calverex.smart.home.sdk.bean;

/**
 * Add-member request filled through Builder, which writes into the one bean it returns from build,
 * so setters called after build still change that bean.
 */
public class MemberWrapperBean {
    public long homeId;
    public boolean admin;
    public String nickName;
    public String account;
    public String countryCode;
    public int role;
    public boolean autoAccept;
    public long memberId;
    public String headPic;
    public Long customRoleId;

    public long getHomeId() { return homeId; }
    public boolean isAdmin() { return admin; }
    public String getNickName() { return nickName; }
    public String getAccount() { return account; }
    public String getCountryCode() { return countryCode; }
    public int getRole() { return role; }
    public boolean isAutoAccept() { return autoAccept; }
    public long getMemberId() { return memberId; }
    public String getHeadPic() { return headPic; }
    public Long getCustomRoleId() { return customRoleId; }

    public static class Builder {
        private final MemberWrapperBean bean = new MemberWrapperBean();
        public Builder setHomeId(long homeId) { bean.homeId = homeId; return this; }
        public Builder setAdmin(boolean admin) { bean.admin = admin; return this; }
        public Builder setNickName(String nickName) { bean.nickName = nickName; return this; }
        public Builder setAccount(String account) { bean.account = account; return this; }
        public Builder setCountryCode(String countryCode) { bean.countryCode = countryCode; return this; }
        public Builder setRole(int role) { bean.role = role; return this; }
        public Builder setAutoAccept(boolean autoAccept) { bean.autoAccept = autoAccept; return this; }
        public MemberWrapperBean build() { return bean; }
    }
}
