/*
 * Wraps a boolean data point. It builds lowercase display-map keys from a prefix, the schema code
 * and an _on/_off suffix, looks up labels for the current or a given state, and serializes
 * commands as a one-entry JSON object keyed by dpId.
 */
package device.dp2

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IBoolDp
import com.calverex.smart.sdk.bean.ProductStandardConfig
import org.json.JSONObject

class BoolDp(
    dpId: String,
    value: Boolean,
    displayTitle: String,
    showType: String,
    schema: SchemaBean,
    mFuncSchemaBean: ProductStandardConfig.FunctionSchemaBean?,
    private val displays: Map<String, String>
) : DpBase<Boolean>(dpId, value, displayTitle, "bool", showType, schema, mFuncSchemaBean), IBoolDp {

    /**
     * Example: prefix dp_, code Switch and true give dp_switch_on. The whole key is lowercased,
     * prefix included.
     */
    private fun buildKey(prefix: String, value: Boolean) =
        ("$prefix${schema.code}${if (value) "_on" else "_off"}").lowercase()

    /**
     * Falls back to the key itself when no label exists, while the two status getters fall back to
     * an empty string.
     */
    override fun getDisplayMessageForStatus(status: Boolean): String {
        val key = buildKey("quickop_dp_", status)
        return displays[key] ?: key
    }

    override fun getDisplayStatus(): String {
        val key = buildKey("dp_", value)
        return displays[key] ?: ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        val key = buildKey("quickop_dp_", value)
        return displays[key] ?: ""
    }

    /**
     * For example, dpId 1 and false produce {"1":false}.
     */
    override fun getCommands(status: Boolean): String {
        return JSONObject().apply {
            put(dpId, status)
        }.toString()
    }
}
