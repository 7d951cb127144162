/*
 * A shared callback for event-report responses. It passes empty success and error lambdas to the
 * Result, so no outcome is acted on, and a null response is skipped.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean

class LiveViewModelDoReportEvent :  (Result<EmptyBean>?) -> Unit {
    companion object {
        val instance = LiveViewModelDoReportEvent()
    }

    override fun invoke(response: Result<EmptyBean>?) {
        response?.onSuccess { eventData, result ->
        }

        response?.onError { errorMessage ->
        }
    }
}
