// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a voice
// platform's authorisation as the social-auth page receives it.
package com.calverex.smart.speech.skill.auth.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthPlatFormsBean implements Parcelable {
    private int status;
    private String icon;
    private String platformName;
    private long time;
    private String clientType;
    private String widgetUrl;
    private String platformCode;

    public AuthPlatFormsBean() {
    }

    protected AuthPlatFormsBean(Parcel in) {
        status = in.readInt();
        icon = in.readString();
        platformName = in.readString();
        time = in.readLong();
        clientType = in.readString();
        widgetUrl = in.readString();
        platformCode = in.readString();
    }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPlatformName() { return platformName; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getWidgetUrl() { return widgetUrl; }
    public void setWidgetUrl(String widgetUrl) { this.widgetUrl = widgetUrl; }
    public String getPlatformCode() { return platformCode; }
    public void setPlatformCode(String platformCode) { this.platformCode = platformCode; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(icon);
        dest.writeString(platformName);
        dest.writeLong(time);
        dest.writeString(clientType);
        dest.writeString(widgetUrl);
        dest.writeString(platformCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthPlatFormsBean> CREATOR = new Creator<AuthPlatFormsBean>() {
        @Override
        public AuthPlatFormsBean createFromParcel(Parcel in) {
            return new AuthPlatFormsBean(in);
        }

        @Override
        public AuthPlatFormsBean[] newArray(int size) {
            return new AuthPlatFormsBean[size];
        }
    };
}
