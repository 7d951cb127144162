// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the web
// container's context; it keeps the activity that hosts it.
package com.calverex.smart.jsbridge.runtime;

public class HybridContext {
    private androidx.fragment.app.FragmentActivity currentActivity;

    public Object getPageTag() { return null; }
    public void onHostActivityResult(androidx.fragment.app.FragmentActivity p0, int p1, int p2, android.content.Intent p3) {}
    public boolean getContainerInstance() { return false; }
    public Object getComponentManager() { return null; }
    public void onHostCreate(androidx.fragment.app.FragmentActivity p0) { currentActivity = p0; }
    public void setPermissionAwareInterceptor(Object p0) {}
    public void setActivityLaunchInterceptor(Object p0) {}
    public void onHostDestroy() { currentActivity = null; }
    public void onHostPause(androidx.fragment.app.FragmentActivity p0) {}
    public void onHostResume(androidx.fragment.app.FragmentActivity p0) { currentActivity = p0; }
    public void onHostStop(androidx.fragment.app.FragmentActivity p0) {}
    /** The activity hosting the container, from its create until its destroy. */
    public androidx.fragment.app.FragmentActivity getCurrentActivity() { return currentActivity; }
}
