/*
 * Component service that exposes the Matter device API: it hands out device, operation, activator
 * and multi-fabric objects, and returns shared managers for fabrics, the device cache and
 * connections. init(Application) ties the plugin to the user session, so a logout or an account
 * cancellation runs onDestroy. onDestroy resets the object from pdqppqb.bdpdqbp(), the NsdResolver
 * object and the engine file cache. The fabric getter, the init-callback setter and onDestroy all
 * go through the same pdqppqb.bdpdqbp() accessor.
 */
package com.calverex.sdk.matter;

import android.app.Application;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.api.IMatterModel;
import com.calverex.sdk.matter.control.cache.EngineFileCacheManager;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matter.presenter.bppdpdq;
import com.calverex.sdk.matter.presenter.pdqppqb;
import com.calverex.sdk.matterlib.dqqbdqb;
import com.calverex.sdk.matterlib.qpqbppd;
import com.calverex.sdk.matterlib.qpqddqd;
import com.calverex.sdk.matterlib.qqddbpb;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.interior.api.IThingUserListenerPlugin;
import com.calverex.smart.interior.callback.ICancelAccountListener;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.sdk.api.IThingMatterDevice;
import com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMatterOperation;

@RequiresApi
@ThingComponentsService(IThingMatterDevicePlugin.class)
public class ThingMatterPlugin extends AbstractComponentService implements IThingMatterDevicePlugin {
    @Override
    public void dependencies() {

    }

    @Override
    public void init() {

    }

    @Override
    public IMatterModel newMatterModel() {
        return null;
    }

    @Override
    public void init(Application application) {
        IThingUserListenerPlugin userListenerPlugin = PluginManager.service(IThingUserListenerPlugin.class);
        // When the user-listener service is not registered, no listeners are attached, and
        // onDestroy then runs only if something else calls it.
        if (userListenerPlugin == null) {
            return;
        }
        userListenerPlugin.registerLogoutListener(new ILogoutSuccessListener() {
            @Override
            public void logoutSuccess() {
                onDestroy();
            }
        });
        userListenerPlugin.registerLoginSuccessListener(new ILoginSuccessListener() {
            // A login has no effect here; state is only torn down on logout or cancellation.
            @Override
            public void loginSuccess() {
            }
        });
        userListenerPlugin.registerCancelAccountListener(new ICancelAccountListener() {
            @Override
            public void onCancelAccountSuccess() {
                // Cancelling the account runs the same cleanup as a logout.
                onDestroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The teardown order is fabric-side object first, then the NsdResolver object, then the
        // file cache; each step is called unconditionally, even if nothing was set up.
        pdqppqb.bdpdqbp().pdqppqb();
        NsdResolver.bppdpdq().qddqppb();
        EngineFileCacheManager.INSTANCE.clearCache();
    }

    @Override
    public IThingMatterDevice newMatterDeviceInstance(String deviceId) {
        // Each call builds a new object for the given deviceId, so callers should keep the
        // instance they get rather than expect this method to return the same one again.
        return new bppdpdq(deviceId);
    }

    @Override
    @RequiresApi
    public IThingMatterFabricManager getFabricManager() {
        // The same accessor that onDestroy resets, so a reference held across a logout refers to
        // the object that was reset.
        return pdqppqb.bdpdqbp();
    }

    @Override
    public IThingMatterDeviceCacheManager getMatterDevCacheManager() {
        return qpqddqd.bdpdqbp();
    }

    @Override
    public IMatterActivator getMatterDevActivatorInstance() {
        // A fresh activator on every call, unlike the manager getters, which return shared
        // objects.
        return new qqddbpb();
    }

    @Override
    public IMatterDiscoveryActivator getDiscoveryActivatorInstance() {
        return new dqqbdqb();
    }

    @Override
    public IThingMatterOperation getMatterOperationInstance(String deviceId) {
        return new qpqbppd(deviceId);
    }

    @Override
    public IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String gwId) {
        return new ThingMatterMultipleFabricDevice(gwId);
    }

    @Override
    public IThingMatterDeviceConnectManager getMatterConnectManager() {
        // A single enum constant, so every caller gets the same connect manager.
        return ThingMatterDeviceConnectManager.INSTANCE;
    }

    @Override
    public void setDeviceControllerInitCallback(DeviceControllerInitCallback callback) {
        // The callback is given to the same object returned by getFabricManager.
        pdqppqb.bdpdqbp().bdpdqbp(callback);
    }
}
