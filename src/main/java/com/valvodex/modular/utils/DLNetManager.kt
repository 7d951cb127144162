/*
 * Registers a single network callback and lets objects subscribe by annotation. register looks
 * through an object's public methods for one annotated DLNet. The method must return void and take
 * exactly one String. register stores the object and that method in the callback's listeners map,
 * and unregister removes the entry. Both edits lock on that map.
 */
package com.valvodex.modular.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.welnorel.netstatus.annotation.DLNet
import java.lang.reflect.Method

class DLNetManager(application: Application) {
    val callBack = NetStatusCallBack(application)

    init {
        val request = NetworkRequest.Builder().build()
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerNetworkCallback(request, callBack)
    }

    fun register(activity: Any) {
        val c = activity.javaClass
        if (callBack.listeners.containsKey(c)) return
        val methods = c.methods
        var method: Method? = null
        for (temp in methods) {
            if (temp.getAnnotation(DLNet::class.java) == null) continue
            // A void method's return type prints as "void", and String's class prints as "class
            // java.lang.String", so these string checks match exactly those types. An annotated
            // method that fails either check throws instead of being skipped.
            if ("void" != temp.genericReturnType.toString())
                throw RuntimeException("The return type of the method\u3010" + temp.name + "\u3011" + " must be void!")
            val types = temp.genericParameterTypes
            if (types.size != 1 || types[0].toString() != "class " + String::class.java.name)
                throw RuntimeException("The parameter types size of the method\u3010" + temp.name + "\u3011" + "must be one (type name must be java.lang.String)!")
            method = temp
            // Only the first annotated method found is kept. getMethods returns methods in no
            // specified order, and its result includes inherited public ones.
            break
        }
        // An object with no DLNet method is silently not registered.
        if (method == null) return
        synchronized(callBack.listeners) { callBack.listeners.put(activity, method) }
    }

    fun unregister(activity: Any) {
        synchronized(callBack.listeners) {
            val it: MutableIterator<Map.Entry<Any, Method?>> = callBack.listeners.iterator()
            while (it.hasNext()) {
                // Keys are compared with equals, and the loop stops at the first match.
                if (it.next().key == activity) {
                    it.remove()
                    break
                }
            }
        }
    }

    companion object {
        @Volatile
        var instance: DLNetManager? = null

        @JvmStatic
        fun getInstance(application: Application): DLNetManager {
            if (instance != null) return instance!!
            synchronized(this) {
                if (instance == null) instance = DLNetManager(application)
                return instance!!
            }
        }

        @JvmStatic
        fun get(application: Application): DLNetManager = getInstance(application)
    }
}
