// Stand-in for the device-cloud SDK's dp parser API: the interfaces that the app's parsers (device.dp, device.dp2) implement.
package com.calverex.smart.dp.parser.api

import android.content.Context
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig
import org.json.JSONObject

interface IDpParser<out T> {
    val dpId: String
    val value: T
    val displayTitle: String
    val type: String
    val schema: SchemaBean
    val standardSchema: ProductStandardConfig.FunctionSchemaBean?
    fun getDpShowType(): String
    fun getIconFont(): String?
    fun getDisplayStatus(): String
    fun getDisplayStatusForQuickOp(): String
    fun getCommands(status: @UnsafeVariance T): String
}

interface IBoolDp : IDpParser<Boolean> {
    fun getDisplayMessageForStatus(status: Boolean): String
}

interface IEnumDp : IDpParser<String> {
    val range: List<String>
    val names: List<String>

    /** Sends {dpId: the enum value}. */
    override fun getCommands(status: String): String = JSONObject().put(dpId, status).toString()
}

interface INumDp : IDpParser<Int> {
    fun getUnit(): String
    fun getMax(): Int
    fun getMin(): Int
    fun getScale(): Int
    fun getStep(): Int
}

interface IStringDp : IDpParser<String>

interface ILightDp : IDpParser<String> {
    fun getColorCurrent(): FloatArray
    fun getColorMax(): IntArray
    fun getColorMin(): IntArray
    fun getLightColorRange(): IntArray
    fun getLightColorDesc(context: Context): String
    fun isNewColorData(): Boolean
    fun getStringColorHSV(hsvPoint: FloatArray, hsvValue: IntArray): String
}

interface ISwitch {
    fun getValue(dpId: String): Boolean
    fun getCommands(obj: Any): String
    fun getSwitchDpIds(): List<String>
    fun getSwitchStatus(): Int
    fun getSwitchType(): Int
}

interface IDeviceDpParser {
    fun getAllDp(): List<IDpParser<Any>>
    fun getDisplayDp(): List<IDpParser<Any>>
    fun getOperableDp(): List<IDpParser<Any>>
    fun getSwitchDp(): ISwitch?
}
