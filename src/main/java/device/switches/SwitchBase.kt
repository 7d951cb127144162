/*
 * Holds one switch group's dp ids and values, builds a command that sets every dp in the group to
 * one Boolean, and reports on/off status and its type.
 */
package device.switches

import com.calverex.smart.dp.parser.api.ISwitch
import org.json.JSONObject
import java.util.Collections

abstract class SwitchBase(@JvmField val switchType: Int, dpMap: LinkedHashMap<String, Any>) : ISwitch {
    /**
     * dpMap keeps a reference to the caller's map, while keys is a read-only copy of its insertion
     * order taken at construction.
     */
    val dpMap: Map<String, Any> = dpMap
    val keys: List<String> = Collections.unmodifiableList(dpMap.keys.toList())
    var isOn = false

    /**
     * isOn is set once here, true if any value is Boolean true, and is not updated later.
     */
    init {
        dpMap.values.forEach {
            if (it is Boolean && it) {
                isOn = true
            }
        }
    }

    override fun getValue(dpId: String): Boolean {
        // Absent or non-Boolean values read as false.
        return (dpMap[dpId]) as? Boolean ?: false
    }

    override fun getCommands(obj: Any): String {
        // Non-Boolean input returns an empty string instead of a command.
        if (obj !is Boolean) {
            return ""
        }
        return JSONObject().apply {
            dpMap.keys.forEach { put(it, obj) }
        }.toString()
    }

    override fun getSwitchDpIds(): List<String> {
        return keys
    }

    override fun getSwitchStatus(): Int {
        return if (isOn) 1 else 2
    }

    override fun getSwitchType(): Int {
        return switchType
    }
}
