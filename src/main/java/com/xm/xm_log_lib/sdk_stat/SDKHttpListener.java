/*
 * Lets the SDK logger ask whether reporting is enabled and hand over finished reports.
 */
package com.xm.xm_log_lib.sdk_stat;

import android.content.Context;

public interface SDKHttpListener {
    void toCommitLog(String build, String eventType);

    void toCommitLog(String build);

    boolean isReport();
    Context getContext();
}
