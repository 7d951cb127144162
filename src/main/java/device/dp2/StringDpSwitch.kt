/*
 * Builds command JSON for a string data point. It either sends the status under its own dp id, or
 * fills a strategy template and copies its fields to related dp ids.
 */
package device.dp2

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IStringDp
import com.calverex.smart.sdk.bean.ProductStandardConfig
import org.json.JSONObject

class StringDpSwitch(
    dpId: String,
    current: String,
    name: String,
    showType: String,
    schema: SchemaBean,
    val funcSchema: ProductStandardConfig.FunctionSchemaBean?
) : DpBase<String>(
    dpId,
    current,
    name,
    "string",
    showType,
    schema,
    funcSchema
), IStringDp {
    override fun getDisplayStatus(): String {
        return ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        return ""
    }

    override fun getCommands(status: String): String {
        // A missing funcSchema, or a null or empty strategyValue, takes the plain path.
        if (funcSchema?.strategyValue.isNullOrEmpty()) {
            //直接下发字符串
            return JSONObject().apply { put(dpId, status) }.toString()
        }
        return JSONObject().apply {
            //以strategyValue为模板替换其中的$，再按relationDpIdMaps把模板中各dp的值映射到目标dp下发
            val fsb = JSONObject(funcSchema!!.strategyValue.replace("$", JSONObject.quote(status).let { it.substring(1, it.length - 1) }))
            funcSchema.relationDpIdMaps.forEach { (sourceDp, targetDp) ->
                val fv = fsb.opt(sourceDp)
                // Fields absent from the filled template, or mapped to a null target, are skipped.
                if (targetDp != null && fv != null) {
                    putOpt(targetDp.toString(), fv)
                }
            }
        }.toString()
    }
}
