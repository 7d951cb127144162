/*
 * Turns a product's schema and a device's reported dp values into three lists of typed dp parsers
 * and an optional super switch. refresh reads the product's shortcut config and schema, then
 * parses the schema extension JSON into a map keyed by dp id. It then picks the switch, rebuilds
 * the full list from every schema entry, and fills the display and operable lists through the
 * shared buildDpParsers helper. The lists are created lazily, then cleared and refilled on each
 * refresh. The getters return read-only views of those same lists, so callers holding a view see
 * later refreshes. findFunctionSchema links a dp id to its entry in the standard product config.
 */
package device.dp

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.api.ISwitch
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.ProductStandardConfig
import device.dp2.BoolDp
import device.dp2.EnumDp
import device.dp2.LightDp
import device.dp2.NumberDp
import device.dp2.RawDp
import device.dp2.StringDpSwitch
import device.switches.AllSwitch
import device.switches.InvertSwitch
import device.switches.SwitchBase
import java.util.Collections

/**
 * 快速操作面板数据点解析器 / Quick operation panel data point parser
 *
 * Parses the dps of a device into all dps, the dps displayed on the panel,
 * the operable dps and the super switch.
 */
class QuickOpDpParser : IDeviceDpParser {
    @JvmField
    var dirty = false

    /**
     * 显示功能点
     * Dps that can be displayed directly
     */
    @JvmField
    val displayDps = lazy { ArrayList<IDpParser<Any>>() }

    /**
     * 可操作功能点
     * Operable dps
     */
    @JvmField
    val operableDps = lazy { ArrayList<IDpParser<Any>>() }

    /**
     * 所有功能点
     * All of the dps
     */
    @JvmField
    val allDps = lazy { ArrayList<IDpParser<Any>>() }

