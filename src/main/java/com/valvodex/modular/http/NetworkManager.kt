/*
 * Builds one lazily created Retrofit whose OkHttp client takes its timeouts, connection pool,
 * retry flag and disk cache from NetWorkConfiguration. Interceptors run in the order they are
 * added: the per-method timeout first, then the host rewrite, then the headers.
 */
package com.valvodex.modular.http

import com.google.gson.Gson
import com.valvodex.component.net.config.NetWorkConfiguration
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.convert.ExGsonConverterFactory
import com.valvodex.modular.http.interceptor.HeaderInterceptor
import com.valvodex.modular.http.interceptor.ProxyUrlInterceptor
import com.valvodex.modular.http.url.UrlManager
import com.welnorel.netstatus.annotation.Timeout
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The app's one Retrofit over OkHttp. Requests go to the host the ProxyUrlInterceptor picks from
 * their Domain-Name header (UrlManager.refreshHost fills its table from the stored domains), carry
 * the HeaderInterceptor's headers, and a method marked @Timeout gets its own connect timeout.
 */
object NetworkManager {

    private val timeoutInterceptor = Interceptor { chain ->
        val timeout = chain.request().tag(Invocation::class.java)?.method()?.getAnnotation(Timeout::class.java)
        if (timeout == null) chain.proceed(chain.request())
        else chain.withConnectTimeout(timeout.connectTimeout, TimeUnit.SECONDS).proceed(chain.request())
    }

    /**
     * Built on first use, so BaseApplication.appContext must be set by then or the !! throws. The
     * base url is read only once, at that moment.
     */
    val mRetrofit: Retrofit by lazy {
        val configuration = NetWorkConfiguration(BaseApplication.appContext!!)
        val client = OkHttpClient.Builder()
            .connectTimeout(configuration.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(configuration.readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(configuration.writeTimeout.toLong(), TimeUnit.SECONDS)
            .connectionPool(configuration.connectionPool)
            .retryOnConnectionFailure(configuration.retryOnConnectionFailure)
            .cache(configuration.diskCache)
            .addInterceptor(timeoutInterceptor)
            .addInterceptor(ProxyUrlInterceptor())
            .addInterceptor(HeaderInterceptor(configuration))
            .build()
        Retrofit.Builder()
            .baseUrl(UrlManager.getHostDomain())
            .client(client)
            .addConverterFactory(ExGsonConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
}
