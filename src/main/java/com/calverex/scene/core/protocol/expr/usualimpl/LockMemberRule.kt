/*
 * Builds a membership test. The triple ["$devId", "lockRecognition", "$allData"] is added as one
 * nested element, followed by "inRange" and the memberIds string exactly as passed.
 */
package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.protocol.expr.Rule

class LockMemberRule private constructor(memberIds:String):Rule() {

    companion object{
        fun newInstance(memberIds:String):LockMemberRule{
            return LockMemberRule(memberIds)
        }
    }

    init {
        expr.clear()
        val list = listOf("\$devId", "lockRecognition", "\$allData")
        expr.add(list)
        expr.add("inRange")
        expr.add(memberIds)
    }

}
