/*
 * Drives adding a station in two ways. Over the internet, bindStationWithWan fetches a bind code
 * for homeId and polls wanLinkDevice in a cancellable job. On the local network,
 * bindStationWithToken searches with XmBindManager and bindingStation binds the chosen device.
 * Outcomes go to the UI through resultFlow, found devices through searchResults, and screen
 * position through the saved-state step and the stepState flag. The serial kept under "bind_sn"
 * lets the bind listener match results, and cancelBinding detaches the listener, stops the manager
 * and cancels the polling job.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.http.bean.BindDeviceCodeBean
import com.valvodex.modular.utils.RegionUtils
import com.xm.ap.ApConstant
import com.xm.ap.ApMessage
import com.xm.ap.BindListener
import com.xm.ap.XmBindManager
import com.xm.sdk.bean.BindDeviceParams
import com.xm.sdk.bean.DevSearchParams
import com.xm.sdk.bean.DevSearchInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AddStationViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    val xmRequest by lazy {  XmDeviceRequest() }
    val accountRequest by lazy { AccountRequest() }
    val xmRequest2 by lazy {  XmDevRequestRenovation() }

    private val _mStepLiveData by lazy { createLiveData(0, "step") }

    /** The saved-state step that the guide screen follows; setStep writes it. */
    val stepLiveData: LiveDataWrap<Int> get() = _mStepLiveData

    /**
     * With replay 0, results emitted while nothing collects are lost. With one buffer slot and
     * DROP_OLDEST, emit never suspends, and a slow collector sees only the newest result.
     */
    val resultFlow = MutableSharedFlow<FlowDataResult<String>>(0, 1, BufferOverflow.DROP_OLDEST)
    val resultSharedFlow: SharedFlow<FlowDataResult<String>> = resultFlow
    /**
     * Set to 2 while a local search runs and to 0 when it ends, posted from listener callbacks.
     */
    val stepState = MutableLiveData(0)

    //局域网下的结果
    val searchResults = MutableLiveData<MutableList<DevSearchInfo>>(mutableListOf())

    /**
     * Kept in saved state, with "" meaning nothing is being bound. Incoming bind results are
     * compared against it.
     */
    private val _mCurBindDevSnLiveData by lazy { createLiveData("", "bind_sn") }
    fun getCurBindDevSnLiveData(): LiveDataWrap<String> {
        return _mCurBindDevSnLiveData
    }

    /**
     * bindToken, host and address are overwritten by whichever bind path ran last.
     */
    var bindToken: String? = null
    var host: String? = null
    var address: String? = null
    var sn: String? = null

    /** The home the station is added to. */
    var homeId: String? = null


    /**
     * Only the WAN bind coroutine, so cancelBinding and a new WAN bind can stop it.
     */
    private var bindJob: Job? = null
    /**
     * 通过公网绑定Station
     */
    fun bindStationWithWan(sn: String, product: String) {
        // Stored before the job starts, so a bind result for this serial is matched right away.
        _mCurBindDevSnLiveData.value = sn
        // Cancels any earlier bind so that only one polling loop runs at a time.
        bindJob?.cancel()
        bindJob = viewModelScope.launch(Dispatchers.IO) {
            // The seventh character must parse as a nonzero digit. For "ABCDEF0XY", '0' gives
            // NO_SUPPORT_WAN_BIND, and a letter there becomes 0 too. "ABCDEF3XY" goes on to bind,
            // and serials of six characters or fewer skip the check.
            if (sn.length > 6) {
                val no = sn[6].toString().toIntOrNull() ?: 0
                if (no == 0) {
                    resultFlow.emit(FlowDataResult.error(errorCode = "NO_SUPPORT_WAN_BIND", msg = sn))
                    return@launch
                }
            }
            // The bind code is made for the home the station goes into.
            val bindResult = XmDevRequestRenovation.getBindDeviceCode(homeId)
            if (!bindResult.success) {
                // The failure keeps its error but carries the serial as data, so the collector
                // knows which station failed.
                resultFlow.emit(bindResult.map { sn })
                return@launch
            }
            val bindBean = bindResult.data
            bindToken = bindBean?.bind_token
            host = bindBean?.host
            address = bindBean?.address
            // Rechecked after the network call, so a bind cancelled meanwhile never starts
            // linking.
            if (!isActive) {
                return@launch
            }
            // i counts the requests made. The ninth failing response gives error "-1", after eight
            // 10-second waits, about 80 s plus request time.
            var result = XmDevRequestRenovation.wanLinkDevice(sn, bindToken, product)
            var i = 1
            // poll the link status until it reports 1, at most 9 requests
            while (!(result.success && result.data?.status == 1)) {
                if (i >= 9) {
                    resultFlow.emit(FlowDataResult.error(errorCode = "-1", msg = sn))
                    return@launch
                }
                delay(10 * 1000)
                // delay itself throws when cancelled, and this check also stops a loop cancelled
                // before the next request.
                if (!isActive) {
                    return@launch
                }
                result = XmDevRequestRenovation.wanLinkDevice(sn, bindToken, product)
                i++
            }
        }
    }

    /**
     * 局域网搜索Station: keeps the bind code and searches the local network for stations; each one
     * found joins searchResults; a search that times out returns the header to idle and, with no
     * station found, shows the "nothing found" step (1: scan the station's code, search again).
     */
    fun bindStationWithToken(bindCode: BindDeviceCodeBean) {
        bindToken = bindCode.bind_token
        host = bindCode.host
        address = bindCode.address
        // Posts 2 before the search starts, and the timeout below posts it back to 0.
        stepState.postValue(2)
        // found belongs to this search only. Each hit posts a copy, so observers always get a new
        // list instance.
        val found = mutableListOf<DevSearchInfo>()
        // Clears results left from an earlier search.
        searchResults.postValue(mutableListOf())
        // Replaces any listener already on the manager. This one handles only search hits and the
        // timeout, and its message callbacks do nothing.
        XmBindManager.getInstance().setBindListener(object : BindListener() {
            override fun onSearchNewDevice(info: DevSearchInfo) {
                found.add(info)
                searchResults.postValue(found.toMutableList())
            }

            override fun onSearchTimeOut() {
                stepState.postValue(0)
                // On the main thread, while the search step still shows (a scanned code may be binding).
                viewModelScope.launch(Dispatchers.Main) {
                    if (searchResults.value.isNullOrEmpty() && stepLiveData.value == 0) setStep(1)
                }
            }

            override fun onSendMessageResult(msg: ApMessage) {
            }

            override fun onReceiveMessage(msg: ApMessage) {
            }

            override fun onConnectState(code: ApConstant.ConnectState) {
            }
        })
        XmBindManager.getInstance().startSearch(DevSearchParams().apply {
            token = bindCode.bind_token
            host = bindCode.host
            // Uses the saved region's tel as a number, and 1 when there is no region or it is not
            // numeric.
            code = RegionUtils.getSavedRegion()?.tel?.toIntOrNull() ?: 1
        })
    }

    /**
     * 绑定局域网中选中的Station: stops the search and binds it; the result arrives through the
     * bind-device notification and checkBindDevice.
     */
    fun bindingStation(info: DevSearchInfo) {
        // Recorded before binding so the result for this serial can be matched. The search is
        // stopped first so no more devices arrive while binding.
        _mCurBindDevSnLiveData.value = info.sn
        XmBindManager.getInstance().stopSearch()
        XmBindManager.getInstance().bindDevice(BindDeviceParams().apply { sn = info.sn })
    }

    fun reportAddStationFailed(
        model: String,
        sn: String,
        errorCode: String
    ) {
        // Runs on IO. The outcome is only logged, and a failed report is not retried.
        viewModelScope.launch(Dispatchers.IO) {
            accountRequest.reportDeviceEvent(
                2,
                1,
                model,
                errorCode,
                sn
            ).let {
                AppLog.log(Log.WARN, this@AddStationViewModel.TAG(), "reportDeviceEvent success: ${it.success}")
            }
        }
    }

    /**
     * Clears the listener, stops the manager and cancels the WAN job. With no job running, the
     * cancel does nothing.
     */
    fun cancelBinding() {
        XmBindManager.getInstance().setBindListener(null)
        XmBindManager.getInstance().stop()
        bindJob?.cancel()
    }

    /**
     * Writes the saved-state step that stepLiveData exposes.
     */
    fun setStep(step: Int) {
        _mStepLiveData.value = step
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
