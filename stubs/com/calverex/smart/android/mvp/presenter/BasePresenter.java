// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a presenter
// with a main-thread handler whose messages it handles; destroying it drops the pending ones.
package com.calverex.smart.android.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BasePresenter implements Handler.Callback {
    protected final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg) { return false; }

    public void onDestroy() { mHandler.removeCallbacksAndMessages(null); }
}
