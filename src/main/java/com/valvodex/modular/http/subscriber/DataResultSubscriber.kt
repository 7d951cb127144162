/*
 * Turns each DataResponse from the network stream into a Result posted to the supplied DataResult:
 * successful data passes through the optional transformer, while exceptions in that step and
 * upstream errors reach handleError as Result.Error.
 */
package com.valvodex.modular.http.subscriber

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.net.exception.ResponseThrowable
import com.valvodex.component.net.subscriber.ErrorSubscriber
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.utils.AppLog

open class DataResultSubscriber<T>(var result: DataResult<T>) :
    ErrorSubscriber<DataResponse<T>>(){
    var tag: String? = null
    var transformer: ((dataResponse: DataResponse<T>, data: T) -> T)? = null

    final override fun onNext(t: DataResponse<T>) {
        val dataResponse: DataResponse<T> = t
        // level 3 = debug
        AppLog.log(Log.DEBUG, logTag(), "onNext: $dataResponse")
        // The tag goes onto the payload only when it is an EmptyBean, before any transformer sees
        // it.
        if (tag != null && dataResponse.data is EmptyBean) {
            (dataResponse.data as EmptyBean).tag = tag!!
        }
        try {
            // Null data is replaced by a new EmptyBean.
            var realData: T = dataResponse.data ?: EmptyBean() as T
            if (transformer != null) {
                realData = transformer!!.invoke(dataResponse, realData)
            }
            result.setResult(Result.Success(realData, dataResponse.message))
        } catch (e: Exception) {
            // Exceptions from the transformer or setResult become code "999" carrying the
            // exception's message.
            handleError(ResponseThrowable("999", Throwable(e.message)))
        }
    }

    final override fun onComplete() {
    }

    final override fun handleError(error: ResponseThrowable?) {
        Log.i(logTag(), "onError: $error")
        // A null error gives an empty message and an empty code.
        result.setResult(Result.Error(error?.message ?: "", error?.code ?: ""))
    }
}
