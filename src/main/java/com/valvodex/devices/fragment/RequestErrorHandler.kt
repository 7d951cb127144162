package com.valvodex.devices.fragment

import android.util.Log
import com.valvodex.component.net.exception.ResponseThrowable
import com.valvodex.component.net.exception.ServerException
import com.valvodex.devices.R
import com.valvodex.modular.base.BaseApplication
import com.facebook.imagepipeline.cache.MemoryCache
import com.google.android.datatransport.TransportScheduleCallback
import com.google.gson.JsonParseException
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import top.zibin.luban.CompressionPredicate

/**
 * @describe 数据请求失败处理
 */
class RequestErrorHandler : Function<Throwable, Flowable<Any>>, CompressionPredicate, MemoryCache.CacheTrimStrategy, TransportScheduleCallback {
    /**
     * Turns any failure into a ResponseThrowable with a string code and a localized message, and
     * re-emits it through Flowable.error so subscribers see a single exception type.
     */
    @Throws(Exception::class)
    override fun apply(t: Throwable): Flowable<Any> {
        val context = BaseApplication.appContext
        val ex: ResponseThrowable
        // Codes: 1003 HTTP, 1001 parse, 1002 connect or unknown host, 1004 SSL handshake, 1005
        // timeout, 1000 anything else. Server errors keep the server's own code.
        if (t is HttpException) {
            val httpException: HttpException = t
            ex = ResponseThrowable("1003", httpException)
            // 401 gets the auth message and 504 the network message. Every other HTTP status
            // shares one fixed string resource.
            when (httpException.code()) {
                401 -> ex.message = context.resources.getString(R.string.text_hint_error_auth)
                504 -> {
                    ex.message = context.resources.getString(R.string.network_exception)
                }
                else -> ex.message = context.resources.getString(2131951737)
            }
        } else if (t is ServerException) { //服务器返回的错误
            val resultException: ServerException = t
            ex = ResponseThrowable(resultException.code, resultException)
            // Server errors pass the server's message through unchanged instead of a local string.
            ex.message = resultException.message
            Log.e("ExceptionHandle", ex.message)
        } else if (t is JsonParseException
            || t is JSONException
            || t is ParseException
        ) {
            ex = ResponseThrowable("1001", t)
            ex.message = context.resources.getString(R.string.text_hint_error_parse)
        } else if (t is ConnectException || t is UnknownHostException) {
            ex = ResponseThrowable("1002", t)
            ex.message = context.resources.getString(R.string.network_exception)
        } else if (t is javax.net.ssl.SSLHandshakeException) {
            ex = ResponseThrowable("1004", t)
            ex.message = context.resources.getString(R.string.text_hint_error_ssl_handshake)
        } else if (t is ConnectTimeoutException || t is SocketTimeoutException) {
            ex = ResponseThrowable("1005", t)
            ex.message = context.resources.getString(R.string.text_hint_error_time_out)
        } else {
            ex = ResponseThrowable("1000", t)
            // Anything not matched above is reported as a network error.
            ex.message = context.resources.getString(R.string.network_exception)  //均视为网络错误
        }
        return Flowable.error(ex)

    }

    /**
     * In the first branch a null path throws from !!, and false is returned only for names ending
     * in ".gif" (any case, default locale). Otherwise the result is true.
     */
    override fun apply(path: String?): Boolean {
        return if (!PictureMimeType.isUrlHasImage(path) || PictureMimeType.isHasHttp(path)) {
            !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
        } else {
            true
        }

    }

    override fun a() {}
}
