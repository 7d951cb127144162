/*
 * Turns push-notification taps into a pending NotificationEvent, then opens a playback, event,
 * live or message-center screen for it. onNotificationClick parses the intent, and the
 * handle*NotificationData methods wrap the result in an event that expires ten seconds of uptime
 * later. handleNotificationEvent then acts on the event at most once, marking it consumed. Device
 * lists or homes may not be loaded yet, so the event is retried each time
 * notificationEventLiveData, devicesLive or TuyaDevRepository's device flow emits. The activity
 * also shows a low-battery popup from XM device-list updates, stores a tablet flag, and forwards
 * Alexa app-link intents to AlexaFragment.
 */
package com.valvodex.security.ipc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.baseuslibrary.extension.getTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.runDelayed
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.home.HomeFragment
import com.valvodex.modular.base.BaseActivity
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.data.model.TuyaNotificationData
import com.valvodex.modular.data.model.XmNotificationPayload
import com.valvodex.modular.event.NotifyEvent
import com.valvodex.modular.http.XmHttpManager
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.PushSourceType
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.RouteFragment
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DLNetManager
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.FloatingWindowManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.SnPopupTracker
import com.valvodex.modular.utils.app.ScreenLayoutUtil
import com.valvodex.modular.widget.LowBatteryDialog
import com.valvodex.opensourcelibray.Base64Utils
import com.valvodex.security.ipc.databinding.ActivityMainBinding
import com.valvodex.security.ipc.push.FirebaseDataParser
import com.valvodex.setting.AlexaFragment
import com.calverex.smart.android.hardware.service.DevTransferService
import com.calverex.smart.android.hardware.service.GwBroadcastMonitorService
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import android.content.res.Configuration
import com.youth.banner.indicator.CircleIndicator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.Charsets

class MainActivity  : BaseActivity<ActivityMainBinding>() {

    val tag = getTag()

