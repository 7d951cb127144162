/*
 * Checks two failure paths of ThingCallManager in one run. launchCall, with nothing else set up in
 * this test, fails with GENERAL. A call first marked as a UI success is then refused with
 * ALREADY_ANSWERED when it is received.
 */
package com.calverex.smart.call.module

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.bean.ThingCallType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThingCallManagerTest {

    @Test
    fun launchWithoutProviderFailsAndAnsweredSessionIsNotTakenAgain() {
        val errors = mutableListOf<ThingCallError>()
        ThingCallManager.launchCall("user2", ThingCallType.oneToOne, 30_000, mapOf("category" to "none"), {}, { errors += it })

        val call = ThingCall("phone", ThingCallType.oneToOne, "user2", "user1", "session-1", 0, emptyMap())
        ThingCallManager.launchUISuccess(call, null)
        ThingCallManager.receiveCall(call, failure = { errors += it })

        // The list keeps the order in which the failure callbacks ran.
        assertEquals(listOf(ThingCallError.GENERAL, ThingCallError.ALREADY_ANSWERED), errors)
    }
}
