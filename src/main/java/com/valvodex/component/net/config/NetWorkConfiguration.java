/*
 * Holds OkHttp network settings. The constructor fills in defaults from a Context whose cache
 * directory hosts the disk cache, and callers read or change the public fields.
 */
package com.valvodex.component.net.config;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;

public final class NetWorkConfiguration {
    public boolean isCache = false;
    public boolean isDiskCache = false;
    public boolean isMemoryCache = false;
    public Cache diskCache;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public ConnectionPool connectionPool;
    public Context context;
    public String baseUrl;
    public boolean retryOnConnectionFailure;
    public int memoryCacheTimeoutS = 60;
    /**
     * 2419200 equals 28 × 86400, i.e. 28 days counted in seconds.
     */
    public int diskCacheTimeoutS = 2419200;

    public NetWorkConfiguration(Context context) {
        this.context = context;
        // Context must be non-null here; the cache lives in cacheDir/network with a limit of 30 *
        // 1024 * 1024 = 31457280 bytes.
        diskCache = new Cache(new File(this.context.getCacheDir(), "network"), 30 * 1024 * 1024);
        this.connectTimeout = 25;
        this.readTimeout = 25;
        this.writeTimeout = 25;
        // Keeps up to 50 idle connections, each evicted after 60 idle seconds.
        connectionPool = new ConnectionPool(50, 60L, TimeUnit.SECONDS);
        this.baseUrl = null;
        this.retryOnConnectionFailure = true;
    }

    public boolean retryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    @Override
    public String toString() {
        // Cache times and size print as fixed default numbers, not the fields; certificates always
        // prints null, and the read, write and retry settings are left out.
        return "NetWorkConfiguration{" +
                "isCache=" + isCache +
                ", isDiskCache=" + isDiskCache +
                ", isMemoryCache=" + isMemoryCache +
                ", memoryCacheTime=" + 60 +
                ", diskCacheTime=" + 2419200 +
                ", maxDiskCacheSize=" + 31457280 +
                ", diskCache=" + diskCache +
                ", connectTimeout=" + connectTimeout +
                ", connectionPool=" + connectionPool +
                ", certificates=" + Arrays.toString((Object[]) null) +
                ", context=" + context +
                ", baseUrl='" + baseUrl + '\'' +
                '}';
    }
}