    companion object {

        // Acts on the pending event or leaves it for a later trigger. It returns without consuming
        // when there is no event, the event is already consumed, its uptime deadline has passed,
        // or another window covers the activity. XM events are matched against devicesLive by
        // station child serial or camera serial. TUYA events need at least one home. Other source
        // types are ignored.
        fun handleNotificationEvent(activity: MainActivity) {
            AppLog.log(Log.DEBUG, activity.tag, "start handleNotificationEvent")
            val event = activity.notificationEventLiveData.value ?: return
            // timeout is an absolute SystemClock.uptimeMillis deadline set when the event was
            // built. An event created at uptime 50000 stays valid until 60000; after that it is
            // dropped for good.
            if (event.consumed || (SystemClock.uptimeMillis() - event.timeout) > 0) {
                return
            }

            // Returns without setting consumed, so the next device-list or event update can still
            // handle it while the deadline lasts.
            if (FloatingWindowManager.isCoveredByOtherWindow(activity)) {
                return
            }
            AppLog.log(Log.DEBUG, activity.tag, "handleNotificationEvent: $event")

            // Fetches the stored event record off the main thread, fills in a missing serial or
            // timestamp from the push, then chooses between playback and the event-exception
            // screen. Only called when the event time is more than 120 seconds in the past.
            val getEventInfoAndJump: (String, Long) -> Unit = getEventInfoAndJump@{ deviceSn, eventTime ->
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val historyResult =
                        activity.xmShareViewModel.eventRequest.getEventInfo(
                            deviceSn,
                            eventTime
                        )
                    val data = historyResult.data
                    // A failed request or null data gives a bare History built from the push
                    // serial and time, so navigation still happens. If the record lacks sn or has
                    // a null or zero timestamp, sn is always replaced by deviceSn. The timestamp
                    // is replaced by eventTime only when it was null or 0.
                    val history = if (historyResult.success && data != null) {
                        if (data.sn.isNullOrEmpty() || data.timestamp == null || data.timestamp == 0L) {
                            data.copy(
                                sn = deviceSn,
                                timestamp = data.timestamp.takeIf { it != 0L } ?: eventTime
                            )
                        } else {
                            data
                        }
                    } else History(sn = deviceSn, timestamp = eventTime)

                    // Stops before touching view models if lifecycleScope was cancelled during the
                    // request, as it is once the activity is destroyed.
                    ensureActive()
                    withContext(Dispatchers.Main) {
                        Log.i(getTag(), "getEventInfoAndJump: ${history.timestamp}")
                        // Publishes this single record and clears the list and playback parameters
                        // before jumping, so the next screen does not see values left from an
                        // earlier one.
                        activity.sharedViewModel.historyLiveData.value = history
                        activity.sharedViewModel.historyListLiveData.value = arrayListOf()
                        activity.sharedViewModel.playbackParamLiveData.value = null

                        val eventStartTime = history.payload?.start_time ?: 0L
                        val eventEndTime = history.payload?.end_time ?: 0L

                        // Duration is end minus start only when both are non-zero, otherwise -1.
                        // Only equal non-zero start and end times give 0, which sends the user to
                        // the exception screen.
                        val duration = if (eventStartTime != 0L && eventEndTime != 0L) {
                            eventEndTime - eventStartTime
                        } else -1L

                        val xmDevice = XmDevRepository.findXmDevice(deviceSn)
                        // A top-level XM device reports its own card_state. A serial found only as
                        // a child device is treated as card_state 1. An unknown serial gives null,
                        // which leads to fragment_event_exception.
                        val cardState = if (xmDevice == null) {
                            XmDevRepository.findChildDevice(deviceSn)?.let { 1 }
                        } else {
                            xmDevice.deviceInfo.device_info?.storage?.card_state
                        }
                        val currentFragment = activity.findCurrentFragment()
                        // Playback opens only with a card present, a non-zero duration and a
                        // payload position other than 3; a missing payload also counts. For
                        // example, position 3 or card_state 0 opens fragment_event_exception.
                        if (cardState == 1 && duration != 0L) {
                            val position = history.payload?.position
                            if (history.payload == null || position == null || position != 3) {
                                currentFragment?.jump(true, "fragment_playback")
                            } else {
                                currentFragment?.jump(true, "fragment_event_exception")
                            }
                        } else {
                            currentFragment?.jump(true, "fragment_event_exception")
                        }
                    }
                }
            }

            when (event.type) {
                PushSourceType.XM -> {
                    // A null device list returns without consuming, so the devicesLive observer in
                    // onCreate retries once devices arrive.
                    val devices = activity.xmShareViewModel.devicesLive.value ?: return
                    for (device: Device in devices) {
                        // Station children are matched by child_sn and selected with their index
                        // in child_list. Cameras further down are matched by device_sn and
                        // selected with index -1.
                        if (device.isStation() && device.child_list != null) {
                            for ((index, child: Child) in device.child_list!!.withIndex()) {
                                if (child.child_sn == event.sn) {
                                    val currentFragment = activity.findCurrentFragment()
                                    currentFragment?.let {
                                        activity.xmShareViewModel.setXmCurrentDevice(device, index)
                                        val eventTime = event.data?.getLong("eventTime")
                                        // A missing or zero eventTime means the push names no
                                        // event, so the live view opens instead.
                                        if (eventTime != null && eventTime != 0L) {
                                            val systemTime = System.currentTimeMillis()
                                            AppLog.log(Log.DEBUG, activity.tag, "eventTime:$eventTime , systemTime: $systemTime")
                                            // Events older than 120 seconds go through
                                            // getEventInfoAndJump; newer ones open
                                            // fragment_event_not_complete. An event 30 s old shows
                                            // that screen, while one 150 s old fetches its record.
                                            // Card state is checked later, inside the lambda.
                                            if (System.currentTimeMillis() - eventTime > 120 * 1000) {
                                                getEventInfoAndJump(event.sn ?: "", eventTime)
                                            } else {
                                                it.jumpPopUpTo("fragment_event_not_complete", "fragment_event_not_complete")
                                            }
                                        } else {
                                            currentFragment.jumpPopUpTo(
                                                "fragment_live",
                                                "fragment_live"
                                            )
                                        }
                                    }
                                    // Set once the serial matches, even when no current fragment
                                    // exists, so a matched event is never retried.
                                    event.consumed = true
                                    return
                                }
                            }
                        } else if (device.isCamera() && device.device_sn == event.sn) {
                            val currentFragment = activity.findCurrentFragment()
                            currentFragment?.let {
                                activity.xmShareViewModel.setXmCurrentDevice(device, -1)
                                val eventTime = event.data?.getLong("eventTime")
                                if (eventTime != null && eventTime != 0L) {
                                    val systemTime = System.currentTimeMillis()
                                    AppLog.log(Log.DEBUG, activity.tag, "eventTime:$eventTime , systemTime: $systemTime")
                                    // A camera that reports no card_state is treated as having a
                                    // card. Without a card, playback is skipped: a bare History is
                                    // published and fragment_event_exception opens directly,
                                    // whatever the event's age.
                                    val card_state = device.device_info?.storage?.card_state ?: 1
                                    if (card_state == 1) {
                                        if (System.currentTimeMillis() - eventTime > 120 * 1000) {
                                            getEventInfoAndJump(event.sn ?: "", eventTime)
                                        } else {
                                            it.jumpPopUpTo("fragment_event_not_complete", "fragment_event_not_complete")
                                        }
                                    } else {
                                        val history = History(sn = event.sn, timestamp = eventTime)
                                        activity.sharedViewModel.historyLiveData.value = history
                                        activity.sharedViewModel.historyListLiveData.value = arrayListOf()
                                        activity.sharedViewModel.playbackParamLiveData.value = null
                                        currentFragment.jumpPopUpTo("fragment_event_exception", "fragment_event_exception")
                                    }
                                } else {
                                    it.jumpPopUpTo("fragment_live", "fragment_live")
                                }
                            }
                            event.consumed = true
                            return
                        }
                    }
                }
                PushSourceType.TUYA -> {
                    // With no homes loaded the event stays pending, and the TuyaDevRepository flow
                    // collector in onCreate retries it.
                    if (activity.sharedViewModel.getHomes().isEmpty()) return
                    // A missing pushMsgTypeEnum counts as FAMILY. Like every type other than
                    // ALARM, it opens the message center filtered to device messages.
                    when (event.data?.getString("pushMsgTypeEnum") ?: "FAMILY") {
                        "ALARM" -> {
                            val currentFragment = activity.findCurrentFragment()
                            currentFragment?.let {
                                val bundle = Bundle().apply {
                                    putString("msgSrcId", event.sn)
                                    val devId = event.sn
                                    // The title falls back to the localized event string when the
                                    // SDK has no device bean for this devId.
                                    val deviceInstance = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
                                    val title = deviceInstance?.name ?: activity.getString(R.string.event)
                                    putString("title", title)
                                }
                                it.jumpWithBundle("fragment_tuya_event_detail", bundle, true)
                                // Unlike the XM branch, consumed is set only when a current
                                // fragment exists, so without one the event can be retried.
                                event.consumed = true
                            }
                        }
                        else -> {
                            val currentFragment = activity.findCurrentFragment()
                            currentFragment?.let {
                                val bundle = Bundle().apply {
                                    putInt("MsgCenterMsgType", MsgCenterMsgType.MSG_TYPE_DEVICE.value)
                                }
                                it.jumpPopUpToWithBundle("fragment_message_center", "fragment_message_center", bundle)
                                event.consumed = true
                            }
                        }
                    }
                }
                else -> {}
            }

        }

