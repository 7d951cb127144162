// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.runtime;

public class HybridContext {
    public Object getPageTag() { return null; }
    public void onHostActivityResult(androidx.fragment.app.FragmentActivity p0, int p1, int p2, android.content.Intent p3) {}
    public boolean getContainerInstance() { return false; }
    public Object getComponentManager() { return null; }
    public void onHostCreate(androidx.fragment.app.FragmentActivity p0) {}
    public void setPermissionAwareInterceptor(Object p0) {}
    public void setActivityLaunchInterceptor(Object p0) {}
    public void onHostDestroy() {}
    public void onHostPause(androidx.fragment.app.FragmentActivity p0) {}
    public void onHostResume(androidx.fragment.app.FragmentActivity p0) {}
    public void onHostStop(androidx.fragment.app.FragmentActivity p0) {}
    public Object getCurrentActivity() { return null; }
}
