/*
 * Builds an expr holding only a fact reference, with no operator or value. The result is a bare
 * token such as "$dp5" for DEVICE or "$5" for WEATHER.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

class RawRule @JvmOverloads private constructor(type: String, exprType: ExprType = ExprType.WEATHER) : Rule() {
    companion object {

        /**
         * @param key fact标记
         */
        @JvmOverloads
        fun newInstance(key: String, exprType: ExprType = ExprType.WEATHER): RawRule {
            return RawRule(key,exprType)
        }
    }

    init {
        expr.clear()
        // Any kind other than DEVICE or WEATHER leaves expr empty.
        when (exprType) {
            ExprType.DEVICE -> expr.add("\$dp$type")
            ExprType.WEATHER -> expr.add("\$$type")
            else ->{}
        }
    }

}