        // Ignores a null payload and any payload whose uid differs from the uid of the SDK's
        // current user, so pushes meant for another account do nothing.
        fun handleTuyaNotificationData(activity: MainActivity, data: TuyaNotificationData?) {
            if (data == null) {
                return
            }
            var user: User? = ThingHomeSdk.getUserInstance().user
            if (data.uid != user?.uid){
                return
            }

            AppLog.log(Log.DEBUG, activity.tag, "handleTuyaNotificationData set notificationEvent")
            val timeout = 10000L//10秒
            // ts is scaled by 1000, so it is read as seconds; ts 1000 gives pushTime 1000000 ms.
            // Setting the value below fires the notificationEventLiveData observer in onCreate.
            val event = NotificationEvent(
                type = PushSourceType.TUYA,
                sn = data.devId,
                data = Bundle().apply { putString("pushMsgTypeEnum", data.pushType) },
                timeout = SystemClock.uptimeMillis() + timeout,
                pushTime = data.ts * 1000L
            )
            activity.notificationEventLiveData.value = event
        }

        // Ignores payloads without an sn and any push_type outside
        // XmNotificationPayload.LIVE_PUSH_TYPE_SET.
        fun handleXmNotificationData(
            activity: MainActivity,
            xmData: XmNotificationPayload?
        ) {
            if (xmData?.sn == null) {
                return
            }
            if (xmData.push_type !in XmNotificationPayload.LIVE_PUSH_TYPE_SET) {
                return
            }

            AppLog.log(Log.DEBUG, activity.tag, "handleXmNotificationData set notificationEvent")
            val timeout = 10000L//10秒
            // A missing event_time is stored as 0, which handleNotificationEvent treats as a
            // request for the live view. pushTime takes xmData.time unscaled, unlike the TUYA
            // path.
            val event = NotificationEvent(
                type = PushSourceType.XM,
                sn = xmData.sn,
                data = Bundle().apply { putLong("eventTime", xmData.event_time ?: 0L) },
                timeout = SystemClock.uptimeMillis() + timeout,
                pushTime = xmData.time
            )
            activity.notificationEventLiveData.value = event
        }

