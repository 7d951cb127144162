/*
 * Switch type -1 covering every dp in dpMap, with all behavior taken from SwitchBase.
 */
package device.switches

class AllSwitch(dpMap: LinkedHashMap<String, Any>) : SwitchBase(-1, dpMap)
