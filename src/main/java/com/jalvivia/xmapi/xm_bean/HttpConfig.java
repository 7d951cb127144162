/*
 * Gathers the settings for an OkHttp-based client: timeouts, retry count and interval, service
 * version, language, environment id, logging switches with a callback, interceptor and level,
 * extra header values, a custom Dns, gzip, and dispatcher request limits. Values are plain fields
 * with defaults given at declaration, and they are read and written through accessors that do no
 * checks. A commit flag, true by default, can be cleared with clearCommit, set again with commit,
 * and read with isCommit. getLang is the only getter that computes anything: on first use it fills
 * lang from the default locale.
 */
package com.jalvivia.xmapi.xm_bean;

import com.jalvivia.xmapi.entity.HttpLogLevel;
import com.jalvivia.xmapi.listener.XmHttpLogCallback;

import java.util.Locale;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Timeouts default to 30 for read, 15 for connect and 30 for write. Retry is off, with count and
 * interval 0. The service version is "1.0", the log level is DEBUG, commit is true and flag is 0.
 * The request limits are 100 overall and 50 per host. lang, env_id, the header map, Dns, callback
 * and interceptor start as null.
 */
public class HttpConfig {
    /**
     * 读取数据的超时时间
     */
    private int read_time_out = 30;
    /**
     * 连接的超时时间
     */
    private int connect_time_out = 15;
    /**
     * 写入数据的超时时间
     */
    private int write_time_out = 30;
    /**
     * 重试次数
     */
    private int retry_count;
    /**
     * 重试间隔
     */
    private int retry_interval;
    /**
     * 是否开启重试机制
     */
    private boolean isRetryOnFail = false;
    /**
     * 服务版本号，默认1.0
     */
    private String service_version = "1.0";
    /**
     * 地区、语言
     */
    private String lang;
    /**
     * 环境标识
     */
    private String env_id;
    /**
     * 是否开启日志
     */
    private boolean isLog;
    /**
     * 日志拦截回调
     */
    private XmHttpLogCallback mXmHttpLogCallback;
    /**
     * 是否打印日志
     */
    private boolean isLogger;
    /**
     * 日志拦截器
     */
    private HttpLoggingInterceptor loggingInterceptor;
    /**
     * 日志等级
     */
    private HttpLogLevel mHttpLogLevel = HttpLogLevel.DEBUG;
    /**
     * 是否提交以上修改
     */
    private boolean isCommit = true;
    /**
     * 服务器配置标识
     */
    private int flag = 0;
    /**
     * 头部附加参数
     */
    public Map<String, String> mHeaderAttach;
    /**
     * dns解析
     */
    private Dns mDns;
    /**
     * 是否开启gzip
     */
    private boolean isGZIPParams;
    /**
     * 最大请求数
     */
    private int maxRequests = 100;
    /**
     * 每个主机最大请求数
     */
    private int maxRequestsPerHost = 50;

    /**
     * 不提交
     **/
    public void clearCommit() {
        // Only flips the flag; no setting is undone or saved, so every stored value stays as it
        // is.
        isCommit = false;
    }

    /**
     * 提交
     **/
    public void commit() {
        isCommit = true;
    }

    public int getConnect_time_out() {
        return connect_time_out;
    }

    public Dns getDns() {
        return mDns;
    }

    public String getEnv_id() {
        return env_id;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * mHeaderAttach is also public, so callers can bypass these accessors; the map returned here
     * is the stored reference itself.
     */
    public Map<String, String> getHeaderAttach() {
        return mHeaderAttach;
    }

    public HttpLogLevel getHttpLogLevel() {
        return mHttpLogLevel;
    }

    public String getLang() {
        // lang is cached: once it has been computed or set to a non-null value it is returned as
        // is, so later changes to the default locale are not picked up. Passing null to setLang
        // makes the next call compute it again.
        if (null == lang) {
            Locale locale = Locale.getDefault();
            if (null != locale) {
                // Taiwan and Hong Kong get the Traditional script tag; for example, language zh
                // with country TW gives "zh-Hant-TW".
                if ("TW".equalsIgnoreCase(locale.getCountry()) || "HK".equalsIgnoreCase(locale.getCountry())) {
                    lang = locale.getLanguage() + "-Hant-" + locale.getCountry();
                } else {
                    // Otherwise language and country are joined with a hyphen, so en and US give
                    // "en-US"; with no country only the language is used, such as "fr".
                    lang = locale.getCountry().isEmpty() ? locale.getLanguage()
                            : locale.getLanguage() + "-" + locale.getCountry();
                }
            }
        }
        return lang;
    }

    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public int getRead_time_out() {
        return read_time_out;
    }

    public int getRetry_count() {
        return retry_count;
    }

    public int getRetry_interval() {
        return retry_interval;
    }

    public String getService_version() {
        return service_version;
    }

    public int getWrite_time_out() {
        return write_time_out;
    }

    public XmHttpLogCallback getXmHttpLogCallback() {
        return mXmHttpLogCallback;
    }

    public boolean isCommit() {
        return isCommit;
    }

    public boolean isGZIPParams() {
        return isGZIPParams;
    }

    public boolean isLog() {
        return isLog;
    }

    public boolean isLogger() {
        return isLogger;
    }

    public boolean isRetryOnFail() {
        return isRetryOnFail;
    }

    /**
     * Like the other timeout setters, this stores any int, including zero or negative values,
     * without checking it.
     */
    public void setConnect_time_out(int connect_time_out) {
        this.connect_time_out = connect_time_out;
    }

    public void setDns(Dns mDns) {
        this.mDns = mDns;
    }

    public void setEnv_id(String env_id) {
        this.env_id = env_id;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGZIPParams(boolean GZIPParams) {
        isGZIPParams = GZIPParams;
    }

    public void setHeaderAttach(Map<String, String> headerAttach) {
        mHeaderAttach = headerAttach;
    }

    public void setHttpLogLevel(HttpLogLevel httpLogLevel) {
        this.mHttpLogLevel = httpLogLevel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    public void setLogCallback(XmHttpLogCallback callback) {
        this.mXmHttpLogCallback = callback;
    }

    public void setLogger(boolean logger) {
        isLogger = logger;
    }

    public void setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
    }

    /**
     * The request limits are stored without range checks; any limit on them is left to the code
     * that consumes this config.
     */
    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    public void setRead_time_out(int read_time_out) {
        this.read_time_out = read_time_out;
    }

    /**
     * 设置重试次数
     *
     * @param count    重试次数
     * @param interval 重试间隔
     **/
    public void setRetryCount(int count, int interval) {
        // Count and interval are set together. Neither turns retry on, which is controlled
        // separately by setRetryOnFail.
        this.retry_count = count;
        this.retry_interval = interval;
    }

    /**
     * 设置是否开启重试
     **/
    public void setRetryOnFail(boolean retryOnFail) {
        isRetryOnFail = retryOnFail;
    }

    /**
     * 设置服务版本号
     */
    public void setServiceVersion(String service_version) {
        this.service_version = service_version;
    }

    public void setWrite_time_out(int write_time_out) {
        this.write_time_out = write_time_out;
    }
}
