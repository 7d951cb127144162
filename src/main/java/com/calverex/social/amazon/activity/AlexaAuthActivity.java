/*
 * Hosts an authorization flow whose work is done by a dispatcher and an optional fragment bridge.
 * Every intent the activity receives, both the launch intent in onCreate and later ones through
 * onNewIntent, goes to one dispatcher created on first use. A fragment can register itself through
 * setFragmentTransactionBridge. Back actions from the toolbar up button or the system back key are
 * then forwarded to that fragment as BACK events before the activity navigates back. Exceptions
 * thrown by the dispatcher or the bridge are printed and swallowed, so the activity keeps running.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.triple.AlexaAuthIntentDispatcher;
import com.calverex.social.amazon.triple.IDispatcher;
import com.calverex.social.amazon.view.IActivityTransactionBridge;
import com.calverex.social.amazon.view.IFragmentTransactionBridge;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.test.service.amazon_login.R;

/**
 * @Description Alexa Auth Activity
 */
public class AlexaAuthActivity extends BaseActivity implements IActivityTransactionBridge {

    private static final String TAG = "AlexaAuthActivity";
    private IDispatcher mDispatcher;
    private IFragmentTransactionBridge mFragmentTransactionBridge;

    /**
     * The dispatcher is created only on the first call, so the launch intent and every later
     * intent go through the same instance.
     */
    private void dealIntent(Intent intent) {
        if (mDispatcher == null) {
            mDispatcher = new AlexaAuthIntentDispatcher(this);
        }
        try {
            mDispatcher.dispatch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolBar() {
        initToolbar();
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the up button's view id, while the system back key passes -1, so the
                // bridge can tell the two sources apart.
                back(v.getId());
            }
        });
    }

    @Override
    public void back(int id) {
        // Stays null until a fragment registers a bridge; without one, back only navigates.
        if (mFragmentTransactionBridge != null) {
            try {
                mFragmentTransactionBridge.onEvent(IFragmentTransactionBridge.Event.BACK, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the bridge threw, so back navigation always happens.
        ActivityUtils.back(this);
    }

    @Override
    public void onBackPressed() {
        back(-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "onCreate, restore: " + (savedInstanceState != null));
        setContentView(R.layout.amazon_login_activity_alexa_auth);
        initToolBar();
        dealIntent(getIntent());
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        // The page opens without a signed-in user, unlike the bind page, which returns true.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.d(TAG, "onNewIntent");
        dealIntent(intent);
    }

    @Override
    public void setFragmentTransactionBridge(IFragmentTransactionBridge bridge) {
        mFragmentTransactionBridge = bridge;
    }
}
