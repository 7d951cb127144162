/*
 * Builds an expr holding a single map that names a city, a sunrise or sunset choice and a minute
 * offset.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: SunSetRiseRule
 * @description:日出日落时间
 */
class SunSetRiseRule private constructor(cityId: String, type: SunType, minutes:Int) : Rule() {

    enum class SunType(val sunType:String){
        SUNRISE("sunrise"),
        SUNSET("sunset")
    }

    companion object {

        /**
         * @param cityId
         * @param minutes :两个计算的时间的差值
         * @param type : sunrise ，sunset 日出日落或晚上白天
         */
        fun newInstance(cityId: String, type: SunType, minutes: Int): SunSetRiseRule {
            return SunSetRiseRule(cityId, type, minutes)
        }
    }

    init {
        expr.clear()
        val map = HashMap<String, Any>()
        map["cityId"] = cityId
        // The offset is keyed by the chosen type's string, so SUNSET with 30 gives {cityId=…,
        // sunset=30, type=sunset}. The map is a HashMap, so key order is not kept.
        map[type.sunType] = minutes
        map["type"] = type.sunType
        expr.add(map)
    }
}
