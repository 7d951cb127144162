/*
 * Tests that homes, home members and device shares made through the app's request code, view
 * models and repositories are kept apart per signed-in account. Each test signs in with the
 * account as uid, acts, switches account and reads back what that account sees. await runs suspend
 * calls on Dispatchers.IO while the test thread keeps idling the main looper to hand out posted
 * answers, and gives up after 10 seconds. A local HTTP server answers the share view models' API
 * calls and is stopped after each test, and its ServerSetting properties are cleared.
 */
package com.valvodex.modular.request.tuya

import android.os.Looper
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.repository.TuyaHomeRepository
import com.valvodex.modular.request.renovation.xm.TuyaHomeRequestRenovation
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.setting.viewmodel.TuyaDevShareViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.ServerSetting

/** Homes, members and device shares of the device cloud, per account, through the app's request code and view models. */
@RunWith(RobolectricTestRunner::class)
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class TuyaHomesPerAccountTest {
    private lateinit var server: HttpServer
    /**
     * JUnit makes a new instance for each test, so this nanoTime suffix gives account emails and
     * device ids that differ from one test to the next.
     */
    private val run = System.nanoTime()
    private val ana = "ana-$run@example.com"
    private val ben = "ben-$run@example.com"
    /**
     * A single request object serves every account, so any difference between accounts comes from
     * the signed-in state and not from the object.
     */
    private val request = TuyaHomeRequestRenovation()

    @Before
    fun start() {
        // The share view models report to the app's API: the stand-in answers on this machine.
        server = LocalServer.start(0)
        XLog.init(LogLevel.ALL)
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // MMKV.initialize must run before defaultMMKV, and MMKVUtils needs its instance before any
        // view model reads settings.
        MMKVUtils.mmkv = MMKV.defaultMMKV()
    }

    @After
    fun stop() {
        server.stop(0)
        // Clears the properties ServerSetting reads, so the next test starts without this run's
        // values.
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    /** Signs in to the device cloud as the sign-in does: the uid is the account. */
    private fun signIn(account: String) {
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", account, "secret", false, object : IUidLoginCallback {
            override fun onSuccess(user: User?, homeId: Long) {}
            // The error is thrown where the callback runs, which is during the idle below when the
            // SDK posts it to the main looper, so a refused sign-in fails the test.
            override fun onError(code: String?, error: String?) = throw AssertionError(error)
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the block off the main thread while the main looper hands out the cloud's answers. */
    private fun <T> await(block: suspend () -> T): T {
        // The block runs on IO rather than the test thread, because the test thread has to keep
        // idling the main looper for the block's answers to arrive; running both on one thread
        // would deadlock.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted) {
            // The assertion fails the test once 10_000 ms have passed without the job finishing.
            assertTrue("no answer in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The loop only exits when the job is done, so this either returns the value or rethrows
        // the block's exception.
        return job.getCompleted()
    }

    /**
     * The condition is polled inside an IO job, so the main looper keeps running and can deliver
     * the LiveData values the condition waits for.
     */
    private fun idleUntil(done: () -> Boolean) = await { while (!done()) Thread.sleep(5) }

    private fun homeNames() = await { request.getHomeList() }.data!!.map { it.homeName }

    @Test
    fun twoAccountsSignedInInTurnSeeOnlyTheirOwnHomes() {
        signIn(ana)
        val anaHome = await { request.createHome("Ana's flat", 2.5, 48.0) }.data!!
        signIn(ben)
        await { request.createHome("Ben's house", 2.5, 48.0) }
        assertEquals(listOf("Ben's house"), homeNames())
        // first() takes the flow's first emission; Ben asking for Ana's home by id must get an
        // unsuccessful result.
        assertFalse(await { request.getHomeDetail(anaHome.homeId.toLong()).first() }.success)

        signIn(ana)
        assertEquals(listOf("Ana's flat"), homeNames())
    }

    @Test
    fun aMemberAddedToAHomeSeesItAfterSigningIn() {
        signIn(ana)
        val home = await { request.createHome("Ana's flat", 2.5, 48.0) }.data!!
        val viewModel = TuyaHomeMgrViewModel()
        viewModel.shareHome(home, ben, "1")
        // shareHome reports through shareMember, so the test waits until it is non-null before
        // reading the account.
        idleUntil { viewModel.shareMember.value != null }
        assertEquals(ben, viewModel.shareMember.value!!.account)

        signIn(ben)
        val homes = await { request.getHomeList() }.data!!
        assertEquals(listOf("Ana's flat"), homes.map { it.homeName })
        assertEquals(1, homes[0].role)
    }

    @Test
    fun aDeviceSharedWithTheSecondAccountIsListedForBothAndRemovedPerDevice() {
        signIn(ana)
        val home = await { request.createHome("Ana's flat", 2.5, 48.0) }.data!!
        // Two cameras land in the home, as an activated camera does.
        val devices = listOf("porch", "garden").map { name ->
            DeviceBean().apply { devId = "$name-$run"; this.name = name }
        }
        // The cameras are put straight into the cached home bean, so they count as being in the
        // home without activation; !! fails if the SDK holds no bean for that id.
        ThingHomeSdk.getDataInstance().getHomeBean(home.homeId.toLong())!!.deviceList.addAll(devices)
        val shared = devices.map { TuyaShareDev.create(it) }
        val owner = TuyaDevShareViewModel()
        assertTrue(await { owner.shareDevByAccount(home.homeId.toLong(), null, ben, shared.toMutableList(), ben) }.success)

        owner.currentHome = home
        owner.requestUserList()
        idleUntil { owner.userInfoLiveData.value != null }
        // single() also asserts that Ben is the one and only member with shares.
        val member = owner.userInfoLiveData.value!!.values.single()
        assertEquals(devices.map { it.devId }, member.devList.map { it.devId })

        signIn(ben)
        assertEquals(listOf("porch", "garden"), sharedWithMe())

        signIn(ana)
        await { owner.ownerRemoveShareDevList(member.memberId, ben, arrayListOf(shared[0])) }
        // The removal updates userInfoLiveData through the main looper, so the looper is idled
        // before the map is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(devices[1].devId), owner.userInfoLiveData.value!![member.memberId]!!.devList.map { it.devId })

        signIn(ben)
        assertEquals(listOf("garden"), sharedWithMe())
    }

    /** The signed-in account's shared devices, from the shared-devices entry its home list shows. */
    private fun sharedWithMe(): List<String?> {
        val homes = await { TuyaHomeRepository().refreshHomeList() }.data!!
        // single() fails unless the refreshed list holds exactly one shared-devices entry.
        val sharedEntry: BsHome = homes.single { it.homeType == HomeType.ShareDevTuya }
        return TuyaDevRepository.getHomeDevices(sharedEntry).map { it.name }
    }
}
