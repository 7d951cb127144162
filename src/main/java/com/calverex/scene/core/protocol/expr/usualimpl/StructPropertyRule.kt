package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: StructPropertyRule
 * @description:单一条件规则表达式，fact为String\Int\或者任意数据结构
 */
class StructPropertyRule private constructor(propertyKey: String, operator: String, propertyValue: Any) : Rule() {

    init {
        expr.clear()
        // The key always gets a bare "$" prefix, never "$dp". Key "temp" with ">" and 20 gives
        // ["$temp", ">", 20].
        expr.add("\$$propertyKey")
        expr.add(operator)
        expr.add(propertyValue)
    }

    companion object {

        /**
         * @param key 属性标记
         * @param operator 操作符，==,<,>
         * @param value 期望触发的值，可以是Int,String,Array<..> etc
         */
        fun newInstance(key: String, operator: String, value: Any): StructPropertyRule {
            return StructPropertyRule(key, operator, value)
        }
    }
}
