// Stand-in for the device-cloud SDK's device sharing service: shares are kept in memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ShareIdBean;
import java.util.ArrayList;
import java.util.List;

public class ThingShareManager {
    private static SharedUserInfoBean find(long memberId) {
        for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getMemeberId() == memberId) return s;
        return null;
    }

    private static SharedUserInfoBean share(long homeId, String countryCode, String account, List<String> devIds) {
        SharedUserInfoBean share = null;
        for (SharedUserInfoBean s : ThingHomeSdk.shares) {
            if (s.getHomeId() == homeId && s.getUserName().equals(account)) share = s;
        }
        if (share == null) {
            share = new SharedUserInfoBean();
            share.setMemeberId(ThingHomeSdk.nextId());
            share.setHomeId(homeId);
            share.setUserName(account);
            share.setCountryCode(countryCode);
            ThingHomeSdk.shares.add(share);
        }
        for (String devId : devIds) if (!share.getDevIds().contains(devId)) share.getDevIds().add(devId);
        return share;
    }

    public void addShare(long homeId, String countryCode, String account, ShareIdBean bean, boolean autoComplete, IThingResultCallback<SharedUserInfoBean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        SharedUserInfoBean s = share(homeId, countryCode, account, bean.getDevIds());
        ThingHomeSdk.post(() -> callback.onSuccess(s));
    }

    /** Shares devices with an account; the result is the share id. */
    public void shareDevsByAccount(ShareIdBean bean, boolean autoComplete, String countryCode, String account, IThingResultCallback<String> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        SharedUserInfoBean s = share(0, countryCode, account, bean.getDevIds());
        ThingHomeSdk.post(() -> callback.onSuccess(String.valueOf(s.getMemeberId())));
    }

    public void addShareWithMemberId(long memberId, List<String> devIds, IResultCallback callback) {
        appendDevicesIntoShareByMemberId(memberId, devIds, new IThingResultCallback<Object>() {
            @Override public void onSuccess(Object result) { callback.onSuccess(); }
            @Override public void onError(String code, String error) { callback.onError(code, error); }
        });
    }

    public void appendDevicesIntoShareByMemberId(long memberId, List<String> devIds, IThingResultCallback<Object> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        SharedUserInfoBean s = find(memberId);
        if (s == null) {
            ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no share " + memberId));
            return;
        }
        for (String devId : devIds) if (!s.getDevIds().contains(devId)) s.getDevIds().add(devId);
        ThingHomeSdk.post(() -> callback.onSuccess(Boolean.TRUE));
    }

    public void queryUserShareList(long homeId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getHomeId() == homeId) list.add(s);
        ThingHomeSdk.post(() -> callback.onSuccess(list));
    }

    public void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getDevIds().contains(devId)) list.add(s);
        ThingHomeSdk.post(() -> callback.onSuccess(list));
    }

    public void getUserShareInfo(long memberId, IThingResultCallback<ShareSentUserDetailBean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        SharedUserInfoBean s = find(memberId);
        if (s == null) {
            ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no share " + memberId));
            return;
        }
        ShareSentUserDetailBean detail = new ShareSentUserDetailBean();
        for (String devId : s.getDevIds()) {
            DeviceBean dev = new ThingDataManager().getDeviceBean(devId);
            ShareSentUserDetailBean.Device d = new ShareSentUserDetailBean.Device();
            d.setDevId(devId);
            if (dev != null) {
                d.setDeviceName(dev.getName());
                d.setIconUrl(dev.getIconUrl());
            }
            detail.getDevices().add(d);
        }
        ThingHomeSdk.post(() -> callback.onSuccess(detail));
    }

    public void removeUserShare(long memberId, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        if (ThingHomeSdk.shares.removeIf(s -> s.getMemeberId() == memberId)) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no share " + memberId));
    }

    /** Drops a device that was shared with this user from the homes' shared lists. */
    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        boolean removed = false;
        for (com.calverex.smart.home.sdk.bean.HomeBean home : ThingHomeSdk.homes.values()) {
            removed |= home.getSharedDeviceList().removeIf(d -> devId.equals(d.getDevId()));
        }
        if (removed) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no shared device " + devId));
    }
    /** Ends the share with a member: the member's share record is dropped. */
    public void delShareUser(long memberId, IThingResultCallback<Boolean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        if (ThingHomeSdk.shares.removeIf(s -> s.getMemeberId() == memberId)) ThingHomeSdk.post(() -> callback.onSuccess(Boolean.TRUE));
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no share " + memberId));
    }

    /** Stops sharing one device with a member; the member's share keeps its other devices. */
    public void disableDevShare(String devId, long memberId, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        SharedUserInfoBean s = find(memberId);
        if (s != null && s.getDevIds().remove(devId)) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "device " + devId + " is not shared with " + memberId));
    }
}
