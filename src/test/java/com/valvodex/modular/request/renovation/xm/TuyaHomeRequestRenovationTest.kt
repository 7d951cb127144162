/*
 * Checks that a home created through TuyaHomeRequestRenovation comes back from its home list with
 * the same name and id. The test signs in with the SDK's uid call and idles the main looper so
 * that any callback posted there runs. Each suspend call then starts undispatched on the test
 * thread. The looper is idled again to deliver the answer, and the finished Deferred is read with
 * getCompleted.
 */
package com.valvodex.modular.request.renovation.xm

import android.os.Looper
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class TuyaHomeRequestRenovationTest {

    @Test
    fun aHomeTheAppCreatesIsListedBack() {
        // Both callbacks are empty, so a failed sign-in is not reported here; it only shows up
        // later as a failed create.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "owner-1", "secret", false, object : IUidLoginCallback {
            override fun onSuccess(user: User?, homeId: Long) {}
            override fun onError(code: String?, error: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val request = TuyaHomeRequestRenovation()

        // The device cloud answers on the main thread, so the looper is run until each call is back.
        val created = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            // With Unconfined and UNDISPATCHED, the block runs at once on the test thread up to
            // its first suspension, so the request has been sent before the idle below.
            request.createHome("Garden house", 2.5, 48.0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws IllegalStateException if the Deferred is not finished, so an answer
        // that one idle does not deliver fails the test instead of hanging it.
        assertTrue(created.getCompleted().success)

        val listed = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            request.getHomeList()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val homes = listed.getCompleted().data!!
        assertEquals(listOf("Garden house"), homes.map { it.homeName })
        // Comparing ids ties the single listed home to the created one, not just to a home with
        // the same name.
        assertEquals(created.getCompleted().data!!.homeId, homes[0].homeId)
    }
}
