/*
 * Wraps an enum data point. On construction it reads the allowed values from the schema's property
 * JSON into range and builds a parallel names list of labels. It then looks up labels for the
 * current value under dp_ or quickop_dp_ keys.
 */
package device.dp2

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IEnumDp
import com.calverex.smart.dp.parser.bean.EnumSchemaExt
import com.calverex.smart.sdk.bean.ProductStandardConfig

class EnumDp(
    dpId: String,
    value: String,
    displayTitle: String,
    showType: String,
    schema: SchemaBean,
    mFuncSchemaBean: ProductStandardConfig.FunctionSchemaBean?,
    private val displays: Map<String, String>
) : DpBase<String>(dpId, value, displayTitle, "enum", showType, schema, mFuncSchemaBean),
    IEnumDp {

    override val range: ArrayList<String> = ArrayList()

    override val names: ArrayList<String> = ArrayList()

    /**
     * If the property parses to null, range and names both stay empty. Because one loop fills
     * names from range, names[i] labels range[i] after construction, falling back to the raw key.
     */
    init {
        val enumSchemaExt = JSON.parseObject(schema.property, EnumSchemaExt::class.java)
        if (enumSchemaExt != null) {
            range.addAll(enumSchemaExt.range)
        }
        range.forEach {
            val key = buildKey(it, "quickop_dp_")
            names.add(displays[key] ?: key)
        }
    }

    /**
     * Unlike BoolDp, the value follows an underscore: code Mode and value Auto give
     * quickop_dp_mode_auto.
     */
    private fun buildKey(value: String, prefix: String) =
        "${prefix}${schema.code}_${value}".lowercase()

    override fun getDisplayStatus(): String {
        val key = buildKey(value, "dp_")
        return displays[key] ?: ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        val key = buildKey(value, "quickop_dp_")
        // Quick-op text falls back to the raw key, while getDisplayStatus falls back to an empty
        // string.
        return displays[key] ?: key
    }
}
