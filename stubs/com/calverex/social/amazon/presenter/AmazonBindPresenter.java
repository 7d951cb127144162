// Stand-in for a class of the device-cloud SDK (its core is not part of this app): asks the cloud
// for the Alexa linking link and binds the account with the code Amazon returns, telling the page
// on the main thread. The cloud is not here: asking for the link answers the error
// CLOUD_UNAVAILABLE, and a bind shows the bind-failed view.
package com.calverex.social.amazon.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.network.Business;
import com.calverex.social.amazon.view.IAlexaBindView;

public class AmazonBindPresenter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private IAlexaBindView view;

    public AmazonBindPresenter(Context context, IAlexaBindView view) {
        this.context = context;
        this.view = view;
    }

    public void obtainAmazonUrl() {
        main.post(() -> {
            if (view != null) view.showError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available");
        });
    }

    public void bindAlexaAccount(String code) {
        if (view != null) view.binding();
        main.post(() -> {
            if (view != null) view.showBindErrorView();
        });
    }

    public void onDestroy() {
        view = null;
        main.removeCallbacksAndMessages(null);
    }
}
