// Stand-in for a class of the device-cloud SDK (its core is not part of this app): sends the
// user's answer to an Alexa account-linking request to the cloud and tells the page the result on
// the main thread. The cloud is not here, so the answer is the error CLOUD_UNAVAILABLE.
package com.calverex.social.amazon.presenter;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.android.network.Business;
import com.calverex.social.amazon.view.IAmazonAlexaAuthView;

public class AmazonAlexaAuthPresenter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FragmentActivity activity;
    private IAmazonAlexaAuthView view;

    public AmazonAlexaAuthPresenter(FragmentActivity activity, IAmazonAlexaAuthView view) {
        this.activity = activity;
        this.view = view;
    }

    public void authAmazonAlexa(String skillType, String from, String clientId, String state, String scope,
            String redirectUri, String userAction) {
        main.post(() -> {
            if (view != null) view.onAmazonAlexaAuthErr(Business.CLOUD_UNAVAILABLE, "the device cloud is not available");
        });
    }

    public void onDestroy() {
        view = null;
        main.removeCallbacksAndMessages(null);
    }
}
