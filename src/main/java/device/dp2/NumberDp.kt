/*
 * Wraps a numeric data point. Its limits, scale, step and fallback unit come from the schema's
 * property JSON. Display text for both getters comes from one formatter, which renders the value
 * as a percentage of the min..max span, as a scaled decimal or as a plain integer, adding the unit
 * in the last two cases. Commands are a one-entry JSON object keyed by dpId.
 */
package device.dp2

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.bean.ValueSchemaBean
import com.calverex.smart.dp.parser.api.INumDp
import com.calverex.smart.sdk.bean.ProductStandardConfig
import org.json.JSONObject
import kotlin.math.pow

class NumberDp(
    dpId: String,
    value: Int,
    displayTitle: String,
    showType: String,
    schema: SchemaBean,
    mFuncSchemaBean: ProductStandardConfig.FunctionSchemaBean?,
    displays: Map<String, String>
) : DpBase<Int>(dpId, value, displayTitle, "value", showType, schema, mFuncSchemaBean), INumDp {

    private val valueSchema: ValueSchemaBean =
        JSON.parseObject(schema.property, ValueSchemaBean::class.java)

    // Unit text from the display map, falling back to the schema's own unit
    private val unitText: String = displays[unitKey(
        schema.code,
        "quickop_dp_"
    )] ?: displays[unitKey(schema.code, "dp_")] ?: valueSchema.unit ?: ""

    private fun unitKey(code: String, prefix: String) = "${prefix}${code}_unit".lowercase()

    override fun getUnit(): String = unitText

    override fun getMax(): Int = valueSchema.max

    override fun getMin(): Int = valueSchema.min

    override fun getScale(): Int = valueSchema.scale

    override fun getStep(): Int = valueSchema.step

    /**
     * Percent branches omit the unit. Example for percent: min 0, max 1000 and value 500 give 50%.
     * For percent1, min 0 and max 100 map value 0 to 1% and value 100 to 100%.
     */
    private fun formatValue(): String {
        val v = value
        return if (showType == "percent") {
            "${Math.round((v - getMin()) * 100f / (getMax() - getMin()))}%"
        } else if (showType == "percent1") {
            "${Math.round((v - getMin()) * 99f / (getMax() - getMin()) + 1)}%"
        } else if (getScale() > 0) {
            // Example: scale 1, value 235 and unit °C give 23.5°C. String.format uses the default
            // locale, so the decimal separator can differ by device.
            val x = 10.0.pow(getScale())
            "${String.format("%.${getScale()}f", v / x)}${getUnit()}"
        } else {
            "${v}${getUnit()}"
        }
    }

    override fun getDisplayStatus(): String = formatValue()

    override fun getDisplayStatusForQuickOp(): String = formatValue()

    override fun getCommands(status: Int): String {
        return JSONObject().apply {
            put(dpId, status)
        }.toString()
    }
}
