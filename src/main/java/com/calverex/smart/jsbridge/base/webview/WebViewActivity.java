/*
 * Hosts one WebViewFragment in R.id.web_container and copies the launching intent's extras into
 * that fragment's argument bundle. It stays registered on the SDK event bus from onCreate to
 * onDestroy, so a WebPageCloseEventModel whose page tag matches the fragment's finishes the
 * activity. The back key is routed to the fragment, whose result decides whether the key counts as
 * handled.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.event.WebPageCloseEventModel;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * @Description : Activity这层仅作为WebViewFragment的容器，若需要为外界提供快捷方法可直接从WebViewFragment获取
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    private WebViewFragment mWebViewFragment;

    public WebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    @Override
    public boolean needLogin() {
        // Reads the same "Login" extra that onCreate also copies into the fragment arguments.
        return getIntent().getBooleanExtra("Login", false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early return below, so onDestroy's unregister always has a
        // matching registration.
        ThingSdk.getEventBus().register(this);
        setContentView(R.layout.web_conatainer_ly);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change or restore, the FragmentManager has already re-added the
        // fragment. Reusing it here avoids adding a second fragment to the container.
        if (fragmentManager.findFragmentById(R.id.web_container) instanceof WebViewFragment) {
            mWebViewFragment = (WebViewFragment) fragmentManager.findFragmentById(R.id.web_container);
            return;
        }

        mWebViewFragment = new WebViewFragment();
       //构造fragment参数
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The intent's data URI takes precedence over the "Uri" extra. For example, a launch
        // carrying a data URI uses that URI, and a launch with only the extra uses the extra.
        String url = intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("Uri");
        bundle.putString("Uri", url);
        bundle.putBoolean("Login", intent.getBooleanExtra("Login", false));
        // Uses "_thing_navTitle" when it is non-empty, otherwise "Title".
        String title = TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle")) ? intent.getStringExtra("Title") : intent.getStringExtra("_thing_navTitle");
        bundle.putString("Title", title);
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        // -1 marks that no left menu id was supplied; the fragment reads the key with the same -1
        // default.
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));
        // 自定义加载webview过程中加载的View
        bundle.putInt("loading_layout_id", intent.getIntExtra("loading_layout_id", -1));
        bundle.putBoolean("disableBackPressed", intent.getBooleanExtra("disableBackPressed", false));
        mWebViewFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit() schedules the add rather than running it immediately. mWebViewFragment is
        // already assigned, so onEvent and onKeyDown can refer to it before it is attached.
        fragmentTransaction.add(R.id.web_container, mWebViewFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    /**
     * Called by the event bus. Only the activity whose fragment tag equals the event's tag
     * finishes. The fragment reports "" until its HybridContext exists.
     */
    public void onEvent(WebPageCloseEventModel model) {
        if (null == model) return;
        if (mWebViewFragment == null) return;
        String pageTag = model.getPageTag();
        if (pageTag.equals(mWebViewFragment.getPageTag())) {
            WebViewActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the activity is not finishing, the back key's result is whatever the fragment
        // returns, and super is skipped. The fragment finishes the activity itself when the page
        // has no history left.
        if (!this.isFinishing() && keyCode == KeyEvent.KEYCODE_BACK) {
            return mWebViewFragment.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "WebViewActivity";
    }
}
