/*
 * Keeps a saved queue of device serials that still need a country code and pushes each code to its
 * device over MQTT, one device at a time. addDev queues a serial with the code taken from the
 * saved region and rewrites the MMKV cache; init loads that cache into memory once.
 * dispatchCountryCodeOnce walks a snapshot of the queue and sends a control message to each device
 * it finds in the given list. It then waits for replay to deliver that device's answer, or for a
 * 15 s timeout. The mutex guards devList and loaded, and busy stops a second pass from starting
 * while one runs.
 */
package com.valvodex.modular.utils

import android.os.Parcelable
import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.DevCountryCode
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.google.gson.Gson
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object DevCountryCodeUtil {
    /**
     * MMKV key under which devList is saved as a JSON array of DevCodeBean.
     */
    private val cacheKey = "dev_country_code_prehandle_dev"
    /**
     * One queued device: its serial and the code to send, fixed when addDev ran.
     */
    @Parcelize
    data class DevCodeBean(val sn: String, val countryCode: Int): Parcelable

    private val xmDeviceRequest by lazy { XmDeviceRequest() }
    /**
     * Pending queue with at most one entry per serial, because addDev first removes older entries
     * for the same serial.
     */
    private val devList = ArrayList<DevCodeBean>()
    private val gson = Gson()
    private val mutex = Mutex()
    /**
     * True while a dispatch pass runs; a call made during that time returns at once.
     */
    private var busy = AtomicBoolean(false)
    /**
     * Set before the cache is read, so the read happens at most once even when nothing is stored.
     */
    private var loaded = false
    /**
     * Unbuffered channel: each send suspends until the dispatch loop calls receive.
     */
    private val resultChannel = Channel<DevCodeBean>()

    /** Loads the serials still waiting for a country code, as addDev last stored them. */
    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            mutex.withLock {
                loadLocked()
            }
        }
    }

    // Must be called with mutex held; reads the cache into devList once.
    private fun loadLocked() {
        if (loaded) return
        loaded = true
        // With nothing stored, devList keeps what it already holds.
        val json = MMKVUtils.getString(cacheKey) ?: return
        // The TypeToken makes Gson build DevCodeBean items; a null result leaves devList cleared
        // and empty.
        val saved: ArrayList<DevCodeBean>? = gson.fromJson(json, DevCodeBeanListTypeToken().type)
        devList.clear()
        saved?.let { devList.addAll(it) }
    }

    // Hands a device's reported country code to the waiting dispatch loop
    fun replay(result: DevCodeBean) {
        // Sending from its own coroutine keeps the caller from blocking while no dispatch is
        // waiting for a result.
        GlobalScope.launch(Dispatchers.Default) {
            resultChannel.send(result)
        }
    }

    fun addDev(sn: String) {
        GlobalScope.launch(Dispatchers.IO) {
            mutex.withLock {
                loadLocked()
                Log.d(this@DevCountryCodeUtil.logTag(), "Add Dev $sn")
                // Drops every earlier entry with this serial, so the new bean replaces it.
                val iterator: MutableIterator<DevCodeBean> = devList.iterator()
                while (iterator.hasNext()) {
                    val i = iterator.next()
                    if (i.sn == sn) {
                        iterator.remove()
                    }
                }

                // Uses the region saved at this moment; a later change of region does not alter
                // entries already queued.
                val countryCode = DevCountryCode.getCodeByRegion(RegionUtils.getSavedRegion()?.tel)
                val bean = DevCodeBean(sn, countryCode)
                devList.add(bean)
                val json = gson.toJson(devList)
                // Each change rewrites the whole list under the same key.
                MMKVUtils.putString(cacheKey, json)
            }
        }
    }

    fun dispatchCountryCodeOnce(allDevList: WeakReference<List<Device>>) {
        GlobalScope.launch(Dispatchers.Default) {
            // Checking and setting busy inside the lock stops two calls that arrive together from
            // both starting a pass.
            mutex.withLock {
                if (busy.get()) {
                    Log.d(this@DevCountryCodeUtil.logTag(), "DevCountryCodeHelper is busy!!")
                    return@launch
                }
                busy.set(true)
            }

            // The device list is held only weakly; if it has been collected, the pass ends as if
            // the list were empty.
            val all = allDevList.get()
            if (all.isNullOrEmpty() || devList.isEmpty()) {
                AppLog.log(Log.DEBUG, this@DevCountryCodeUtil.logTag(), "No dev need to set country code")
                busy.set(false)
                return@launch
            }

            // The loop works on this copy so that addDev can change devList while messages are
            // being sent.
            val list = ArrayList<DevCodeBean>()
            mutex.withLock {
                list.addAll(devList)
            }

            val allDevices = ArrayList<Device>(all)

            if (list.isNullOrEmpty()) {
                busy.set(false)
                return@launch
            }

            for (pair in list) {
                AppLog.log(Log.DEBUG, this@DevCountryCodeUtil.logTag(), "Send Dev ${pair.sn} countryCode: ${pair.countryCode}")
                var expands: XmExpands? = null
                var findTarget = false
                // If the serial matches a top-level device, the message uses that device's wake
                // key, serial and product id, and findTarget comes from isStation. If it matches a
                // child, it uses the child's serial and product id with the parent's wake key. The
                // first device that gives a match ends the search.
                for (bean in allDevices) {
                    if (bean.device_sn == pair.sn) {
                        val expand = XmExpands().also {
                            it.wakeKey = bean.device_extend?.platform?.wake_key
                            it.sn = bean.device_sn
                            it.productId = bean.product_id
                        }
                        expands = expand
                        findTarget = bean.isStation()
                    }

                    bean.child_list?.find { it.child_sn == pair.sn}?.apply {
                        val childExpand = XmExpands().also {
                            it.wakeKey = bean.device_extend?.platform?.wake_key
                            it.sn = this.child_sn
                            it.productId = this.child_product_id
                        }
                        expands = childExpand
                    }

                    if (expands != null) {
                        break
                    }
                }

                if (expands != null) {
                    // Stations get command 90007 with key HomebaseCountryCode; every other match
                    // gets 90008 with CountryCode.
                    if (findTarget) {
                        val jsonObject = JSONObject()
                        jsonObject.put("HomebaseCountryCode", pair.countryCode)
                        XmMqttManager.get().sendAppControl(expands, 90007, jsonObject)
                    } else {
                        val jsonObject = JSONObject()
                        jsonObject.put("CountryCode", pair.countryCode)
                        XmMqttManager.get().sendAppControl(expands, 90008, jsonObject)
                    }

                    // Without an answer in 15 s, post a failed result so the wait below ends
                    val timeout = launch {
                        delay(15000)
                        resultChannel.send(DevCodeBean(pair.sn, -1))
                    }

                    // Skips results of other devices. Only a matching serial and code counts
                    // as success.
                    var recv = resultChannel.receive()
                    while (recv.sn != pair.sn) {
                        recv = resultChannel.receive()
                    }
                    // Cancelling stops this device's timeout from posting a -1 result later, while
                    // the next device is being waited on.
                    timeout.cancel()
                    val success = recv.sn == pair.sn && recv.countryCode == pair.countryCode

                    AppLog.log(Log.DEBUG, this@DevCountryCodeUtil.logTag(), "Recv Dev ${recv.sn} countryCode: ${recv.countryCode}" +
                            ", targetDev:${pair.sn} targetCountryCode:${pair.countryCode} set successful? $success")

                    // A timeout result (-1) or a different code leaves the entry queued for a
                    // later pass.
                    if (recv.sn == pair.sn && recv.countryCode == pair.countryCode) {
                        // Removal and the cache rewrite take the mutex on IO, just as addDev does.
                        withContext(Dispatchers.IO) {
                            mutex.withLock {
                                Log.d(this@DevCountryCodeUtil.logTag(), "Remove dev: ${recv.sn}")
                                val iterator: MutableIterator<DevCodeBean> = devList.iterator()
                                while (iterator.hasNext()) {
                                    val i = iterator.next()
                                    if (i.sn == recv.sn) {
                                        iterator.remove()
                                    }
                                }

                                val json = gson.toJson(devList)
                                MMKVUtils.putString(cacheKey, json)
                            }
                        }
                    }
                } else {
                    // A serial missing from the given list stays queued.
                    AppLog.log(Log.DEBUG, this@DevCountryCodeUtil.logTag(), "Device ${pair.sn} do not exist ")
                }
            }

            // Cleared only after every entry in the snapshot has been tried.
            busy.set(false)
        }
    }
}
