// Stand-in for the device-cloud SDK's message centre: the alarm (report) messages the camera stand-ins raise (raise),
// kept in memory and titled as the device cloud titles their kind; each user sees those of the devices they hold, newest
// first. No other kind arrives, so there is never a new one.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ThingMessageManager {
    private static final List<MessageBean> REPORTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong();
    /** The titles the device cloud gives the alarm kinds the cameras raise. */
    private static final Map<String, String> TITLES = Map.of("ipc_motion", "Motion detected", "ipc_human", "Person detected");

    /** The title of an alarm of that kind (the kind itself when the cloud has none). */
    public static String title(String kind) {
        return TITLES.getOrDefault(kind, kind);
    }

    /** A device raises an alarm message of a kind with its text and picture (icon, its address) at time (ms), in the home that holds it. */
    public static void raise(String devId, String kind, String text, long time, String icon) {
        String homeId = "";
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            for (DeviceBean device : home.getDeviceList()) {
                if (devId.equals(device.getDevId())) homeId = String.valueOf(home.getHomeId());
            }
        }
        REPORTS.add(0, new MessageBean("m" + IDS.incrementAndGet(), time / 1000, new SimpleDateFormat("yyyy-M-d HH:mm").format(new Date(time)),
                title(kind), text, devId, homeId, icon));
    }

    /** One page of the report messages of the user's devices (of that device when devId is given). */
    private static MessageListBean reports(int offset, int limit, MessageType type, String devId) {
        List<MessageBean> found = new ArrayList<>();
        for (MessageBean message : REPORTS) {
            if (type == MessageType.MSG_REPORT && ThingHomeSdk.getDataInstance().getDeviceBean(message.getMsgSrcId()) != null
                    && (devId == null || devId.equals(message.getMsgSrcId()))) found.add(message);
        }
        MessageListBean page = new MessageListBean();
        page.setDatas(new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))));
        page.setTotalCount(found.size());
        return page;
    }

    public void requestMessageNew(IThingDataCallback<MessageHasNew> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageHasNew()));
    }

    public void getMessageList(int offset, int limit, IThingDataCallback<MessageListBean> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageListBean()));
    }

    public void getMessageListByMsgType(int offset, int limit, MessageType type, IThingDataCallback<MessageListBean> callback) {
        MessageListBean page = reports(offset, limit, type, null);
        ThingHomeSdk.post(() -> callback.onSuccess(page));
    }

    public void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean read,
                                         IThingDataCallback<MessageListBean> callback) {
        MessageListBean page = reports(offset, limit, type, msgSrcId);
        ThingHomeSdk.post(() -> callback.onSuccess(page));
    }

    /** Deletes the given messages. */
    public void deleteMessageWithType(MessageType type, List<String> ids, IBooleanCallback callback) {
        REPORTS.removeIf(message -> ids.contains(message.getId()));
        ThingHomeSdk.post(callback::onSuccess);
    }
}