    /**
     * 更新所有数据
     * Update all dps parser
     *
     * @param productBean 设备的其他数据 / other info of the device
     * @param allDeviceDp 设备当前已上报的所有功能点数据 / all dps of the devices that has been created / reported
     * @param customNameMaps 设备所有功能点的自定义名称 / custom names of the dps
     * @param standardProductConfig 标准Product配置 / Standard config of the product
     */
    fun refresh(
        productBean: ProductBean?,
        allDeviceDp: Map<String, Any?>,
        customNameMaps: Map<String, String>?,
        standardProductConfig: ProductStandardConfig?
    ) {
        // If the shortcut or schema info is missing, refresh returns early, and the lists and
        // switch keep whatever the previous call left in them.
        val shortcut = productBean?.shortcut ?: return
        val schemaInfo = productBean?.schemaInfo ?: return
        // schemaExtMap is keyed by the id as a string, for example 20 becomes "20", so it matches
        // the schemaMap and reported-value keys. It may be null, so every lookup below uses a safe
        // call.
        val schemaExtList = JSON.parseArray(schemaInfo.schemaExt, SchemaExt::class.java)
        val schemaExtMap =
            schemaExtList?.associateBy { it.id.toString() }
        // 创建超级开关
        // Create all switches
        switchDp = run {
            // A non-empty switchDps list takes precedence. The single switchDp is used only when
            // that list is empty, and only if it is positive: switchDp 1 gives ["1"], while
            // switchDp 0 gives no ids and so no switch.
            val switchDpIds = if (shortcut.switchDps.isNullOrEmpty()) {
                if (shortcut.switchDp > 0) listOf(shortcut.switchDp.toString()) else emptyList()
            } else {
                shortcut.switchDps.map { it.toString() }
            }
            // Only switch ids that are keys of the reported map survive, in the reported map's
            // order. The cast relies on Kotlin's filterKeys returning a LinkedHashMap.
            val switchDps = allDeviceDp.filterKeys { it in switchDpIds } as LinkedHashMap<String, Any>
            val switchSchemas = schemaInfo.schemaMap.filterKeys { it in switchDpIds }
            // If even one switch dp has mode "wr", the whole switch becomes an InvertSwitch rather
            // than an AllSwitch.
            val isAnyWr = switchSchemas.values.any { "wr" == it.mode }
            when {
                // The order of these branches matters: when no switch dp has been reported, the
                // switch is null even if the schema defines one.
                switchDps.isEmpty() -> null
                isAnyWr -> InvertSwitch(this, switchDps)
                else -> AllSwitch(switchDps)
            }
        }
        // 获取设备功能点名称
        // Get names of all dps
        val nameMap = HashMap(customNameMaps ?: emptyMap()).also {
            // Shortcut display messages are added after the custom names, so on a shared key the
            // shortcut text replaces the custom name.
            it.putAll(shortcut.displayMsgs ?: HashMap())
        }
        // 创建全部功能点解析器
        // Create all dps parser
        allDps.value.clear()
        // Every schema entry first becomes a RawDp, even if the device has not reported it. A
        // typed parser replaces it only when one can be built, so this list has one entry per
        // schema entry. A null schemaMap leaves the list empty.
        allDps.value.addAll(schemaInfo.schemaMap
                ?.map { (key, value) ->
                    val deviceValue = allDeviceDp[key]
                    val standardSchema = standardProductConfig?.let { findFunctionSchema(it, key) }
                    val schemaExt = schemaExtMap?.get(key)
                    RawDp(
                        dpId = key,
                        rawValue = deviceValue,
                        schema = value,
                        standardSchema = standardSchema,
                        schemaExt = schemaExt,
                        displays = nameMap,
                    )
                }
                ?.map {
                    (try {
                        // The name is looked up in order: by dp id, then by the lowercased code
                        // key, then the schema name, skipping empty strings. For example, code
                        // "Switch_1" gives the key "quickop_dp_switch_1".
                        val id = "quickop_dp_${it.schema.code}".lowercase()
                        val dpName =
                            it.displays?.get(it.dpId)?.takeUnless { n -> n.isEmpty() }
                                ?: it.displays?.get(id)?.takeUnless { n -> n.isEmpty() }
                                ?: it.schema.name
                        // Dps with no schema extension, or no inputType in it, default to "plain".
                        val inputType = it.schemaExt?.inputType ?: "plain"
                        val value = it.value
                        // The reported value must have the exact runtime type for its schema type.
                        // A "value" dp reported as a Long or a String, or not reported at all,
                        // yields null, and the elvis below keeps the RawDp.
                        when (it.schema.schemaType) {
                            "value" -> when (value) {
                                is Int -> NumberDp(it.dpId, value, dpName, inputType, it.schema, it.standardSchema, it.displays)
                                else -> null
                            }
                            "enum" -> when (value) {
                                is String -> EnumDp(it.dpId, value, dpName, inputType, it.schema, it.standardSchema, it.displays)
                                else -> null
                            }
                            "bool" -> when (value) {
                                is Boolean -> BoolDp(it.dpId, value, dpName, inputType, it.schema, it.standardSchema, it.displays)
                                else -> null
                            }
                            "string" -> when (value) {
                                is String -> when (val code = it.standardSchema?.standardCode ?: it.schema.code) {
                                    "colour_data",
                                    "colour_data_v2" -> {
                                        // the colour parser is built, but the raw dp stays in the full list
                                        if (it.standardSchema != null) {
                                            LightDp(it.dpId, value, dpName, inputType, it.schema, it.standardSchema!!, code == "colour_data_v2")
                                        }
                                        null
                                    }
                                    else -> StringDpSwitch(it.dpId, value, dpName, inputType, it.schema, it.standardSchema)
                                }
                                else -> null
                            }
                            else -> null
                        }
                    } catch (e: Exception) {
                        // Any failure while building one typed parser is logged, and that dp falls
                        // back to its RawDp, so the remaining dps are still processed.
                        L.e("SimpleDp", e.message)
                        e.printStackTrace()
                        null
                    }) ?: it
                } ?: emptyList())
        // 创建显示用的功能点解析器
        // Create displayed dps parsers
        displayDps.value.clear()
        // Only ids listed in shortcut.displayDps are built, in that list's order. Names come from
        // customNameMaps and displayMsgs as separate maps rather than the merged nameMap, so the
        // custom name wins here.
        displayDps.value.addAll(
            buildDpParsers(
                schemaMap = schemaInfo.schemaMap,
                schemaExtMap = schemaExtMap,
                dps = allDeviceDp,
                displayMsgs = shortcut.displayMsgs,
                dpIds = shortcut.displayDps,
                dpNames = customNameMaps,
                standardConfig = standardProductConfig,
            ),
        )
        // 创建可操作用的功能点解析器
        // Create operable dps parsers
        operableDps.value.clear()
        // Built the same way as the display list, but from shortcut.quickOpDps. A dp can appear in
        // both lists as two separate parser instances.
        operableDps.value.addAll(
            buildDpParsers(
                schemaMap = schemaInfo.schemaMap,
                schemaExtMap = schemaExtMap,
                dps = allDeviceDp,
                displayMsgs = shortcut.displayMsgs,
                dpIds = shortcut.quickOpDps,
                dpNames = customNameMaps,
                standardConfig = standardProductConfig,
            ),
        )
    }

    /**
     * A read-only view of the list that refresh clears and refills. It is empty until a refresh
     * gets past its early returns.
     */
    override fun getAllDp(): List<IDpParser<Any>> {
        return Collections.unmodifiableList(allDps.value)
    }

    /**
     * 获取展示在面板上的功能列表
     * Get dps for displaying on the panel
     *
     * @return 展示在面板上的功能列表 / dps for displaying on the panel
     */
    override fun getDisplayDp(): List<IDpParser<Any>> {
        return Collections.unmodifiableList(displayDps.value)
    }

