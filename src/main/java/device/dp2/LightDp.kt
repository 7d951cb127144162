/*
 * Wraps a light-colour data point held as a hex string. getColorCurrent decodes it into three
 * numbers using one of two layouts chosen by newColorData, and getStringColorHSV encodes a picked
 * colour back in the field order that getColorCurrent reads. getLightColorDesc names the current
 * hue through getColorCurrent. getCommands sends the value either directly or through the function
 * schema's strategy template.
 */
package device.dp2

import android.content.Context
import android.graphics.Color
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.bean.StringSchemaBean
import com.calverex.smart.dp.parser.R
import com.calverex.smart.dp.parser.api.ILightDp
import com.calverex.smart.sdk.bean.ProductStandardConfig
import color.ColorFormat
import org.json.JSONObject
import java.util.regex.Pattern

class LightDp(
    dpId: String,
    value: String,
    displayTitle: String,
    showType: String,
    schema: SchemaBean,
    private val funcSchema: ProductStandardConfig.FunctionSchemaBean?,
    private val newColorData: Boolean
) : DpBase<String>(dpId, value, displayTitle, "string", showType, schema, funcSchema),
    ILightDp {
    private val valueSchema: StringSchemaBean? =
        JSON.parseObject(schema.property, StringSchemaBean::class.java)

    /**
     * Light points produce no status text, so both display getters return an empty string.
     */
    override fun getDisplayStatus(): String {
        return ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        return ""
    }

    /**
     * Without a strategy template the command is {dpId: status}. Otherwise, every "$" in the
     * template is replaced by status and the result is parsed as JSON, which throws if the filled
     * text is not a valid object. Each relationDpIdMaps entry then copies the template value under
     * its key to the mapped dp id. Example: template {"colour":"$"}, map {colour: 24} and status
     * abc give {"24":"abc"}.
     */
    override fun getCommands(status: String): String {
        return if (funcSchema?.strategyValue.isNullOrEmpty()) {
            JSONObject().apply {
                put(dpId, status)
            }.toString()
        } else {
            // Fill the strategy template, then map its keys to the related dp ids
            val sval = funcSchema!!.strategyValue.replace("$",status)
            val commands = JSONObject()
            val template = JSONObject(sval)
            funcSchema.relationDpIdMaps.forEach { (k, ui) ->
                val key = k as String
                val sv = template.opt(key)
                // Entries whose mapped id is null, or whose key is absent from the template, are
                // skipped rather than sent.
                if (null != ui && null != sv) {
                    commands.putOpt(ui.toString(), sv)
                }
            }
            commands.toString()
        }
    }

    // New data: 12 hex chars (4 per component); old data: components at 6..10, 10..12, 12..14
    override fun getColorCurrent(): FloatArray {
        val valueCur = value
        // New example: 0078 03e8 03e8 decodes to 120, 1000, 1000. Old example: ff0000 0000 ff ff
        // decodes to 0, 255, 255, and the first six characters are ignored.
        return if (newColorData) {
            // Values too short for the layout default to hue 0 with both other components at 1000.
            if (valueCur.isEmpty() || valueCur.length < 12) {
                floatArrayOf(0f, 1000f, 1000f)
            } else if (valueCur.length >= 12 &&
                Pattern.compile("[0-9a-fA-F]+").matcher(valueCur).matches()
            ) {
                (try {
                    floatArrayOf(
                        valueCur.substring(0, 4).toInt(16).toFloat(),
                        valueCur.substring(4, 8).toInt(16).toFloat(),
                        valueCur.substring(8, 12).toInt(16).toFloat()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })!!
            } else {
                // A value of sufficient length that holds any non-hex character decodes to all
                // zeros.
                FloatArray(3)
            }
        } else {
            if (valueCur.isEmpty() || valueCur.length < 14) {
                floatArrayOf(0f, 1000f, 1000f)
            } else if (valueCur.length >= 14 &&
                Pattern.compile("[0-9a-fA-F]+").matcher(valueCur).matches()
            ) {
                (try {
                    floatArrayOf(
                        valueCur.substring(6, 10).toInt(16).toFloat(),
                        valueCur.substring(10, 12).toInt(16).toFloat(),
                        valueCur.substring(12,14).toInt(16).toFloat()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })!!
            } else {
                FloatArray(3)
            }
        }
    }

    /**
     * These limits depend only on newColorData. The old-format maximum 0xff is the largest value
     * of the two-digit fields read in getColorCurrent.
     */
    override fun getColorMax(): IntArray {
        return if (newColorData) {
            intArrayOf(1000, 1000)
        } else {
            intArrayOf(0xff, 0xff)
        }
    }

    override fun getColorMin(): IntArray {
        return if (newColorData) {
            intArrayOf(0, 10)
        } else {
            intArrayOf(0, 0x1b)
        }
    }

    /**
     * Holds 361 ARGB colours for hues 0 through 360 at full saturation and value, so index 0 and
     * index 360 are both red.
     */
    override fun getLightColorRange(): IntArray {
        val colorRanges = IntArray(361)
        for (index in colorRanges.indices) {
            val hsv = FloatArray(3)
            hsv[0] = index.toFloat()
            hsv[1] = 1f
            hsv[2] = 1f
            colorRanges[index] = Color.HSVToColor(hsv)
        }
        return colorRanges
    }

    /**
     * Hue is bucketed into 30-degree bands centred on multiples of 30. Hue below 15 or from 345 up
     * falls to red, as does the all-zero or short-value default. Example: hue 120 gives green, and
     * 350 gives red.
     */
    override fun getLightColorDesc(context: Context): String {
        val current = getColorCurrent()
        val hue = current[0]
        return context.getString(
            when {
                hue >= 15f && hue < 45f -> {
                    R.string.thing_dp_control_color_orange
                }
                hue >= 45f && hue < 75f -> {
                    R.string.thing_dp_control_color_yellow
                }
                hue >= 75f && hue < 105f -> {
                    R.string.thing_dp_control_color_yellow_green
                }
                hue >= 105f && hue < 135f -> {
                    R.string.thing_dp_control_color_green
                }
                hue >= 135f && hue < 165f -> {
                    R.string.thing_dp_control_color_cyan_green
                }
                hue >= 165f && hue < 195f -> {
                    R.string.thing_dp_control_color_cyan
                }
                hue >= 195f && hue < 225f -> {
                    R.string.thing_dp_control_color_indigo
                }
                hue >= 225f && hue < 255f -> {
                    R.string.thing_dp_control_color_blue
                }
                hue >= 255f && hue < 285f -> {
                    R.string.thing_dp_control_color_purple
                }
                hue >= 285f && hue < 315f -> {
                    R.string.thing_dp_control_color_magenta
                }
                hue >= 315f && hue < 345f -> {
                    R.string.thing_dp_control_color_purple_red
                }
                else -> {
                    R.string.thing_dp_control_color_red
                }
            }
        )
    }

    override fun isNewColorData(): Boolean {
        return newColorData
    }

    /**
     * Returns an empty string when the arrays are too short.
     */
    override fun getStringColorHSV(hsvPoint: FloatArray, hsvValue: IntArray): String {
        var result = ""
        if (newColorData) {
            // The new format is three ColorFormat.toHex4 parts of hsvValue concatenated, in the
            // order getColorCurrent reads them.
            if (hsvValue.size >= 3) {
                result = (ColorFormat.toHex4(hsvValue[0])
                    + (ColorFormat.toHex4(hsvValue[1])
                    + ColorFormat.toHex4(hsvValue[2])))
            }
        } else if (hsvPoint.size >= 3 && hsvValue.size >= 3) {
            // Lifts brightness into 0.1..1, so 0 becomes 0.1 and 1 stays 1. It writes the change
            // back into the caller's hsvPoint array.
            hsvPoint[2] = (hsvPoint[2] * 0.9f + 0.1f)
            val currentRGB = Color.HSVToColor(hsvPoint)
            val rgbHex = (ColorFormat.toHex2(Color.red(currentRGB))
                + (ColorFormat.toHex2(Color.green(currentRGB))
                + ColorFormat.toHex2(Color.blue(currentRGB))))
            val hsvHex = (ColorFormat.toHex4(hsvValue[0])
                + (ColorFormat.toHex2(hsvValue[1])
                + ColorFormat.toHex2(hsvValue[2])))
            // The RGB part comes first, followed by the hue in toHex4 and two toHex2 parts. This
            // matches the old layout, which getColorCurrent reads from offset 6 onward.
            result += (rgbHex + hsvHex)
        }
        return result
    }
}
