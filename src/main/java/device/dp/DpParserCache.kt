/*
 * Keeps one reusable dp parser per device or group id in a process-wide map and refreshes it from
 * the latest bean data. Each update reuses or creates the parser, resolves the product definition,
 * and refreshes it with the bean's dp values, dp names and the product's standard config. All
 * reads and writes lock on the map itself, so lookups, removals and updates run one at a time. The
 * update methods return the parser even when refreshing fails.
 */
package device.dp

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.interior.api.IAppDpParserPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.util.concurrent.ConcurrentHashMap

object DpParserCache : IAppDpParserPlugin {

    /**
     * Resolved through the plugin manager on first use, so the device plugin is looked up only
     * when an update first needs product data.
     */
    private val devicePluginLazy: Lazy<IThingDevicePlugin> = lazy {
        PluginManager.service(IThingDevicePlugin::class.java)
    }
    private val cacheMapLazy: Lazy<ConcurrentHashMap<String, QuickOpDpParser>> =
        lazy { ConcurrentHashMap() }

    /**
     * 获取设备缓存实例
     */
    private fun getCache() = cacheMapLazy.value

    /**
     * 根据id获取缓存中的Dp解析对象
     */
    override fun getParser(id: String): IDeviceDpParser? = synchronized(getCache()) { getCache()[id] }

    /**
     * 从缓存中移除对应的Dp解析对象
     */
    override fun remove(id: String) {
        synchronized(getCache()) { getCache().remove(id) }
    }

    /**
     * 支持传入一个id列表，一次性移除缓存中所有Dp解析对象
     */
    override fun removeAll(ids: List<String>) =
        synchronized(getCache()) { ids.forEach { getCache().remove(it) } }

    /**
     * 传入一个设备信息，生成或更新对应的Dp解析对象
     */
    override fun update(deviceBean: DeviceBean): IDeviceDpParser {
        return synchronized(getCache()) {
            val id = deviceBean.devId
            // An existing parser is reused, so callers already holding it see the refresh. A new
            // id gets an empty parser that stays cached even if the refresh below throws.
            val dpParser = getCache().getOrPut(id) { QuickOpDpParser() }
            try {
                // The bean's own product data is preferred; only when it is null is the product
                // looked up by id and version.
                val productBean = deviceBean.productBean
                    ?: devicePluginLazy.value.thingSmartDeviceInstance.getProductBeanByVer(
                        deviceBean.productId, deviceBean.productVer
                    )
                dpParser.refresh(
                    productBean,
                    deviceBean.dps ?: HashMap(),
                    deviceBean.dpName ?: HashMap(),
                    devicePluginLazy.value.thingSmartDeviceInstance.getStandardProductConfig(
                        deviceBean.productId
                    )
                )
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so the caller still receives the
                // parser in whatever state it was in.
                L.e("device-DpParser", "update device dp parser failed", e)
            }
            dpParser
        }
    }

    /**
     * 传入一个分组信息，生成或更新对应的Dp解析对象
     */
    override fun update(groupBean: GroupBean) : IDeviceDpParser {
        return synchronized(getCache()) {
            // The numeric group id becomes the key, for example 12 becomes "12", in the same map
            // as device ids.
            val id = groupBean.id.toString()
            val dpParser = getCache().getOrPut(id) { QuickOpDpParser() }
            try {
                // Groups carry no product bean here, so the product is always looked up by id and
                // version.
                val productBean =
                    devicePluginLazy.value.thingSmartDeviceInstance.getProductBeanByVer(
                        groupBean.productId, groupBean.productVer
                    )
                dpParser.refresh(
                    productBean,
                    groupBean.dps ?: HashMap(),
                    groupBean.dpName ?: HashMap(),
                    devicePluginLazy.value.thingSmartDeviceInstance.getStandardProductConfig(
                        groupBean.productId
                    )
                )
            } catch (e: Exception) {
                L.e("group-DpParser", "update groupBean dp parser failed", e)
            }
            dpParser
        }
    }
}
