/*
 * Tracks the device's network type as a string and pushes each change to a LiveData and to
 * listeners called by reflection. Two sources feed it. One is a broadcast receiver for
 * connectivity changes, registered at construction. The other is the ConnectivityManager callback
 * methods, which must be registered with the system separately. Both classify the network through
 * NetUtils and pass the result to dispatchStatus.
 */
package com.valvodex.modular.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import java.lang.reflect.Method

/**
 * 网络状态回调
 * */
class NetStatusCallBack(val application: Application) : ConnectivityManager.NetworkCallback() {

    /**
     * Maps a receiver object to a Method that takes one String; dispatchStatus calls
     * method.invoke(receiver, status) for each entry.
     */
    val listeners: HashMap<Any, Method> = HashMap()

    val status: MutableLiveData<String> = MutableLiveData()

    init {
        //初始化监听时就订阅一次网络状态广播
        val networkChange = NetStatusReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered against the application at construction; the initial dispatch that follows
        // gives observers a value right away.
        application.registerReceiver(networkChange,intentFilter)
        //赋初始值
        dispatchStatus(NetUtils.getNetworkType(application))
    }

    inner class NetStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            // 获取网络类型
            val netType = NetUtils.getNetworkType(context)
            // 网络状态未改变
            if (netType == status.value) return
            // 派发网络状态
            dispatchStatus(netType)
        }
    }


    /**
     * 订阅的地方直接add进来，方法单个入参就行
     * */
    fun dispatchStatus(status: String) {
        this.status.postValue(status)
        listeners.entries.forEach {
            try {
                // An exception from one listener is printed and skipped, so the remaining
                // listeners are still called.
                it.value.invoke(it.key, status)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    //网络可用
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val netType = NetUtils.classifyNetwork(application, networkCapabilities)
        if (netType == status.value) return
        dispatchStatus(netType)
        //网络状态变更
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Dispatches without the equality check used on the other paths, so listeners receive NONE
        // on every lost network, even when the status is already NONE.
        dispatchStatus("NONE")
        //网络丢失
    }
}
