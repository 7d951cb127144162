/*
 * Combines StructPropertyRule instances into one expr whose elements are each property's own expr,
 * in input order. An empty list leaves expr empty.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.protocol.expr.Rule

/**
 * @program: scene-core
 * @name: StructRule
 * @description: struct类型的规则表达式，fact为Map类型
 */
class StructRule private constructor(properties: List<StructPropertyRule>) : Rule() {

    init {
        expr.clear()
        val list = mutableListOf<Any>()
        properties.forEach {
            // Each property's expr stays nested, so two properties give [[a, op, x], [b, op, y]].
            list.add(it.expr)
        }
        expr.addAll(list)
    }

    companion object {
        /**
         * @param propertyList 属性列表了
         */
        fun newInstance(propertyList: List<StructPropertyRule>): StructRule {
            return StructRule(propertyList)
        }

    }
}
