// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the web
// container's context. It keeps the activity that hosts it, the container it was set up with
// (whose page it loads) and the interceptors the host gives it; the page's JavaScript bridge is
// the SDK's and is not rebuilt.
package com.calverex.smart.jsbridge.runtime;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.PermissionAwareInterceptor;

public class HybridContext extends ContextWrapper {
    private FragmentActivity currentActivity;
    private ContainerInstance containerInstance;
    private PermissionAwareInterceptor permissionAwareInterceptor;
    private ActivityLaunchInterceptor activityLaunchInterceptor;
    private final ComponentManager componentManager = new ComponentManager();

    public HybridContext(Context base) {
        super(base);
    }

    /** The tag of the page this container shows: its address. */
    public String getPageTag() { return containerInstance == null ? "" : String.valueOf(containerInstance.getUrl()); }
    public void onHostActivityResult(androidx.fragment.app.FragmentActivity p0, int p1, int p2, android.content.Intent p3) {}
    public ContainerInstance getContainerInstance() { return containerInstance; }
    public ComponentManager getComponentManager() { return componentManager; }
    public void onHostCreate(androidx.fragment.app.FragmentActivity p0) { currentActivity = p0; }

    /** Sets the container up and loads its page into its web view. */
    public void initWithContainerInstance(ContainerInstance instance) {
        containerInstance = instance;
        instance.load();
    }

    public void setPermissionAwareInterceptor(PermissionAwareInterceptor p0) { permissionAwareInterceptor = p0; }
    public void setActivityLaunchInterceptor(ActivityLaunchInterceptor p0) { activityLaunchInterceptor = p0; }
    public void onHostDestroy() { currentActivity = null; }
    public void onHostPause(androidx.fragment.app.FragmentActivity p0) {}
    public void onHostResume(androidx.fragment.app.FragmentActivity p0) { currentActivity = p0; }
    public void onHostStop(androidx.fragment.app.FragmentActivity p0) {}
    /** The activity hosting the container, from its create until its destroy. */
    public androidx.fragment.app.FragmentActivity getCurrentActivity() { return currentActivity; }

    /** The container's UI components (navigator, menus), asked to act by id. */
    public static class ComponentManager {
        /** The SDK's components are not rebuilt, so no component takes an action. */
        public void doAction(int componentId, int actionId, Object arg) {}
    }
}
