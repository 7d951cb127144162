// Stand-in for the device-cloud SDK's route request: a target page name with its context, extras and request code.
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class UrlBuilder {
    public Context context;
    public String target;
    public String url;
    public Bundle params = new Bundle();
    public int requestCode = -1;
    /**
     * Always an empty reference: no member sets it, so getCurrentFragment().get() gives null.
     */
    private final Reference<Fragment> currentFragment = new WeakReference<>(null);

    public UrlBuilder(Context context, String target, String url) {
        this.context = context;
        this.target = target;
        this.url = url;
    }

    public UrlBuilder(Context context, String target, String url, int requestCode, Bundle params) {
        this(context, target, url);
        this.requestCode = requestCode;
        // A null bundle keeps the empty one.
        if (params != null) this.params = params;
    }

    public void putExtras(Bundle extras) { if (extras != null) params.putAll(extras); }
    public UrlBuilder putString(String key, String value) { params.putString(key, value); return this; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public Reference<Fragment> getCurrentFragment() { return currentFragment; }
}
