/*
 * Wraps a device-value equality in a nested call form. The result is [[["$dp"+key, "==", value],
 * "condCalculate", "$calObj"], "==", true], so the nested result is compared with true.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.protocol.expr.Rule

/**
 * 计算类型的搜索控制表达式
 */
class CalculateRule private constructor(type: String, chooseValue:Any) :Rule(){

    companion object{

        fun newInstance(key: String, chooseValue:Any):CalculateRule{
            return CalculateRule(key,chooseValue)
        }
    }

    init {
        expr.clear()
        val mustBeTrueRule = listOf(
            "\$dp${type}",
            "==",
            chooseValue
        )
        val subExpr = mutableListOf<Any>()
        subExpr.add(mustBeTrueRule)
        subExpr.add("condCalculate")
        subExpr.add("\$calObj")
        // The whole sub-expression goes in as a single element and is not flattened into expr.
        expr.add(subExpr)
        expr.add("==")
        expr.add(true)
    }
}
