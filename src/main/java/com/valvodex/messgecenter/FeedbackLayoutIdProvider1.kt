/*
 * Layout chooser that returns R.layout.item_feedback for every model and position.
 */
package com.valvodex.messgecenter

class FeedbackLayoutIdProvider1 : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.item_feedback
    }
}
