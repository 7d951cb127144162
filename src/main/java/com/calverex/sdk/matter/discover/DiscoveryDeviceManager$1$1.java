/*
 * Turns DNS-SD records into search results for DiscoveryDeviceManager. A record whose
 * discriminator matches the values held by the enclosing DiscoveryDeviceManager$1 object becomes
 * an ON_NETWORK, MDNS DiscoveryBean for each registered DiscoverySearchListener. An error is
 * relayed to all of them, after which this listener unregisters itself from DiscoverServiceImp.
 */
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matterlib.DiscoverySearchListener;
import com.calverex.sdk.matterlib.DiscriminatorMatcher;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

class DiscoveryDeviceManager$1$1 implements IMatterNsdDiscoverListener {

    public final DiscoveryDeviceManager$1 this$1;

    public DiscoveryDeviceManager$1$1(DiscoveryDeviceManager$1 outer) {
        this$1 = outer;
    }

    @Override
    public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
        // Unlike the listener in dualChannelScan, there is no on-network or enhanced-commissioning
        // check here; only the discriminator decides.
        if (DiscriminatorMatcher.matchesDiscriminator(matterDiscoveryInfo.discriminator, this$1.val$discriminator, this$1.val$shortDiscriminator)) {
            for (DiscoverySearchListener discoverySearchListener : (List<DiscoverySearchListener>) DiscoveryDeviceManager.getListeners(this$1.this$0)) {
                DiscoveryBean discoveryBean = new DiscoveryBean();
                discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                // This is true for any non-null identifier, including an empty string.
                discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                discoveryBean.setParseObject(matterDiscoveryInfo);
                discoveryBean.setDiscoveryDiscriminator(matterDiscoveryInfo.discriminator);
                discoveryBean.setMsv(matterDiscoveryInfo.msv);
                discoverySearchListener.onDeviceDiscovered(discoveryBean);
            }
        }
    }

    @Override
    public void onError(String s, String s1) {
        for (DiscoverySearchListener discoverySearchListener : (List<DiscoverySearchListener>) DiscoveryDeviceManager.getListeners(this$1.this$0)) {
            discoverySearchListener.onError(s, s1);
        }
        // The error comes from the DiscoverServiceImp timeout. Removing this listener stops it
        // from receiving records from later searches in the shared listener set.
        DiscoverServiceImp.getInstance().removeListener(this);
    }
}
