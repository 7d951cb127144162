/*
 * Builds a numeric comparison of a fact against an integer in the inherited expr list, with the
 * operator string passed through as given. newInstance defaults the kind to WEATHER.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: ValueRule
 * @description: 值范围判定的规则表达式，fact为double、int等数值类型
 */
class ValueRule @JvmOverloads private constructor(
    type: String,
    operator: String,
    value: Int,
    exprType: ExprType = ExprType.WEATHER
) : Rule() {

    companion object {
        /**
         * @param key fact标记
         * @param operator 操作符
         * @param value 数值
         */
        @JvmOverloads
        fun newInstance(
            key: String,
            operator: String,
            value: Int,
            exprType: ExprType = ExprType.WEATHER
        ): ValueRule {
            return ValueRule(key, operator, value, exprType)
        }

    }

    init {
        expr.clear()
        when (exprType) {
            // Key "temp" with operator ">" and value 25 gives ["$dptemp", ">", 25] for DEVICE and
            // ["$temp", ">", 25] for WEATHER. Any other kind omits the fact token.
            ExprType.DEVICE -> expr.add("\$dp$type")
            ExprType.WEATHER -> expr.add("\$$type")
            else ->{}
        }
        expr.add(operator)
        expr.add(value)
    }
}
