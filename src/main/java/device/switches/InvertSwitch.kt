/*
 * Switch type -2 that ignores its argument, flips the parser's dirty flag on each command and
 * sends the new flag to every switch dp id.
 */
package device.switches

import device.dp.QuickOpDpParser
import org.json.JSONObject

class InvertSwitch(val deviceDpParser: QuickOpDpParser, dpMap: LinkedHashMap<String, Any>) : SwitchBase(-2, dpMap) {

    override fun getCommands(obj: Any): String {
        // This changes state shared through the parser, so consecutive calls alternate: with dirty
        // false, the first call sends true and the next sends false.
        deviceDpParser.dirty = !deviceDpParser.dirty
        return JSONObject().apply {
            val nereValue = (deviceDpParser.dirty)
            getSwitchDpIds().forEach { put(it, nereValue) }
        }.toString()
    }
}
