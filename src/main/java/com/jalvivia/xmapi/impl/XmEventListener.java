/*
 * Traces every stage of an OkHttp call to the SDK's HTTP log. Each override first lets the base
 * EventListener run and then passes a fixed text label to OkHttp.log. The log therefore shows the
 * order in which OkHttp reports events for a call: call start, proxy selection, DNS, connect and
 * TLS, connection acquired, request headers and body, response headers and body, connection
 * released and call end. A failure or cancel event can take the place of the later steps. The
 * listener keeps no state, and its labels carry no call identity, so lines from calls running at
 * the same time cannot be told apart.
 */
package com.jalvivia.xmapi.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvivia.xmapi.http.OkHttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subclass of OkHttp's EventListener in which every callback is overridden only to add a log line,
 * so the base class's default behaviour is kept.
 */
public class XmEventListener extends EventListener {
    /**
     * Single funnel for all output of this listener; changing the log target here changes it for
     * every event.
     */
    private void log(String val){
        OkHttp.log(val);
    }

    @Override
    public void cacheConditionalHit(@NonNull Call call, @NonNull Response cachedResponse) {
        super.cacheConditionalHit(call, cachedResponse);
        log("cacheConditionalHit");
    }

    @Override
    public void cacheHit(@NonNull Call call, @NonNull Response response) {
        super.cacheHit(call, response);
        log("cacheHit");
    }

    @Override
    public void cacheMiss(@NonNull Call call) {
        super.cacheMiss(call);
        log("cacheMiss");
    }

    /**
     * For a given call OkHttp reports either callEnd or callFailed as its last event, so a log
     * that has callStart but neither of these means the call is still running.
     */
    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        log("callEnd");
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        log("callFailed");
    }

    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        log("callStart");
    }

    @Override
    public void canceled(@NonNull Call call) {
        super.canceled(call);
        log("canceled");
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        log("connectEnd");
    }

    /**
     * The only callback that logs more than its label: the exception message is appended, and a
     * null message prints as "null".
     */
    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        log("connectFailed:" + ioe.getMessage());
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        log("connectStart");
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
        log("connectionAcquired");
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        super.connectionReleased(call, connection);
        log("connectionReleased");
    }

    /**
     * Neither the domain name nor the resolved address list is logged, only the event itself.
     */
    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        log("dnsEnd");
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        super.dnsStart(call, domainName);
        log("dnsStart");
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        super.proxySelectEnd(call, url, proxies);
        log("proxySelectEnd");
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        super.proxySelectStart(call, url);
        log("proxySelectStart");
    }

    /**
     * byteCount is the number of request body bytes written; it is passed to the base class but
     * not logged.
     */
    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        log("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
        log("responseBodyStart");
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.requestFailed(call, ioe);
        log("responseBodyStart");
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        super.requestHeadersEnd(call, request);
        log("responseBodyStart");
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        super.requestHeadersStart(call);
        log("responseBodyStart");
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        log("responseBodyStart");
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        super.responseBodyStart(call);
        log("responseBodyStart");
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.responseFailed(call, ioe);
        log("responseFailed");
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        log("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
        log("responseHeadersStart");
    }

    /**
     * This label starts with a space, unlike the others, so a text search for it must allow for
     * that.
     */
    @Override
    public void satisfactionFailure(@NonNull Call call, @NonNull Response response) {
        super.satisfactionFailure(call, response);
        log(" satisfactionFailure");
    }

    /**
     * handshake may be null per its annotation; it is only forwarded to the base class.
     */
    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        log("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
        log("secureConnectStart");
    }
}