    /**
     * 获取展示在面板上可操作的功能列表
     * Get all of the operable dps on the panel
     *
     * @return 展示在面板上可操作的功能列表 / all of the operable dps on the panel
     */
    override fun getOperableDp(): List<IDpParser<Any>> {
        return Collections.unmodifiableList(operableDps.value)
    }
    
    /**
     * 超级开关
     * Super switches
     */
    @JvmField
    var switchDp: SwitchBase? = null

    /**
     * 获取超级开关解析器
     * Get super switches
     *
     * @return 获取超级开关 / super switches
     */
    override fun getSwitchDp(): ISwitch? {
        // Null before the first successful refresh, or when none of the switch ids has a reported
        // value.
        return switchDp
    }

    companion object {
        @JvmStatic
        fun buildDpParsers(
            schemaMap: Map<String, SchemaBean>?,
            schemaExtMap: Map<String, SchemaExt>?,
            dps: Map<String, Any?>,
            displayMsgs: Map<String, String>?,
            dpIds: List<String>?,
            dpNames: Map<String, String>?,
            standardConfig: ProductStandardConfig?,
        ) : ArrayList<IDpParser<Any>> {
            val result = ArrayList<IDpParser<Any>>()
            // A null or empty id list yields an empty list, without consulting the schema.
            if (dpIds.isNullOrEmpty()) {
                return result
            }
            for( key in dpIds ) {
                val schema = schemaMap?.get(key)
                val value = dps[key]
                // Unlike the full list, ids with no schema or a null reported value are dropped
                // entirely instead of kept as raw dps.
                if (schema == null || value == null) {
                    continue // schema or value missing
                }
                try {
                    // The name is the custom name for the dp id, then the display message under
                    // the lowercased code key, and otherwise that key itself. For example, code
                    // "Bright_Value" with no names configured gives "quickop_dp_bright_value".
                    val dpName = run {
                        var dpAlias = ""
                        val id= "quickop_dp_${schema.code}".lowercase()
                        dpAlias = dpNames?.get(key).orEmpty()
                        if (dpAlias.isEmpty()) {
                            dpAlias = displayMsgs?.get(id).orEmpty()
                            if (dpAlias.isEmpty()) {
                                dpAlias = id
                            }
                        }
                        dpAlias
                    }
                    // The input type defaults to "plain" when the extension map or its entry is
                    // missing.
                    val inputType = schemaExtMap?.get(key)?.inputType ?: "plain"
                    val standardSchema = standardConfig?.let { findFunctionSchema(it, key) }
                    // A value whose runtime type does not match yields null and adds nothing, and
                    // schema types other than these four are skipped. Colour codes are added as
                    // LightDp here, whereas the full list keeps them as raw dps.
                    when (schema.schemaType) {
                        "value" -> when (value) {
                            is Int -> NumberDp(key, value, dpName, inputType, schema, standardSchema, displayMsgs.orEmpty())
                            else -> null
                        }?.also {
                            result.add(it)
                        }
                        "enum" -> when (value) {
                            is String -> EnumDp(key, value, dpName, inputType, schema, standardSchema, displayMsgs.orEmpty())
                            else -> null
                        }?.also {
                            result.add(it)
                        }
                        "bool" -> when (value) {
                            is Boolean -> BoolDp(key, value, dpName, inputType, schema, standardSchema, displayMsgs.orEmpty())
                            else -> null
                        }?.also {
                            result.add(it)
                        }
                        "string" -> when (value) {
                            is String -> when (val code = standardSchema?.standardCode ?: schema.code) {
                                "colour_data",
                                "colour_data_v2" -> LightDp(key, value, dpName, inputType, schema, standardSchema, code == "colour_data_v2")
                                else -> StringDpSwitch(key, value, dpName, inputType, schema, standardSchema)
                            }
                            else -> null
                        }?.also {
                            result.add(it)
                        }
                        else -> null
                    }
                } catch (t: Throwable) {
                    // Catching Throwable per dp means one failing dp is just left out, and the
                    // loop moves on to the next id.
                    t.printStackTrace()
                }
            }
            return result
        }

        @JvmStatic
        fun findFunctionSchema(standardConfig: ProductStandardConfig, dpId: String) : ProductStandardConfig.FunctionSchemaBean? {
            return try {
                // Each function's relationDpIdMaps values are compared with the dp id parsed as an
                // Int, and the first matching function wins, so "20" matches an entry whose map
                // holds 20. A non-numeric id throws during parsing, and that exception is caught
                // below.
                standardConfig.functionSchemaList?.firstOrNull { functionSchema ->
                    functionSchema.relationDpIdMaps?.containsValue(dpId.toInt()) == true
                }
            } catch (ignore: Exception) {
                // Any exception, including a failed number parse, is treated as having no standard
                // schema for this dp.
                null
            }
        }
    }
}
