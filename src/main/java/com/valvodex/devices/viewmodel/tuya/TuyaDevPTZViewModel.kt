/*
 * Ties one pan-tilt-zoom device from ThingIPCSdk to the UI. bindPtz must run first: it moves the
 * shared ptzListener to the new device and stores the device in ptzDevice, which later requests
 * read. requestCollectionPointList fetches the saved points, sorts them, reports to the caller and
 * then publishes them through collectionPoints. onCleared detaches the listener from the bound
 * device.
 */
package com.valvodex.devices.viewmodel.tuya

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

class TuyaDevPTZViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    @JvmField
    var ptzDevice: IThingIPCPTZ? = null
    @JvmField
    val collectionPoints: MutableLiveData<MutableList<CollectionPointBean>> = MutableLiveData()
    @JvmField
    val ptzListener: PtzDpUpdateListener = PtzDpUpdateListener(this)

    /**
     * A null id returns at once, leaving the current device and listener as they were.
     */
    fun bindPtz(devId: String?) {
        if (devId == null) {
            return
        }
        // Detaching first stops the previously bound device from still notifying this model after
        // a rebind.
        this.ptzDevice?.removePTZListener(this.ptzListener)
        var ptz = ThingIPCSdk.getPTZInstance(devId)
        this.ptzDevice = ptz
        // If the SDK returns null, ptzDevice becomes null, so later requests do nothing.
        ptz?.addPTZListener(this.ptzListener)
    }

    /**
     * Without a bound device nothing is requested and requestCallback is never invoked.
     */
    fun requestCollectionPointList(requestCallback: ((FlowDataResult<kotlin.Any?>) -> Unit)?) {
        var iThingIPCPTZ = this.ptzDevice
        if (iThingIPCPTZ != null) {
            val callback = object : IThingResultCallback<MutableList<CollectionPointBean>?> {
                override fun onSuccess(points: MutableList<CollectionPointBean>?) {
                    val dataList = points
                    // The SDK callback's results are handled on the main thread, where
                    // collectionPoints.value is set and the caller is invoked.
                    viewModelScope.launch(Dispatchers.Main) {
                        if (dataList != null) {
                            // Sorts in place off the main thread, e.g. mpIds 3, 1, 2 become 1, 2,
                            // 3.
                            withContext(Dispatchers.Default) {
                                dataList.sortBy { it.mpId }
                            }
                        }
                        // The caller hears of success before collectionPoints changes, and the
                        // success result passes null rather than the points.
                        requestCallback?.invoke(
                            FlowDataResult.createSuccess(
                                7,
                                FlowDataResult.Companion,
                                null
                            )
                        )
                        // A null list is published as an empty list, so a success never posts
                        // null.
                        collectionPoints.value = dataList ?: ArrayList()
                    }
                }
                override fun onError(
                    errorCode: String?,
                    errorMessage: String?
                ) {
                    // Errors reach only the caller; collectionPoints keeps its previous value.
                    viewModelScope.launch(Dispatchers.Main) {
                        requestCallback?.invoke(FlowDataResult.createFailure(4, errorCode, errorMessage, null))
                    }
                }
            }
            iThingIPCPTZ.requestCollectionPointList(callback)
        }
    }

    /**
     * Renames a saved point on the device bound last; without one the callback is not called.
     */
    fun modifyCollectionPoint(bean: CollectionPointBean, name: String, callback: IResultCallback?) {
        ptzDevice?.modifyCollectionPoint(bean, name, callback)
    }

    override fun onCleared() {
        super.onCleared()
        val ptz = this.ptzDevice
        ptz?.removePTZListener(this.ptzListener)
    }
    @Parcelize
    data class CollectionPointControlBean(val data: Data, val type: Int) : Parcelable {

        @Parcelize
        data class Data(
            val name: String?,
            val pan: Int?,
            val seq: Int?,
            val tilt: Int?,
            val zoom: Int?
        ) : Parcelable {
            /**
             * The no-argument constructor gives an empty name and null pan, seq, tilt and zoom.
             */
            constructor() : this("", null, null, null, null)

            override fun toString(): String {
                return "Data(name=$name, pan=$pan, seq=$seq, tilt=$tilt, zoom=$zoom)"
            }

            override fun describeContents(): Int {
                return 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
