/*
 * Looks up the country for the current device's IP and stores it in the view model's countryModel.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.utils.AppLog

/**
 * Query device region by IP address
 */
suspend fun TuyaLiveViewModel.queryDevIpRegion() {
    // With no device bean or no IP, no request is made.
    val ip = deviceBean?.ip ?: return
    AccountRequest().getCountryByIp(ip, DataResult {
        it?.onSuccess { result, _ ->
            AppLog.log(Log.INFO, logTag(), "ip region: $result")
            // The result map is keyed by the IP string. A missing entry sets countryModel to null,
            // while an error leaves it unchanged.
            countryModel = result[ip] as CountryModel?
        }
        // errors are ignored
        it?.onError { message -> }
    })
}
