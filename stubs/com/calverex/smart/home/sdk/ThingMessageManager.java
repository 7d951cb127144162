// Stand-in for the device-cloud SDK's message centre: this host receives no device messages, so there is never a new one and every page is empty.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import java.util.List;

public class ThingMessageManager {
    public void requestMessageNew(IThingDataCallback<MessageHasNew> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageHasNew()));
    }

    public void getMessageList(int offset, int limit, IThingDataCallback<MessageListBean> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageListBean()));
    }

    public void getMessageListByMsgType(int offset, int limit, MessageType type, IThingDataCallback<MessageListBean> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageListBean()));
    }

    public void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean read,
                                         IThingDataCallback<MessageListBean> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageListBean()));
    }

    /** Deletes the given messages; none are held, so none is left to delete. */
    public void deleteMessageWithType(MessageType type, List<String> ids, IBooleanCallback callback) {
        ThingHomeSdk.post(callback::onSuccess);
    }
}
