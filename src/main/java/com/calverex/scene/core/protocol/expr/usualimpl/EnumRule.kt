/*
 * Builds an equality between a fact and one chosen string value in the inherited expr list. It is
 * reached through newInstance, which uses WEATHER as the default kind.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: EnumRule
 * @description:枚举类型规则表达式，fact为数组
 */
class EnumRule @JvmOverloads private constructor(
    type: String,
    chooseValue:String,
    exprType: ExprType = ExprType.WEATHER
) : Rule() {

    companion object {

        /**
         * @param key fact标记
         */
        @JvmOverloads
        fun newInstance(key: String, chooseValue:String,exprType: ExprType = ExprType.WEATHER): EnumRule {
            return EnumRule(key, chooseValue,exprType)
        }
    }

    init {
        expr.clear()
        when (exprType) {
            // Key "mode" with DEVICE gives ["$dpmode", "==", chooseValue], and WEATHER gives
            // ["$mode", "==", chooseValue]. Any other kind leaves out the fact token.
            ExprType.DEVICE -> expr.add("\$dp$type")
            ExprType.WEATHER -> expr.add("\$$type")
            else ->{}
        }
        expr.add("==")
        expr.add(chooseValue)
    }
}
