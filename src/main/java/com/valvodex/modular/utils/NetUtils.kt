/*
 * Turns the system's network capabilities into a scenario name string, either for the active
 * network or for capabilities passed in by a caller such as a network callback.
 */
package com.valvodex.modular.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtils {

    fun getNetworkType(context: Context): String {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, yields NONE.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkScenario.NONE.name

        return classifyNetwork(context, capabilities)
    }

    @SuppressLint("MissingPermission")
    fun classifyNetwork(context: Context, capabilities: NetworkCapabilities): String {
        return when {
            // Checked first, so a Wi-Fi or cellular link that is not yet validated still reports
            // NONE.
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                -> NetworkScenario.NONE.name

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> {
                NetworkScenario.WIFI.name
            }

            // Ethernet is grouped with cellular under NET_CELLULAR; any other validated transport
            // falls to NET_UNKNOWN.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                NetworkScenario.NET_CELLULAR.name

            else -> NetworkScenario.NET_UNKNOWN.name
        }
    }


}
