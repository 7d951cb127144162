// Stand-in for a class of the device-cloud SDK (its core is not part of this app): which products
// use the mesh relay channel. The product list comes from the device cloud, which this app does
// not reach, so a query fails and no device counts as a relay device.
package com.calverex.sdk.device;

import com.calverex.smart.android.network.Business;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class YuProductManager {
    public static final YuProductManager instance = new YuProductManager();
    private final Set<String> yuDevices = new CopyOnWriteArraySet<>();
    private final Set<String> enabledProducts = new CopyOnWriteArraySet<>();
    private boolean channelEnable;

    public interface ProductsQueryCallback {
        void onQueryCompleted();

        void onFailure(String errorCode, String errorMessage);
    }

    public boolean isYuDevice(String devId) { return yuDevices.contains(devId); }

    public boolean checkOpen() { return channelEnable || !enabledProducts.isEmpty(); }

    public void setChannelEnable(boolean enable) { channelEnable = enable; }

    public void setChannelEnableByProduct(String pid) { enabledProducts.add(pid); }

    public void queryAllYuProducts(ProductsQueryCallback callback) {
        callback.onFailure(Business.CLOUD_UNAVAILABLE, "the device cloud is not available");
    }
}
