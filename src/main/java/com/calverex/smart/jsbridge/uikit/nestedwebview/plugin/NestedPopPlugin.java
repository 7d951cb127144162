/*
 * Exposes post, close and getPopupData to JavaScript in a nested popup web view, all keyed by the
 * wrapper's pop id. post and close send a string to the data bus. close first dismisses the
 * DialogFragment tagged with that id. getPopupData returns the wrapper's data as a successful
 * Response converted to a fastjson object.
 */
package com.calverex.smart.jsbridge.uikit.nestedwebview.plugin;

import android.app.Activity;
import android.app.DialogFragment;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.business.bean.Response;
import com.calverex.smart.jsbridge.uikit.nestedwebview.NestedContextWrap;

public class NestedPopPlugin {

    public NestedContextWrap mContextWrap;

    public NestedPopPlugin(NestedContextWrap mContextWrap) {
        this.mContextWrap = mContextWrap;
    }

    @JavascriptInterface
    public void post(final Object args) {
        if (mContextWrap.getActivity() == null || mContextWrap.getActivity().isFinishing()) {
            return;
        }
        if (args != null) {
            mContextWrap.getSimpleDataBus().postData(mContextWrap.getPopId(), args.toString());
        }
    }

    @JavascriptInterface
    public void close(final Object args) {
        final Activity activity = mContextWrap.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // JavascriptInterface methods are called on a WebView background thread, so fragment
        // lookup and dismissal are moved to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(mContextWrap.getPopId());
                if (fragment != null) {
                    fragment.dismiss();
                    // Args are posted only when the tagged fragment was found, so closing an
                    // already-gone popup sends nothing.
                    if (args != null) {
                        mContextWrap.getSimpleDataBus().postData(mContextWrap.getPopId(), args.toString());
                    }
                }
            }
        });

    }

    @JavascriptInterface
    public Object getPopupData(final Object args) {
        Response response = new Response();
        response.setSuccess(true);
        response.setData(mContextWrap.getData());
        return JSON.toJSON(response);
    }
}
