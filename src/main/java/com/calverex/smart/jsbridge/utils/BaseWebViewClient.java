/*
 * Reports page-load success, load errors and renderer crashes to StatService, timing each from the
 * moment the client was built. Every resource request is checked with
 * ThingWebUtils.isSafeUrlWithType. Its result decides whether the request is reported to the
 * domain-report service and whether it loads normally or gets an empty response. Both services are
 * looked up at runtime, and the reports are skipped when one is absent.
 */
package com.calverex.smart.jsbridge.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.util.Pair;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.motion.utils.a_2;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.audit.api.AbsDomainReportEventService;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.statapi.StatService;

import helpers.RequestLogUtil;

import java.util.HashMap;

public class BaseWebViewClient extends WebViewClient {
    private final StatService mStatService;
    /**
     * Taken in the constructor, so every reported duration runs from client creation rather than
     * from the page's own start.
     */
    private final long mStartTimestamp;

    public BaseWebViewClient() {
        mStatService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
        mStartTimestamp = SystemClock.uptimeMillis();
    }

    /**
     * Response with null MIME type, encoding and data, returned in place of the normal load for
     * requests the check rejects.
     */
    private WebResourceResponse getEmptyWebResourceResponse() {
        return new WebResourceResponse(null, null, null);
    }

    @Override
    @CallSuper
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Duration is the uptime difference, e.g. client built at 1000 ms and error at 3500 ms gives
     * "2500".
     */
    private void reportError(String url, String errorMsg) {
        if (mStatService != null) {
            HashMap hashMap = RequestErrorHandler.newSingletonMap("url", url);
            String duration = String.valueOf(SystemClock.uptimeMillis() - mStartTimestamp);
            hashMap.put("duration", duration);
            hashMap.put("web_load_error_msg", errorMsg);
            com.google.android.gms.internal.mlkit_common.a_2.w(a_2.w(" duration=", duration, " url=", url, " errorMsg="), errorMsg,
                    "Web onPageLoadedFailureEvent");
            mStatService.event("thing_c6ajr2xe1jkhmbh65x6vdobqk5w7c3k3", hashMap);
        }
    }

    @Override
    @CallSuper
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        reportError(failingUrl, description);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Reports the page's current URL rather than the URL of the request that failed.
        reportError(view.getUrl(), "HTTP ERROR");
    }

    @Override
    @CallSuper
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load, so reporting happens after the request has
        // already been refused.
        super.onReceivedSslError(view, handler, error);
        reportError(view.getUrl(), "SSL ERROR");
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (mStatService != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("url", view.getUrl());
            mStatService.event("thing_0khfq352u0k1dpupd29f6biygh05hlnt", hashMap);
        }
        // Returns whatever the base class decides, so the crash handling itself is unchanged here.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    @CallSuper
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mStatService != null) {
            // Uses the same creation timestamp as reportError, so a page finished 800 ms after the
            // client was built reports "800".
            HashMap hashMap = RequestErrorHandler.newSingletonMap("url", url);
            String duration = String.valueOf(SystemClock.uptimeMillis() - mStartTimestamp);
            hashMap.put("duration", duration);
            RequestLogUtil.logErrorStrings(" duration=", duration, " url=", url, "Web onPageLoadedEvent");
            mStatService.event("thing_m59fymxxd7ee0dewi9lucxoft7rmm607", hashMap);
        }
    }


    @Override
    @CallSuper
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // first is the safe flag and second a type code. (true,0) loads with no report, (true,2)
        // loads and is reported, (true,1) is reported and blocked, and (false,n) is blocked and,
        // for n>0, reported.
        Pair<Boolean, Integer> result = ThingWebUtils.isSafeUrlWithType(url);
        // The report reads view.getUrl(), which must run on the UI thread, while this callback
        // runs on a WebView background thread, hence view.post.
        if (result.second > 0) {
            // report the checked request off the loading thread
            view.post(() -> reportInterceptedRequest(url, view, result));
        }
        if (result.first && result.second != 1) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return getEmptyWebResourceResponse();
        }
    }

    /**
     * The service is looked up on every call. Host parsing and the report call are wrapped so that
     * any exception is logged instead of reaching the caller.
     */
    private static void reportInterceptedRequestInternal(String url, WebView view, Pair<Boolean, Integer> info) {
        AbsDomainReportEventService service = (AbsDomainReportEventService) MicroServiceManager.getInstance().
                findServiceByInterface(AbsDomainReportEventService.class.getName());
        if (service != null) {
            HashMap<String, Object> map = new HashMap<String, Object>(4);
            map.put("url", url);
            map.put("host_url", view.getUrl());
            map.put("type", String.valueOf(info.second));
            try {
                String host = Uri.parse(url).getHost();
                service.report(host, map, info.second, 2);
            } catch (Exception e) {
                L.e("web shouldInterceptRequest", e.getMessage());
            }
        }
    }


    /**
     * Public entry point. When reached through view.post it runs on the UI thread.
     */
    public static void reportInterceptedRequest(String url, WebView view, Pair<Boolean, Integer> info) {
        reportInterceptedRequestInternal(url, view, info);
    }
}
