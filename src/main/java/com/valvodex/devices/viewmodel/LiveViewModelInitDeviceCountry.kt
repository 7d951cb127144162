/*
 * A callback that logs a received country map and stores, in currentCountry, the entry keyed by
 * the country code given at construction.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.CountryModel

class LiveViewModelInitDeviceCountry(
        private val viewModel: LiveViewModel,
        private val countryCode: String?
) : (Map<String?, CountryModel?>, String?) -> Unit {
    override fun invoke(countryModelMap: Map<String?, CountryModel?>, message: String?) {
        Log.i(logTag(viewModel), "ip_adder: $countryModelMap")
        // A code that is absent from the map stores null.
        viewModel.currentCountry = countryModelMap[countryCode]
    }
}
