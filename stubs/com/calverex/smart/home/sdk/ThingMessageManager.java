// Stand-in for the device-cloud SDK's message centre: this host receives no device messages, so there is never a new one and every page is empty.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageListBean;

public class ThingMessageManager {
    public void requestMessageNew(IThingDataCallback<MessageHasNew> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageHasNew()));
    }

    public void getMessageList(int offset, int limit, IThingDataCallback<MessageListBean> callback) {
        ThingHomeSdk.post(() -> callback.onSuccess(new MessageListBean()));
    }
}
