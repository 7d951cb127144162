/*
 * Turns any request failure into a ResponseThrowable that carries a numeric string code and a
 * localized message, and returns it as an error Flowable so that the stream continues with the
 * mapped error. The same class also acts as a Luban compression filter that skips GIF files, as a
 * Fresco trim strategy that trims nothing, and as a transport callback that ignores its result.
 * Its companion gathers static helpers used across the request layer: stream composition,
 * subscription, resuming coroutines with FlowDataResult, logging and small string and Bundle
 * builders.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.subscriber.DataResultSubscriber
import com.valvodex.modular.repository.transformer.TransformerWrap
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmMqttResult
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.AppLog
import com.xm.xm_mqtt.bean.XmMqttResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.valvodex.component.net.exception.ResponseThrowable
import com.valvodex.component.net.exception.ServerException
import com.valvodex.devices.R
import com.valvodex.modular.base.BaseApplication
import com.facebook.imagepipeline.cache.MemoryCache
import com.facebook.common.memory.MemoryTrimType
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
     * Code table: 1003 for any HTTP status error, with the status only choosing the message (401
     * auth, 504 network, others generic HTTP); the server's own code and message for
     * ServerException; 1001 for parse errors; 1002 for connect or unknown host; 1004 for SSL
     * handshake; 1005 for timeouts; and 1000 for everything else.
     */
    @Throws(Exception::class)
    override fun apply(t: Throwable): Flowable<Any> {
        // Requires BaseApplication.appContext to be set; otherwise the !! throws before any
        // mapping happens, and the caller gets an NPE instead of a ResponseThrowable.
        val context = BaseApplication.appContext!!
        val ex: ResponseThrowable
        if (t is HttpException) {
            val httpException: HttpException = t
            ex = ResponseThrowable("1003", httpException)
            when (httpException.code()) {
                401 -> ex.message = context.resources.getString(R.string.text_hint_error_auth)
                504 -> {
                    ex.message = context.resources.getString(R.string.network_exception)
                }
                else -> ex.message = context.resources.getString(R.string.text_hint_error_http)
            }
        } else if (t is ServerException) { //服务器返回的错误
            val resultException: ServerException = t
            // Keeps the server's code and message unchanged, so what the UI shows comes straight
            // from the response, and logs it under the ExceptionHandle tag.
            ex = ResponseThrowable(resultException.code, resultException)
            ex.message = resultException.message
            Log.e("ExceptionHandle", "${ex.message}")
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
            // The fallback uses the network message, so an unexpected exception type is shown to
            // the user as a network error.
            ex = ResponseThrowable("1000", t)
            ex.message = context.resources.getString(R.string.network_exception)  //均视为网络错误
        }
        return Flowable.error(ex)

    }

    /**
     * Returning true lets Luban compress the file. When the path is not an image URL or does
     * contain http, the result is false only for a name ending in .gif in any letter case (for
     * example "clip.GIF" lowercases to "clip.gif" and is skipped); all other paths return true.
     */
    override fun apply(path: String?): Boolean {
        return if (!PictureMimeType.isUrlHasImage(path) || PictureMimeType.isHasHttp(path)) {
            !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
        } else {
            true
        }

    }

    /**
     * The scheduling result is ignored, and that includes a non-null error.
     */
    override fun onSchedule(error: Exception?) {}

    /**
     * A ratio of 0.0 asks Fresco to trim no part of the memory cache, whatever trim type it
     * reports.
     */
    override fun getTrimRatio(trimType: MemoryTrimType): Double = 0.0

    // The helpers below are the shared glue of the request layer: each is called from many
    // requests, view models and SDK parts under the name it has here. A leading Int mask and a
    // FlowDataResult.Companion argument come from compiled default-argument calls and carry no
    // meaning; a String argument naming a parameter ("response", "requireActivity()") likewise.
    companion object {
        /** The argument key of a family id. */
        const val RESULT_FAMILY_ID = "result_family_id"

        /** Runs the request on the IO scheduler, delivers on the main thread and maps failures to ResponseThrowable. */
        @JvmStatic
        fun <T> applyTransformer(flowable: Flowable<DataResponse<T>>): Flowable<DataResponse<T>> =
            flowable.compose(TransformerWrap<T>())

        /**
         * Same as applyTransformer. The return type is nullable, but the value returned here never
         * is.
         */
        @JvmStatic
        fun <T> applySchedulers(flowable: Flowable<DataResponse<T>>): Flowable<DataResponse<T>>? = applyTransformer(flowable)

        @JvmStatic
        fun <T> composeFlowable(flowable: Flowable<DataResponse<T>>): Flowable<DataResponse<T>> = applyTransformer(flowable)

        /** Subscribes the flowable with a subscriber that hands its outcome to dataResult. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> subscribe(dataResult: DataResult<T>, flowable: Flowable<out DataResponse<out T>>) {
            (flowable as Flowable<DataResponse<T>>).subscribe(DataResultSubscriber(dataResult))
        }

        /**
         * Alias of subscribe.
         */
        @JvmStatic
        fun <T> subscribeDataResult(dataResult: DataResult<T>, flowable: Flowable<out DataResponse<out T>>) = subscribe(dataResult, flowable)

        /**
         * Every failure helper below ends here. A continuation may be resumed only once, so call
         * at most one of these helpers for a given continuation.
         */
        private fun <T> resumeFailure(continuation: Continuation<FlowDataResult<T>>, data: T?, message: String?, code: String?) {
            continuation.resume(FlowDataResult.failure(data, message, code))
        }

        /**
         * This one, and the resume variants that take a mask and a companion, ignore both of those
         * and pass data, message and code on unchanged.
         */
        @JvmStatic
        fun <T> resumeWithDataResult(mask: Int, companion: FlowDataResult.Companion, data: T?, errorMsg: String?, errorCode: String?, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, data, errorMsg, errorCode)

        /**
         * Fails with no data; both the message and the code default to null.
         */
        @JvmStatic
        fun <T> resumeWithDataResult(errorMsg: String? = null, errorCode: String? = null, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, null, errorMsg, errorCode)

        @JvmStatic
        fun <T> resumeCancellableWithDataResult(mask: Int, companion: FlowDataResult.Companion, data: T?, errorMsg: String?, errorCode: String?, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, data, errorMsg, errorCode)

        /**
         * A non-null msg takes precedence over errorMsg. For example, errorMsg "timeout" with msg
         * null yields "timeout", while msg "busy" yields "busy".
         */
        @JvmStatic
        fun <T> resumeCancellableWithDataResult(errorMsg: String? = null, code: String? = null, msg: String? = null, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, null, msg ?: errorMsg, code)

        @JvmStatic
        fun <T> resumeCancellableError(mask: Int, companion: FlowDataResult.Companion, data: T?, errorMsg: String?, errorCode: String?, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, data, errorMsg, errorCode)

        @JvmStatic
        fun <T> resumeError(mask: Int, companion: FlowDataResult.Companion, data: T?, errorMsg: String?, errorCode: String?, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, data, errorMsg, errorCode)

        @JvmStatic
        fun <T> resumeWithRequestError(mask: Int, companion: FlowDataResult.Companion, data: T?, errorMsg: String?, errorCode: String?, continuation: Continuation<FlowDataResult<T>>) =
            resumeFailure(continuation, data, errorMsg, errorCode)

        /** Resumes with a success carrying data. */
        @JvmStatic
        fun <T> resumeWithFlowResult(mask: Int, companion: FlowDataResult.Companion, data: T?, continuation: Continuation<FlowDataResult<T>>) {
            // The data may be null, and the result is still a success.
            continuation.resume(FlowDataResult.success(data))
        }

        /**
         * Alias of resumeWithFlowResult.
         */
        @JvmStatic
        fun <T> resumeWithFlowDataResult(mask: Int, companion: FlowDataResult.Companion, data: T?, continuation: Continuation<FlowDataResult<T>>) =
            resumeWithFlowResult(mask, companion, data, continuation)

        @JvmStatic
        fun <T> handleFlowResultSuccess(continuation: Continuation<FlowDataResult<T>>, mask: Int, dataT: T? = null) {
            // The mask is ignored; with dataT left at its default, this resumes with
            // success(null).
            continuation.resume(FlowDataResult.success(dataT))
        }

        /**
         * The parameter order here is code then error, while resumeFailure takes the message
         * before the code, so the arguments are swapped when passed on.
         */
        @JvmStatic
        fun <T> handleFlowResultError(code: String?, error: String?, continuation: Continuation<FlowDataResult<T>>, mask: Int) =
            resumeFailure(continuation, null, error, code)

        /** Posts the outcome of the MQTT response, as the owner reads it, to the live data of its message type. */
        @JvmStatic
        fun postMqttResult(value: XmMqttResponse, name: String, owner: XmMqttResult, response: XmMqttResponse, liveData: UnPeekLiveData<XmDeviceInfo>) {
            // The value posted is whatever owner.processOperationResponse returns for response;
            // value and name play no part in the result.
            liveData.postValue(owner.processOperationResponse(response))
        }

        @JvmStatic
        fun logWithIndex(message: String, value: Any?, priority: Int, tag: String?) {
            // Builds the text with String.plus, so a null value becomes "null". For example,
            // ("index=", 3) logs "index=3".
            AppLog.log(priority, tag, message + value)
        }

        /**
         * The flag is appended as "true" or "false".
         */
        @JvmStatic
        fun logFlagged(message: String, flag: Boolean, priority: Int, tag: String?) = logWithIndex(message, flag, priority, tag)

        @JvmStatic
        fun logWithFlag(message: String, flag: Boolean, priority: Int, tag: String?) = logWithIndex(message, flag, priority, tag)

        /**
         * Returns a new Bundle holding one string; a null value is stored as null under the key.
         */
        @JvmStatic
        fun createStringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

        /**
         * Each call creates a new mutable map with a single entry.
         */
        @JvmStatic
        fun newSingletonMap(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)

        /**
         * Each null side turns into the text "null", so (null, "b") gives "nullb".
         */
        @JvmStatic
        fun concatTwo(first: String?, second: String?): String = first + second

        /**
         * Appends to the builder that is passed in, which is mutated, and returns the whole
         * builder content; a null message appends "null".
         */
        @JvmStatic
        fun buildExceptionMessage(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()

        @JvmStatic
        fun setConcatenatedText(first: String?, separator: String?, second: String?, textView: TextView) {
            // A null part shows as "null" in the text.
            textView.text = "$first$separator$second"
        }

        @JvmStatic
        fun getActivityViewModelStore(fragment: Fragment, activityName: String, storeName: String): ViewModelStore =
            fragment.requireActivity().viewModelStore

        /**
         * Pairs with getActivityViewModelStore to create view models with the activity's default
         * factory.
         */
        @JvmStatic
        fun getActivityViewModelFactory(fragment: Fragment, activityName: String): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
}
