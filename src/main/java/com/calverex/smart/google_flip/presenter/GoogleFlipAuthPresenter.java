/*
 * Connects the link-authorization screen to its model and to outside navigation. The model is
 * built with this presenter's mHandler, so its replies arrive in handleMessage. handleMessage
 * unwraps the Result and calls the view's success or error callback. The link methods open a URL
 * either directly in one fixed app package or through the router's web page, with an optional
 * device id added. onDestroy releases the model and drops the context.
 */
package com.calverex.smart.google_flip.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;
import com.calverex.smart.google_flip.model.GoogleFlipModel;
import com.calverex.smart.google_flip.utils.GoogleAppUtils;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.stencil.utils.ActivityUtils;

public class GoogleFlipAuthPresenter extends BasePresenter {

    private static final String TAG = "GoogleFlipAuthPresenter";

    private Context mContext;

    private GoogleFlipModel model;

    private IGoogleFlipAuthView view;


    public GoogleFlipAuthPresenter(Context context, IGoogleFlipAuthView view) {
        mContext = context;
        this.view = view;
        // Sharing mHandler is what routes the model's messages back into handleMessage.
        model = new GoogleFlipModel(mContext, mHandler);
    }


    /**
     * Used when the app-to-app path is unavailable or throws; the router opens its "thingweb"
     * target with the URL under the "Uri" key.
     */
    private void openGoogleFallback(String uri) {
        // webview
        Bundle bundle = new Bundle();
        bundle.putString("Uri", uri);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "thingweb", bundle));
    }

    public void getAuthCode() {
        model.getAuthCode();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // what 1 carries a Result whose object is the code bean; what 2 carries a Result with an
        // error code and message; any other value only reaches the superclass.
        switch (msg.what) {

            case 1:
                GoogleFlipAuthCodeBean bean = (GoogleFlipAuthCodeBean) ((Result) msg.obj).getObj();
                view.getGoogleFlipAuthCodeSuccess(bean.getAuthCode());
                break;

            case 2:
                Result result = (Result) msg.obj;

                view.getGoogleFlipAuthCodeError(result.getErrorCode(), result.getError());
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Uri.parse throws on a null string, and the cast needs an Activity context; any such
     * exception, like a false capability check, falls back to the web page.
     */
    public void linkGoogleAssistantAuthor(String linkUrl) {
        Uri uri = null;
        Context context = this.mContext;
        try {
            uri = Uri.parse(linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (GoogleAppUtils.doesGoogleAppSupportAppToApp(context)) {
                intent.setPackage("com.google.android.apps.chromecast.app");
                ActivityUtils.startActivity((Activity) context, intent, Activity.DEFAULT_KEYS_DISABLE, true);
                return;
            }
            openGoogleFallback(linkUrl);
        } catch (Exception e) {
            openGoogleFallback(linkUrl);
        }
    }

    /**
     * With a device id the URL is rebuilt with a "deviceid" query parameter, e.g. "p?a=1" becomes
     * "p?a=1&deviceid=42"; otherwise it goes to the router unchanged.
     */
    private void openUrlWithWebActivity(Context context, String url, String devId) {
        if (TextUtils.isEmpty(devId)) {
            UrlRouter.execute(context, url);
        } else {
            UrlRouter.execute(context, Uri.parse(url).buildUpon().appendQueryParameter("deviceid", devId).toString());
        }
    }

    /**
     * Both branches reach the same helper, which repeats the empty check, so an empty devId
     * behaves like null.
     */
    public void linkMoreOtherStyle(String linkUrl, String devId) {
        if (TextUtils.isEmpty(devId)) {
            openUrlWithWebActivity(mContext, linkUrl, null);
        } else {
            openUrlWithWebActivity(mContext, linkUrl, devId);
        }
    }

    /**
     * The model is released after the base cleanup, and the context is nulled so the presenter
     * holds no Activity after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        model.onDestroy();

        mContext = null;
    }

}
