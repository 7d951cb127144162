/*
 * Turns the day numbers returned for one month into full yyyyMMdd date strings and posts them to
 * the view model, or posts an error string.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.Locale

class QueryMotionDaysByMonthCallback(val viewModel: TuyaDevEventViewModel, val year: Int, val month: Int) : IThingResultCallback<MutableList<String?>> {
    override fun onError(errorCode: String, errorMessage: String) {
        viewModel.motionDaysError.postValue("$errorCode $errorMessage")
    }

    override fun onSuccess(result: MutableList<String?>?) {
        val days = ArrayList<String>()
        result?.forEach {
            // Null or empty entries are skipped; for year 2024, month 3 and entry "7" this adds
            // "20240307".
            if(it?.isNotEmpty() == true) days.add("$year${String.format(Locale.US, "%02d", month)}${String.format(Locale.US, "%02d", it.toInt())}")
        }
        viewModel.motionDays.postValue(days)
    }
}
