/*
 * Hook that checks a result object and supplies an Activity.
 */
package com.jalvivia.xmapi.listener;

import android.app.Activity;

public interface XmHttpListener {
    boolean onCheckResult(Object obj);

    Activity getTopActivity();
}