        // Does nothing unless there is both an XMHttp token and an SDK login. Intent shapes are
        // tried in order: a Parcelable notificationData tagged by notificationDataType, then raw
        // extras, then the exact deeplink URI carrying hw_link. Raw extras are either a JSON
        // payload string or pushRecordId with pushMsgTypeEnum. Anything else goes to
        // handleAlexaIntentData.
        fun onNotificationClick(activity: MainActivity, intent: Intent) {
            AppLog.log(Log.DEBUG, activity.tag, "onNotificationClick")
            val token = XMHttp.getToken()
            if (token.isNullOrEmpty()) {
                return
            }
            val user = ThingHomeSdk.getUserInstance().isLogin
            if (!user) {
                return
            }

            when {
                intent.hasExtra("notificationData") -> {
                    val notificationDataType = intent.getStringExtra("notificationDataType")
                    if (notificationDataType == PushSourceType.XM.value){
                        // apply runs even when the extra is absent and passes null; both handlers
                        // return early on null.
                        intent.getParcelableExtra<XmNotificationPayload?>("notificationData").apply {
                            handleXmNotificationData(activity, this)
                        }
                    }else if (notificationDataType == PushSourceType.TUYA.value){
                        intent.getParcelableExtra<TuyaNotificationData?>("notificationData").apply {
                            handleTuyaNotificationData(activity, this)
                        }
                    }
                }

                else -> {
                    var notificationData: Any? = null
                    val extras = intent.extras
                    if (extras != null && !extras.isEmpty) {
                        // The payload string is tried as XmNotificationPayload first. A parse
                        // exception leaves parsed false, so the TUYA keys are checked next.
                        val gson = FirebaseDataParser.gson
                        val payload = extras.getString("payload")
                        var parsed = false
                        if (payload != null) {
                            try {
                                notificationData = gson.fromJson(
                                    payload,
                                    XmNotificationPayload::class.java
                                )
                                parsed = true
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // Both pushRecordId and pushMsgTypeEnum must be present for the extras to
                        // be read as TuyaNotificationData.
                        if (!parsed && extras.containsKey("pushRecordId") && extras.containsKey("pushMsgTypeEnum")){
                            notificationData = extras.let {
                                // 从Intent的extras中获取数据
                                TuyaNotificationData(it)
                            }
                        }
                    }
                    if (notificationData != null) {
                        if (notificationData is XmNotificationPayload) {
                            handleXmNotificationData(activity, notificationData)
                        } else if (notificationData is TuyaNotificationData){
                            handleTuyaNotificationData(activity, notificationData)
                        }
                    } else {
                        //distinct huawei device tuya data
                        val uri = intent.data
                        // Only an exact match of this URI reaches the hw_link path and returns.
                        // Other intents without notification data fall through to
                        // handleAlexaIntentData.
                        if (uri != null && uri.toString() == "baseussecurityipc://com.valvodex.security.ipc/deeplink") {
                            // The hw_link work is deferred through runDelayed, and the method
                            // returns without waiting for it.
                            activity.runDelayed {
                                val base64EncodedString = intent.getStringExtra("hw_link")
                                if (!base64EncodedString.isNullOrEmpty()) {
                                    val jsonString = base64EncodedString?.let {
                                        // hw_link holds base64 text, decoded as UTF-8 into a URI
                                        // string. Its devId, uid, msgId, ts and link query
                                        // parameters are logged, but only link and ts are used.
                                        val byte = Base64Utils.decode(it)
                                        String(byte, Charsets.UTF_8)
                                    }
                                    AppLog.log(Log.INFO, activity.tag, "tuyaHuaweiNotification data: $jsonString")

                                    val uri = Uri.parse(jsonString)
                                    val pushTimeStamp = uri?.getQueryParameter("ts")
                                    AppLog.log(Log.INFO, activity.tag, "devId : ${uri?.getQueryParameter("devId")}")
                                    AppLog.log(Log.INFO, activity.tag, "uid : ${uri?.getQueryParameter("uid")}")
                                    AppLog.log(Log.INFO, activity.tag, "msgId : ${uri?.getQueryParameter("msgId")}")
                                    AppLog.log(Log.INFO, activity.tag, "ts : $pushTimeStamp")
                                    AppLog.log(Log.INFO, activity.tag, "link : ${uri?.getQueryParameter("link")}")

                                    uri?.getQueryParameter("link")?.takeIf { it.isNotEmpty() } ?.let {param ->
                                        val linkUri = Uri.parse(param)
                                        // Only a link whose host is messageCenter creates an
                                        // event. A devId with category 0 gives ALARM, and category
                                        // 1 gives FAMILY. Any other category, including a missing
                                        // or non-numeric one, gives NOTICE. For example, a devId
                                        // with category=0 leads to the tuya event detail screen.
                                        if(linkUri?.host == "messageCenter"){
                                            val devId = linkUri.getQueryParameter("devId")
                                            val category = linkUri.getQueryParameter("category")?.toIntOrNull()
                                            val pushMsgTypeEnum = when{
                                                !devId.isNullOrEmpty() && category == 0 ->{
                                                    "ALARM"
                                                }
                                                category == 1 ->{
                                                    "FAMILY"
                                                }
                                                else ->{
                                                    "NOTICE"
                                                }
                                            }

                                            AppLog.log(Log.DEBUG, activity.tag, "handleTuyaNotificationData set notificationEvent")
                                            val timeout = 10000L//10秒
                                            // ts is read as seconds and scaled to milliseconds.
                                            // When it is absent or not a number, the current
                                            // wall-clock time is used.
                                            val event = NotificationEvent(
                                                type = PushSourceType.TUYA,
                                                sn = devId,
                                                data = Bundle().apply { putString("pushMsgTypeEnum", pushMsgTypeEnum) },
                                                timeout = SystemClock.uptimeMillis() + timeout,
                                                pushTime = pushTimeStamp?.toLongOrNull()?.times(1000) ?: System.currentTimeMillis()
                                            )
                                            activity.notificationEventLiveData.value = event
                                        }
                                    }
                                }
                            }
                            return
                        }

                        activity.handleAlexaIntentData(intent)
                    }
                }
            }
        }
    }

    /**
     * Single slot for the pending event, so a newer notification replaces any unhandled one.
     * handleNotificationEvent never clears it and relies on consumed and timeout instead.
     */
    val notificationEventLiveData = UnPeekLiveData.Builder<NotificationEvent>().apply {
        allowNullValue = true
    }.build()

    /**
     * Created in initView. The low-battery collector in onCreate skips its work while this is
     * null.
     */
    var lowBatteryDialog: LowBatteryDialog? = null

    /**
     * Registers with DLNetManager through the application. onDestroy unregisters through the same
     * instance, so the two calls must stay paired.
     */
    override fun initView() {
        MMKVUtils.putString("build_time", "buildTime_2025_0630_1828")

        application?.let {
            DLNetManager.getInstance(it).register(this)
        }

        // This view also serves as the host for the delayed runnable in handleAlexaIntentData.
        binding.networkErrorView.visibility = View.GONE

        lowBatteryDialog = LowBatteryDialog(this)
    }

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * A tap that launched the activity is parsed first, which only stores an event. The three
     * triggers registered below act on it when the event, the XM device list or the TUYA device
     * list updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        XmHttpManager.initHttp(this)
        var intent = intent
        onNotificationClick(this, intent)
        // Device-list updates retry only an XM event, since only that branch waits for
        // devicesLive.
        observe(xmShareViewModel.devicesLive){
            AppLog.log(Log.DEBUG, tag, "mXmAllBindDevicesLiveData update")
            val value = notificationEventLiveData.value ?: return@observe
            if (value.type == PushSourceType.XM){
                handleNotificationEvent(this)
            }
        }

        observe(notificationEventLiveData){
            AppLog.log(Log.DEBUG, tag, "notificationEventLiveData update: $it")
            handleNotificationEvent(this)
        }

        // Runs for the whole lifetime of lifecycleScope, not only while started. A TUYA event
        // still waiting for homes is retried on every device-list emission.
        lifecycleScope.launch {
            TuyaDevRepository.devicesListFlow.collect {
                AppLog.log(Log.DEBUG, tag, "tuya allDevUpdateEvent ")
                val value = notificationEventLiveData.value ?: return@collect
                if (value.type == PushSourceType.TUYA){
                    handleNotificationEvent(this@MainActivity)
                }
            }
        }

        // On each XM device-list emission while HomeFragment is current, builds the low-battery
        // popup. It gathers online devices and station children at 5% battery or less that
        // SnPopupTracker has not shown today. A popup already on screen is left alone. An empty
        // device list, or no qualifying device, dismisses it.
        lifecycleScope.launch{
            XmDevRepository.devicesListFlow.collect {
                val activity = this@MainActivity
                val homeFragment = activity.findCurrentFragment()
                if (homeFragment is HomeFragment) {
                    val dialog = activity.lowBatteryDialog ?: return@collect
                    // Reads devicesLive instead of the flow's emitted list, so the check uses
                    // whatever xmShareViewModel holds at that moment.
                    val allDeviceList = activity.xmShareViewModel.devicesLive.value
                    if (dialog.isShowing) {
                        Log.i("zzz", "checkData: 展示中，关闭")
                    } else if (allDeviceList.isNullOrEmpty()) {
                        dialog.dismiss(true)
                    } else {
                        val list = arrayListOf<LowBatteryDialog.DataBean>()
                        allDeviceList.forEach {
                            val deviceBattery = it.device_info?.battery
                            // The threshold is inclusive: battery 5 qualifies and 6 does not. A
                            // device is skipped when offline or when hasShownToday reports true
                            // for its serial.
                            if (deviceBattery != null && deviceBattery <= 5) {
                                val sn = it.device_sn
                                if (!SnPopupTracker.hasShownToday(dialog.context, sn) && it.isOnline()) {
                                    list.add(
                                        LowBatteryDialog.DataBean(
                                            DeviceUtil.getProductIcon(
                                                it.device_model,
                                                1,
                                            ), it.device_name ?: "", it.device_sn
                                        )
                                    )
                                }
                            }
                            // Children of every device are checked with the same rule, using
                            // child_sn, child_model and child_name.
                            it.child_list?.forEach { child ->
                                if (child?.child_info?.battery
                                        ?.let { battery -> battery <= 5 } == true
                                ) {
                                    val sn = child.child_sn
                                    if (!SnPopupTracker.hasShownToday(dialog.context, sn) && child.isOnline()) {
                                        list.add(
                                            LowBatteryDialog.DataBean(
                                                DeviceUtil.getProductIcon(
                                                    child.child_model,
                                                    1,
                                                ), child.child_name ?: "", child.child_sn
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        if (list.isEmpty()) {
                            dialog.dismiss(true)
                        } else {
                            // Serials are marked before the popup shows, so later emissions skip
                            // them even if the user closes the popup at once.
                            list.forEach { item ->
                                SnPopupTracker.markShownToday(dialog.context, item.sn)
                            }

                            // The banner is rebuilt with a fresh adapter on each showing and is
                            // tied to the dialog's lifecycle owner.
                            dialog.binding?.let {
                                val mViewHolder = it
                                mViewHolder.banner?.apply {
                                    addBannerLifecycleObserver(mViewHolder.lifecycleOwner)
                                    setAdapter(LowBatteryDialog.MyAdapter(list))
                                    setIndicator(CircleIndicator(context))
                                }
                            }
                            dialog.showPopupWindow()
                        }
                    }
                }
            }
        }

        AppLog.log(Log.WARN, getTag(), "onCreate: ${Locale.getDefault().language}")

        intent = getIntent()
        AppLog.log(Log.DEBUG, getTag(), "Intent action: ${intent.action}")
        AppLog.log(Log.DEBUG, getTag(), "Intent data: ${intent.data}")
        AppLog.log(Log.DEBUG, getTag(), "Intent extras: ${intent.extras}")
        intent?.let { intent ->
            intent.action
            intent.data
        }

        // Runs each time the activity reaches STARTED. It stores the first window layout info in
        // ScreenLayoutUtil and writes isTablet to the AppConfig preferences.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                var foldingFeature = WindowInfoTracker.getOrCreate(this@MainActivity).windowLayoutInfo(this@MainActivity)
                    .first()
                ScreenLayoutUtil.setWindowLayoutInfo(foldingFeature)

                val newScreenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                // A large or xlarge screen without a folding feature counts as a tablet
                val isTablet = (ScreenLayoutUtil.getWindowLayoutInfo()?.displayFeatures?.filterIsInstance<FoldingFeature>()?.firstOrNull() == null) and (newScreenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE || newScreenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                val spApp = getSharedPreferences("AppConfig", Context.MODE_PRIVATE)
                val editor = spApp.edit()
                editor.putBoolean("isTablet", isTablet)
                editor.apply()
                XmHttpManager.initHttp(this@MainActivity)
            }
        }

    }

    /**
     * URIs containing the Alexa app-link path skip notification parsing. Every other intent goes
     * through onNotificationClick, which itself falls back to handleAlexaIntentData.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLog.log(Log.DEBUG, getTag(), "onNewIntent action: ${intent?.action}")
        AppLog.log(Log.DEBUG, getTag(), "onNewIntent data: ${intent?.data}")
        AppLog.log(Log.DEBUG, getTag(), "onNewIntent extras: ${intent?.extras}")
        intent?.let { intent ->
            if ("${intent.data}".contains("oauth2/alexa/applink")) {
                handleAlexaIntentData(intent)
            } else {
                onNotificationClick(this, intent)
            }
        }
    }

    /**
     * A BaseFragment handles back itself. A RouteFragment tries to navigate to fragment_home when
     * logged in, or to fragment_login otherwise. Any other fragment type only logs an error, so
     * back does nothing, and with no current fragment back is ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentFragment = findCurrentFragment()
            ?: return
        when(currentFragment) {
            is BaseFragment<*> -> {
                currentFragment.onBackPressed()
                return
            }
            is RouteFragment -> {
                val target = if (UserData.isLoggedIn()) "fragment_home" else "fragment_login"
                // canNavigate goes back to the target itself; only where it can't does back take
                // its usual course.
                if (!currentFragment.canNavigate(target)) {
                    super.onBackPressed()
                }
                return
            }
        }

        Log.e("Route error", "MainActivity match fragment type fail")
    }

    /**
     * After the superclass dispatch, the result is also passed to the current fragment, but only
     * when it is a BaseFragment.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (findCurrentFragment() as? BaseFragment<*>)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * For a logged-in SDK user, only checks whether DevTransferService and
     * GwBroadcastMonitorService are running and logs an error when either is stopped. Neither
     * service is started here.
     */
    override fun onRestart() {
        super.onRestart()
        if (!ThingHomeSdk.getUserInstance().isLogin) {
            return
        }
        val isTransferServiceAlive = AppUtils.isServiceRunning(applicationContext, DevTransferService::class.java)
        val isGwBroadcastMonitorRunning = AppUtils.isServiceRunning(applicationContext, GwBroadcastMonitorService::class.java)
        if (isTransferServiceAlive && isGwBroadcastMonitorRunning) {
            return
        }
        AppLog.e("DevTransferService is running:$isTransferServiceAlive , GwBroadcastMonitorService is running:$isGwBroadcastMonitorRunning")
    }

    /**
     * Posts a fresh NotifyEvent every time the window regains focus, for example after a dialog or
     * another app closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            sharedViewModel.postEvent(NotifyEvent())
        }
    }

    /**
     * Counterpart of the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        application?.let {
            DLNetManager.getInstance(it).unregister(this)
        }
        AppLog.log(Log.WARN, getTag(), "onDestroy:")
    }

    @Suppress("KotlinConstantConditions")
    fun handleAlexaIntentData(intent: Intent) {
        val fullUrl = "${intent.data}"
        val uri = Uri.parse(fullUrl)
        val alexaUri = uri.getQueryParameter("redirect_uri")
        Log.i(getTag(), "handleAlexaIntentData: $alexaUri")
        val isAlexaAppLink = "${intent.data}".contains("oauth2/alexa/applink")
        if (isAlexaAppLink || !alexaUri.isNullOrEmpty()) {
            val currentFragment = findCurrentFragment()
            if (currentFragment == null) {
                return
            }
            if (currentFragment is AlexaFragment && alexaUri.isNullOrEmpty()){
                currentFragment.loadAlexaUrl(intent.data.toString())
                return
            }
            // One-shot callback: the first HomeFragment resume opens fragment_alexa, then the
            // callback unregisters itself. key_is_auth_from_alexa is true only when redirect_uri
            // was present. Registration is recursive, so nested fragments resuming also reach it.
            val callback: FragmentManager.FragmentLifecycleCallbacks =
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(
                        fm: FragmentManager,
                        fr: Fragment
                    ) {
                        super.onFragmentResumed(fm, fr)
                        if (fr is HomeFragment) {
                            var bundle = Bundle().apply {
                                putBoolean("key_is_support", true)
                                putBoolean("key_is_auth_from_alexa", alexaUri.isNullOrEmpty().not())
                                putString("alexa_url", intent.data.toString())
                            }
                            fr.jumpWithBundle("fragment_alexa", bundle)
                            fm.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }
            this@MainActivity.supportFragmentManager.registerFragmentLifecycleCallbacks(callback, true)
            // After 3 s, if redirect_uri is present and HomeFragment is the last fragment, the
            // callback is removed and fragment_alexa opens directly. Otherwise the last attached
            // AlexaFragment, if any, is popped through back and told to load the URL. This runs
            // whether or not the callback already fired.
            binding.networkErrorView.postDelayed({
                if (supportFragmentManager.fragments.last() is HomeFragment && alexaUri.isNullOrEmpty().not()){
                    val bundle = Bundle().apply {
                        putBoolean("key_is_support", true)
                        putBoolean("key_is_auth_from_alexa", alexaUri.isNullOrEmpty().not())
                        putString("alexa_url", intent.data.toString())
                    }
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(callback)
                    (supportFragmentManager.fragments.last() as HomeFragment).jumpWithBundle("fragment_alexa", bundle, true)
                    return@postDelayed
                }
                val lastAlexaFragment = supportFragmentManager.fragments.findLast { it is AlexaFragment }
                // Stops unless the last AlexaFragment has a view that is attached to a parent.
                if ((lastAlexaFragment?.view != null && lastAlexaFragment.view?.getParent() != null).not()){
                    return@postDelayed
                }
                (lastAlexaFragment as? AlexaFragment)?.let{
                    it.requireActivity().onBackPressed()
                    it.loadAlexaUrl(intent.data.toString())
                    return@postDelayed
                }
            }, 3000)
        }
    }

    /**
     * timeout is an uptime deadline, not a duration. sn is the XM device serial or the TUYA devId.
     * data carries eventTime for XM or pushMsgTypeEnum for TUYA. consumed is the only mutable
     * field, set once handleNotificationEvent has routed the event.
     */
    data class NotificationEvent(
        val type: PushSourceType,
        val sn: String?,
        val timeout: Long,
        val data: Bundle?,
        val pushTime: Long,
        var consumed: Boolean = false,
    )
}
