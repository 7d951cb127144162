/*
 * Builds a comparison of a boolean fact against a fixed true or false value in the inherited expr
 * list. Callers use newInstance, which passes its arguments to the private constructor and
 * defaults the kind to WEATHER.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: BoolRule
 * @description:bool型条件规则表达式，fact为bool类型
 */
class BoolRule @JvmOverloads private constructor(type: String,  isTrue: Boolean, exprType: ExprType = ExprType.WEATHER) : Rule() {

    companion object {

        /**
         * @param key fact标记
         * @param isTrue boolean为true还是false
         */
        @JvmOverloads
        fun newInstance(key: String, isTrue: Boolean,exprType: ExprType = ExprType.WEATHER): BoolRule {
            return BoolRule(key, isTrue,exprType)
        }
    }

    init {
        expr.clear()
        when (exprType) {
            // With key "1" and isTrue true, DEVICE gives ["$dp1", "==", true] and WEATHER gives
            // ["$1", "==", true]. Any other kind adds no fact token, so expr starts with "==".
            ExprType.DEVICE -> expr.add("\$dp" + type)
            ExprType.WEATHER -> expr.add("\$$type")
            else ->{}
        }
        expr.add("==")
        expr.add(isTrue)
    }
}
