// Stand-in for the device-cloud SDK's device sharing service: shares are kept in memory, each under the home it was made
// in and named as the account it is made for (its name in the app's accounts); its owner's account manages them, and the
// account shared with sees the devices (ThingHomeSdk.received).
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ShareIdBean;
import java.util.ArrayList;
import java.util.List;

public class ThingShareManager {
    /** The share of that id made in one of the signed-in user's homes, or null. */
    private static SharedUserInfoBean find(long memberId) {
        for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getMemeberId() == memberId && ThingHomeSdk.home(s.getHomeId()) != null) return s;
        return null;
    }

    /** The name of the account a share is made for: for the key the app addresses a user by ("US_1", region and account id), the
     *  account of that id in the app's accounts; else the account as given. */
    private static String name(String account) {
        String id = account.substring(account.lastIndexOf('_') + 1);
        String name = id.matches("\\d+") ? server.Accounts.name(Long.parseLong(id)) : null;
        return name == null ? account : name;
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
            share.setRemarkName(name(account));
            share.setIconUrl("");
            share.setCountryCode(countryCode);
            ThingHomeSdk.shares.add(share);
        }
        for (String devId : devIds) if (!share.getDevIds().contains(devId)) share.getDevIds().add(devId);
        return share;
    }

    public void addShare(long homeId, String countryCode, String account, ShareIdBean bean, boolean autoComplete, IThingResultCallback<SharedUserInfoBean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        if (ThingHomeSdk.home(homeId) == null) {
            ThingHomeSdk.post(() -> callback.onError("HOME_NOT_EXIST", "no home " + homeId));
            return;
        }
        SharedUserInfoBean s = share(homeId, countryCode, account, bean.getDevIds());
        ThingHomeSdk.post(() -> callback.onSuccess(s));
    }

    /** Shares devices with an account, under the signed-in user's home that holds them; the result is the share id. */
    public void shareDevsByAccount(ShareIdBean bean, boolean autoComplete, String countryCode, String account, IThingResultCallback<String> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        HomeBean home = null;
        for (HomeBean h : ThingHomeSdk.userHomes()) {
            for (DeviceBean dev : h.getDeviceList()) if (bean.getDevIds().contains(dev.getDevId())) home = h;
        }
        if (home == null) {
            ThingHomeSdk.post(() -> callback.onError("DEVICE_NOT_EXIST", "no home of yours holds " + bean.getDevIds()));
            return;
        }
        SharedUserInfoBean s = share(home.getHomeId(), countryCode, account, bean.getDevIds());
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
        if (ThingHomeSdk.home(homeId) != null) for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getHomeId() == homeId) list.add(s);
        ThingHomeSdk.post(() -> callback.onSuccess(list));
    }

    public void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (SharedUserInfoBean s : ThingHomeSdk.shares) if (s.getDevIds().contains(devId) && ThingHomeSdk.home(s.getHomeId()) != null) list.add(s);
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
        if (ThingHomeSdk.shares.remove(find(memberId))) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no share " + memberId));
    }

    /** Drops a device that was shared with this user from the shares made with them. */
    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        boolean removed = false;
        for (SharedUserInfoBean s : ThingHomeSdk.shares) {
            if (ThingHomeSdk.isUser(null, s.getUserName())) removed |= s.getDevIds().remove(devId);
        }
        if (removed) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("SHARE_NOT_EXIST", "no shared device " + devId));
    }
    /** Ends the share with a member: the member's share record is dropped. */
    public void delShareUser(long memberId, IThingResultCallback<Boolean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        if (ThingHomeSdk.shares.remove(find(memberId))) ThingHomeSdk.post(() -> callback.onSuccess(Boolean.TRUE));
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
