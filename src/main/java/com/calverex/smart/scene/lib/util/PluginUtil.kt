/*
 * Looks up the device, group and Bluetooth mesh plug-ins in PluginManager by their interface
 * class.
 */
package com.calverex.smart.scene.lib.util

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin

/**
 * The SDK plug-ins the scene library works through.
 */
object PluginUtil {
    /**
     * These are getters, not stored values, so each access asks PluginManager again and nothing is
     * cached here.
     */
    val devicePlugin: IThingDevicePlugin
        get() = PluginManager.service(IThingDevicePlugin::class.java)

    val groupDevicePlugin: IThingGroupPlugin
        get() = PluginManager.service(IThingGroupPlugin::class.java)

    val meshPlugin: IThingBlueMeshPlugin
        get() = PluginManager.service(IThingBlueMeshPlugin::class.java)
}
