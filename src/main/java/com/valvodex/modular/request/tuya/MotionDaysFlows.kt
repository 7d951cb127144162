/*
 * Flow helpers: one emits month indexes, the other wraps each index in its own one-value flow and
 * drains the merged stream.
 */
package com.valvodex.modular.request.tuya

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

suspend fun collectMotionDays(indexes: Flow<Int>) {
    // flattenConcat collects the inner flows one after another, so indexes keep their input order.
    indexes.map { monthIndex ->

        flow {
            emit(monthIndex)
        }

    }.flattenConcat().collect { }

}

fun motionIndexFlow() = flow {
    // The range is inclusive, so ten values are emitted, 0 through 9.
    for (i in 0..9) {
        emit(i)
    }
}
