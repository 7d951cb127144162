// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the cloud
// requests of a Matter pairing (a node id for the device, its Thing product id, a third-party
// product's info, the activation of a third-party device). There is no device cloud here, so each
// request fails with CLOUD_UNAVAILABLE through its callback, on the main thread.
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

public class NodeIdAllocator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String unavailable(String request) {
        return "the device cloud is not available: " + request;
    }

    public void requestNodeId(DiscoveryResult discoveryResult, long spaceId, IThingDataCallback<MatterNodeId> callback) {
        MAIN.post(() -> callback.onError(Business.CLOUD_UNAVAILABLE, unavailable("Matter node id for space " + spaceId)));
    }

    public void requestProductId(String uuid, IThingDataCallback<String> callback) {
        MAIN.post(() -> callback.onError(Business.CLOUD_UNAVAILABLE, unavailable("product id of " + uuid)));
    }

    public void queryThirdProductId(String uuid, IThingDataCallback<String> callback) {
        MAIN.post(() -> callback.onError(Business.CLOUD_UNAVAILABLE, unavailable("third-party product id of " + uuid)));
    }

    public void queryThirdProductInfo(String vendorId, String productId, String endpoints, String extra, IThingResultCallback<MatterProductInfoBean> callback) {
        MAIN.post(() -> callback.onError(Business.CLOUD_UNAVAILABLE, unavailable("product info of vendor " + vendorId + " product " + productId)));
    }

    public void allocate(long homeId, int protocolType, int vendorId, int deviceType, int source, String thirdProductId,
            String thingProductId, String modelId, int category, long nodeId, String extra, IThingDataCallback<ThirdMatterActiveBean> callback) {
        MAIN.post(() -> callback.onError(Business.CLOUD_UNAVAILABLE, unavailable("activation of Matter node " + nodeId + " in home " + homeId)));
    }
}
