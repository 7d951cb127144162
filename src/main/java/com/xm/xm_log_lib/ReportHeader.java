/*
 * Fills the header object placed into every report. Its device part is built once, and version,
 * agent and identity are refreshed on each call.
 */
package com.xm.xm_log_lib;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.xm.core.CS;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportHeader {
    /**
     * Shared by all reports: each call puts this same object into the given JSON, so a later
     * call's version also shows in earlier JSON objects not yet serialised.
     */
    public static JSONObject header;

    public static void fillHeader(JSONObject json, Context context, String tag) {
        if (json == null) {
            return;
        }
        // The app id comes from the first call only: the context's package name, or on Android 9
        // and later the process name, or else an empty string.
        if (header == null) {
            header = new JSONObject();
            try {
                header.put(ReportKeys.osKey, "android");
                header.put(ReportKeys.osVersionKey, Build.VERSION.RELEASE);
                header.put(ReportKeys.osModelKey, Build.MODEL);
                header.put(ReportKeys.osManufacturerKey, Build.BRAND + "/" + Build.MANUFACTURER);
                if (context != null) {
                    header.put(ReportKeys.appIdKey, context.getPackageName());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        header.put(ReportKeys.appIdKey, Application.getProcessName());
                    } else {
                        header.put(ReportKeys.appIdKey, "");
                    }
                }
                Locale locale = Locale.getDefault();
                if (locale != null) {
                    header.put(CS.region, locale.getCountry());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A null tag removes the version key; agent and identity are written only when
            // non-null, so they keep their last value.
            header.put(ReportKeys.versionKey, tag);
            if (LogFileManager.get().getAgent() != null) {
                header.put(ReportKeys.agentKey, LogFileManager.get().getAgent());
            }
            if(LogFileManager.get().getIdentity() != null){
                header.put(ReportKeys.identityKey,LogFileManager.get().getIdentity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if(header!=null){
                json.put(ReportKeys.headerKey, header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
