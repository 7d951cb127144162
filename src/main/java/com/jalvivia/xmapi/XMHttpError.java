/*
 * Turns a response's numeric code into text for the user: a known code is replaced by a localized
 * string from the app resources, and any other code falls back to the message the response
 * carries. It reads the code and message through XMRspBase.getCode and getMsg, and uses
 * XMHttpCode's constants as switch labels, pairing each with the R.string entry of the same
 * digits. Nothing is cached; each call does one switch and at most one resource lookup.
 */
package com.jalvivia.xmapi;

import android.content.Context;

import com.jalvivia.xmapi.entity.XMRspBase;

public class XMHttpError {
    /**
     * A null xm throws NullPointerException at the switch; ctx is only used when the code maps to
     * a resource, so a null ctx fails only for mapped codes.
     */
    public static String getErrorString(Context ctx, XMRspBase xm){
        // 0 is the not-found marker: Android never assigns 0 as a resource ID, so a nonzero value
        // proves a case matched.
        int errorId = 0;
        // For example, code 201003 selects R.string.code_201003 and returns its text, while code
        // 400 matches no case, leaves errorId at 0 and returns getMsg().
        switch (xm.getCode()) {
            case XMHttpCode.http_code_100400:
                errorId = R.string.code_100400;
                break;
            case XMHttpCode.http_code_100401:
                errorId = R.string.code_100401;
                break;
            case XMHttpCode.http_code_100404:
                errorId = R.string.code_100404;
                break;
            case XMHttpCode.http_code_100405:
                errorId = R.string.code_100405;
                break;
            case XMHttpCode.http_code_100406:
                errorId = R.string.code_100406;
                break;
            case XMHttpCode.http_code_100415:
                errorId = R.string.code_100415;
                break;
            case XMHttpCode.http_code_100429:
                errorId = R.string.code_100429;
                break;
            case XMHttpCode.http_code_100500:
                errorId = R.string.code_100500;
                break;
            case XMHttpCode.http_code_100501:
                errorId = R.string.code_100501;
                break;
            case XMHttpCode.http_code_100503:
                errorId = R.string.code_100503;
                break;
            case XMHttpCode.http_code_100504:
                errorId = R.string.code_100504;
                break;
            case XMHttpCode.http_code_100505:
                errorId = R.string.code_100505;
                break;
            case XMHttpCode.http_code_100510:
                errorId = R.string.code_100510;
                break;
            case XMHttpCode.http_code_100511:
                errorId = R.string.code_100511;
                break;
            case XMHttpCode.http_code_200001:
                errorId = R.string.code_200001;
                break;
            case XMHttpCode.http_code_200002:
                errorId = R.string.code_200002;
                break;
            case XMHttpCode.http_code_200003:
                errorId = R.string.code_200003;
                break;
            case XMHttpCode.http_code_200004:
                errorId = R.string.code_200004;
                break;
            case XMHttpCode.http_code_200008:
                errorId = R.string.code_200008;
                break;
            case XMHttpCode.http_code_200017:
                errorId = R.string.code_200017;
                break;
            case XMHttpCode.http_code_201001:
                errorId = R.string.code_201001;
                break;
            case XMHttpCode.http_code_201002:
                errorId = R.string.code_201002;
                break;
            case XMHttpCode.http_code_201003:
                errorId = R.string.code_201003;
                break;
            case XMHttpCode.http_code_201004:
                errorId = R.string.code_201004;
                break;
            case XMHttpCode.http_code_201005:
                errorId = R.string.code_201005;
                break;
            case XMHttpCode.http_code_201006:
                errorId = R.string.code_201006;
                break;
            case XMHttpCode.http_code_201007:
                errorId = R.string.code_201007;
                break;
            case XMHttpCode.http_code_201008:
                errorId = R.string.code_201008;
                break;
            case XMHttpCode.http_code_201009:
                errorId = R.string.code_201009;
                break;
            case XMHttpCode.http_code_201010:
                errorId = R.string.code_201010;
                break;
            case XMHttpCode.http_code_202002:
                errorId = R.string.code_202002;
                break;
            case XMHttpCode.http_code_202003:
                errorId = R.string.code_202003;
                break;
            case XMHttpCode.http_code_202004:
                errorId = R.string.code_202004;
                break;
            case XMHttpCode.http_code_202005:
                errorId = R.string.code_202005;
                break;
            case XMHttpCode.http_code_202006:
                errorId = R.string.code_202006;
                break;
            case XMHttpCode.http_code_202007:
                errorId = R.string.code_202007;
                break;
            case XMHttpCode.http_code_203001:
                errorId = R.string.code_203001;
                break;
            case XMHttpCode.http_code_203002:
                errorId = R.string.code_203002;
                break;
            case XMHttpCode.http_code_203003:
                errorId = R.string.code_203003;
                break;
            case XMHttpCode.http_code_1111111:
                errorId = R.string.code_1111111;
                break;
            case XMHttpCode.http_code_1111112:
                errorId = R.string.code_1111112;
                break;
            case XMHttpCode.http_code_1111113:
                errorId = R.string.code_1111113;
                break;
        }
        // With no default branch, any unmatched code, including 400 and 401, reaches here with
        // errorId still 0.
        if (errorId != 0) {
            // getString resolves against the Context's current configuration, so the same code
            // yields text in the device language where the resource has a translation.
            return ctx.getString(errorId);
        } else {
            // Returns the response message unchanged, with no fallback text, so whatever getMsg
            // holds reaches the caller as is.
            return xm.getMsg();
        }
    }
}
