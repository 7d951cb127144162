/*
 * Connects the call module to MQTT. Incoming messages on the user topic are parsed into
 * EventMessage values, CALL messages are checked against the session status and passed to
 * ThingCallManager, and every registered listener receives each message. Outgoing call events are
 * converted with toMessage and sent through CenterControlCallBusiness on callModuleScope, and the
 * result goes to the caller's success or failure callback. Registration happens once per
 * isRegister cycle, either at once when the MQTT server is really connected or later from a
 * connection-success callback. An answer sent before the connection is up and the user topic is
 * subscribed is stashed and resent when the subscription succeeds.
 */
package com.calverex.smart.call.module.message

import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.call.module.ThingCallManager
import com.calverex.smart.call.module.api.bean.EventMessage
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.bean.ThingCallEvent
import com.calverex.smart.call.module.api.bean.toCall
import com.calverex.smart.call.module.api.bean.toMessage
import com.calverex.smart.call.module.api.message.ICallMessageHandler
import com.calverex.smart.call.module.api.message.ICallMessageHandlerListener
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.call.module.api.util.ThingCallModuleUtil
import com.calverex.smart.call.module.api.util.callModuleScope
import com.calverex.smart.interior.api.IThingMqttPlugin
import com.calverex.smart.interior.mqtt.IMqttServer
import com.calverex.smart.interior.mqtt.IMqttServerStatusCallback
import com.calverex.smart.interior.mqtt.IMqttSubscribeCallback
import com.calverex.smart.interior.mqtt.MqttMessageRespParseListener

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One shared instance whose state can be touched both from MQTT callbacks and from coroutines on
 * callModuleScope, so its flags are volatile or atomic and its listener list is synchronized.
 */
internal object CenterControlMessageHandler : ICallMessageHandler {

    private val TAG = "CenterControlMessageHandler"

    /**
     * A synchronized list makes each add and remove atomic from any thread, but iteration still
     * needs the list's own lock, which onMessageArrivedSuccess takes while copying it.
     */
    override var listeners: MutableList<ICallMessageHandlerListener> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Resolved on first use and then cached, including a null result; when no IThingMqttPlugin is
     * available, every `?.` call through it below is skipped.
     */
    private val mqttPlugin: IThingMqttPlugin? by lazy {
        PluginManager.service(IThingMqttPlugin::class.java)
    }
    /**
     * Performs the network send for every outgoing event and the session status check used by
     * setup.
     */
    private val business = CenterControlCallBusiness()

    @Volatile
    private var isRegister = false

    @Volatile
    private var needResendAnswer: ThingCall? = null

    @Volatile
    private var needResendSuccess: () -> Unit = {}

    @Volatile
    private var needResendFailure: (ThingCallError) -> Unit = {}

    /**
     * Mirrors the MQTT connection: seeded from isRealConnect at registration, moved to true by a
     * connection success and back to false by a connect error.
     */
    private val mqttConnected = AtomicBoolean(false)
    /**
     * Becomes true only in the subscribe success callback; sendAnswerEvent sends directly only
     * when this flag and mqttConnected are both true.
     */
    private val userTopicSubscribed = AtomicBoolean(false)
    /**
     * Built on each read from the current uid (and partner identity when mSdk is set). With mSdk
     * off, a uid of 42 gives "smart/mb/42".
     */
    private val userTopic: String
        get() = if (ThingSmartNetWork.mSdk) {
            "${ThingCallModuleUtil.getPartnerIdentity()}/mb/${ThingCallModuleUtil.getUid()}"
        } else {
            "smart/mb/${ThingCallModuleUtil.getUid()}"
        }


    override fun add(listener: ICallMessageHandlerListener) {
        listeners.add(listener)
    }

    /**
     * Runs registration again; if isRegister is already true, for example from the init block,
     * registerMqtt returns without subscribing again.
     */
    fun onLogin() {
        L.i(TAG, "onLogin")
        registerMQListener()
    }

    /**
     * 收到消息时触发
     */
    fun onMessageArrivedSuccess(message: EventMessage) {
        // Only CALL events start a setup, and they pass no callbacks, so a failed status check is
        // only logged; every event, CALL included, still reaches the listeners at once without
        // waiting for that check.
        if (message.event == ThingCallEvent.CALL) {
            setup(message.toCall(), null, null)
        }
        // The list is copied under its lock and the listeners are notified outside it, so the lock
        // is not held while listeners run, and a listener that adds or removes listeners does not
        // break the iteration.
        synchronized(listeners) { listeners.toList() }.forEach {
            it.receiveMessage(message)
        }
    }

    override fun registerMQListener() {
        val server = mqttPlugin?.getMqttServerInstance()
        // A null server counts as not connected.
        mqttConnected.set(server?.isRealConnect ?: false)
        if (mqttConnected.get()) {
            L.i(TAG, "register mqtt listener")
            registerMqtt(server)
        } else {
            L.w(TAG, "mqtt has not connected")
            // With no connection yet, registration waits for a status callback; when the server is
            // null no callback is registered and nothing retries until registerMQListener runs
            // again.
            server?.registerMqttCallback(object : IMqttServerStatusCallback {
                override fun onConnectError(errorCode: String?, error: String?) {
                    L.d(TAG, "mqtt connect error")
                    // Only clears the connected flag; isRegister and the subscription flag keep
                    // their values.
                    mqttConnected.compareAndSet(true, false)
                }

                override fun onConnectSuccess() {
                    L.d(TAG, "mqtt connect success")
                    // compareAndSet lets only one success callback move the flag from false to
                    // true and register; a repeated success while already connected skips
                    // registration.
                    if (mqttConnected.compareAndSet(false, true)) {
                        L.i(TAG, "register mqtt listener")
                        registerMqtt(server)
                    }
                }
            })
        }
    }

    override fun remove(listener: ICallMessageHandlerListener) {
        listeners.remove(listener)
    }


    /**
     * Synchronized on the object so concurrent callers from init, onLogin and the connection
     * callback cannot both pass the isRegister check.
     */
    @Synchronized
    private fun registerMqtt(mqttService: IMqttServer?) {
        if (isRegister.not()) {
            mqttService?.registerMqttMessageParserListener(mqttParseListener)
            // The subscription completes asynchronously and isRegister is set before its result
            // arrives, so a failed subscribe is not retried from here.
            subscribeUserTopic()
            isRegister = true
        }
    }

    /**
     * 发送应答事件, MQTT 未连接或用户主题未订阅时暂存, 订阅成功后重发
     */
    override fun sendAnswerEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // Example: when connected but not yet subscribed, the else branch stashes the call and
        // asks to subscribe again, and a later subscribe success resends the call through this
        // same method.
        if (mqttConnected.get() && userTopicSubscribed.get()) {
            val event = ThingCallEvent.ANSWER
            L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
            // Returns immediately; the send and the callbacks run later on callModuleScope, and
            // any failure is reduced to ThingCallError.GENERAL.
            callModuleScope.launch {
                val message = call.toMessage(event)
                val sendResult = business.sendEvent(message)
                when {
                    sendResult.isSuccess -> {
                        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                        success.invoke()
                    }

                    else -> {
                        L.i(
                            TAG,
                            "send event[${event.name}] sessionId[${call.sessionId}] " +
                                "failed: ${sendResult.exceptionOrNull()?.message}"
                        )
                        failure.invoke(ThingCallError.GENERAL)
                    }
                }
            }
        } else {
            L.w(
                TAG,
                "send answer failed mqtt connected:${mqttConnected.get()}" +
                    " userTopic subscribed:${userTopicSubscribed.get()}"
            )
            // On this path the caller's success and failure are kept for the later resend.
            needResendSuccess = success
            needResendFailure = failure
            needResendAnswer = call
            // Without a connection the call only waits in the stash, and it is resent only when a
            // later subscribe success finds it there.
            if (mqttConnected.get()) {
                subscribeUserTopic()
            }
        }
    }


    /**
     * 发送忙线事件
     */
    override fun sendBusyEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // Sent at once with no check of the connection or subscription flags and never stashed,
        // unlike the answer event.
        val event = ThingCallEvent.BUSY
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送呼叫事件
     */
    override fun sendCallEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // Follows the same pattern as the busy event: there is no stash and no retry, and a failed
        // send calls failure once with GENERAL.
        val event = ThingCallEvent.CALL
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送取消呼叫事件
     */
    override fun sendCancelEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.CANCEL
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送挂断事件
     */
    override fun sendHangUpEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.HANG_UP
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送心跳事件
     */
    override fun sendHeartBeatEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        // A heartbeat is not stashed, so its outcome depends only on the result of
        // business.sendEvent.
        val event = ThingCallEvent.HEARTBEAT
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送未应答事件
     */
    override fun sendNotAnsweredEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.NOT_ANSWERED
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送拒绝事件
     */
    override fun sendRejectEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.REJECT
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送响铃事件
     */
    override fun sendRingEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.RING
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 发送结束事件
     */
    override fun sendStopEvent(
        call: ThingCall, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        val event = ThingCallEvent.STOP
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * 检查会话状态, 通话中则在主线程调用 ThingCallManager receiveCall 方法
     */
    override fun setup(
        call: ThingCall,
        success: (() -> Unit)?,
        failure: ((ThingCallError) -> Unit)?
    ) {
        callModuleScope.launch {
            // checkStatus runs inside the coroutine; only a success whose value is true counts as
            // calling, while a failure, a null value or false all take the else branch.
            val checkIfCallingResult = business.checkStatus(call.sessionId)
            when {
                checkIfCallingResult.isSuccess && checkIfCallingResult.getOrNull() == true -> {
                    // The nested launch switches to the main dispatcher as a child of this
                    // coroutine, so ThingCallManager.receiveCall runs on the main thread.
                    launch(Dispatchers.Main) {
                        ThingCallManager.receiveCall(call, success, failure)
                    }
                }

                else -> {
                    L.e(TAG, "session status is not calling")
                    // Uses a null-safe call because onMessageArrivedSuccess passes no callbacks.
                    failure?.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    /**
     * Undoes registerMqtt: it unsubscribes, detaches the parser listener and then clears
     * isRegister, so the next registerMQListener call can register again.
     */
    override fun unRegisterMQListener() {
        unSubscribeUserTopic()
        mqttPlugin?.getMqttServerInstance()?.unRegisterMqttMessageParserListener(mqttParseListener)
        isRegister = false
    }

    private fun sendEvent(
        call: ThingCall, event: ThingCallEvent, success: () -> Unit,
        failure: (ThingCallError) -> Unit
    ) {
        L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}]")
        callModuleScope.launch {
            val message = call.toMessage(event)
            val sendResult = business.sendEvent(message)
            when {
                sendResult.isSuccess -> {
                    L.i(TAG, "send event[${event.name}] sessionId[${call.sessionId}] success")
                    success.invoke()
                }

                else -> {
                    L.i(
                        TAG,
                        "send event[${event.name}] sessionId[${call.sessionId}] " +
                            "failed: ${sendResult.exceptionOrNull()?.message}"
                    )
                    failure.invoke(ThingCallError.GENERAL)
                }
            }
        }
    }

    private fun subscribeUserTopic() {
        // userTopic is recomputed here, so the subscription uses the uid current at this moment;
        // unSubscribeUserTopic recomputes it too and targets the same topic only if the uid has
        // not changed.
        mqttPlugin?.getMqttServerInstance()?.subscribe(userTopic, object : IMqttSubscribeCallback {

            override fun onSuccess(topic: String?, code: Int) {
                L.i(TAG, "subscribe mqtt success")
                userTopicSubscribed.set(true)

                // Read once into a local because another thread may replace the volatile field
                // between the check and its use.
                val answer = needResendAnswer
                if (answer != null) {
                    L.i(TAG, "resend answer")
                    // The stashed call is resent with the callbacks kept alongside it.
                    val resendSuccess = needResendSuccess
                    val resendFailure = needResendFailure
                    // Cleared before the resend, which passes through sendAnswerEvent again; if
                    // mqttConnected is still true the call is sent at once, otherwise it is
                    // stashed again.
                    needResendAnswer = null
                    sendAnswerEvent(answer, resendSuccess, resendFailure)
                }
            }

            // A failure leaves userTopicSubscribed unchanged and keeps any stashed answer in
            // place.
            override fun onFailure(topic: String?, code: Int) {
                L.w(TAG, "subscribe mqtt failed")
            }
        })
    }

    private fun unSubscribeUserTopic() {
        mqttPlugin?.getMqttServerInstance()?.unSubscribe(userTopic, null)
    }


    private val mqttParseListener = object : MqttMessageRespParseListener {
        // These parse hooks return constant values and ignore errors; only onMqttDpReceivedSuccess
        // does any work.
        override fun getLocalKey(topicId: String?): String = ""

        override fun isDataUpdated(devId: String?, oldVersion: Int, newVersion: Int): Boolean = false

        override fun onMqttDpReceivedError(topicId: String?, errorCode: String?, errorMsg: String?) = Unit

        override fun onMqttDpReceivedSuccess(topicId: String?, protocol: Int, receiveData: JSONObject?) {
            L.d(TAG, "onMqttDpReceivedSuccess protocol:$protocol receiveData:${receiveData?.toJSONString()}")
            // Any exception thrown while reading or converting the payload is caught and logged,
            // so the message is dropped rather than passed on.
            try {
                // The outer data object carries the type field, and the call payload sits in a
                // nested data object inside it.
                val data = receiveData?.getJSONObject("data")
                val type = data?.getString("type")
                // A message goes on only when protocol equals 308 and type equals "rtc"; anything
                // else is dropped without a log at info level.
                if (protocol == 308 && type == "rtc") {
                    // data cannot be null here, because type was read from it and compared equal
                    // to "rtc".
                    val message = data!!
                        .getJSONObject("data")
                        .toMessage()
                    L.i(TAG, "receive rtc message:${message}")
                    onMessageArrivedSuccess(message)
                }
            } catch (e: Exception) {
                L.e(TAG, "parse mqtt message error:${e.message}")
            }
        }

        override fun getTopicSuffix(): Array<String> = arrayOf()

    }

    /**
     * Runs after every property above it is initialised, including mqttParseListener, which
     * registerMqtt needs. Moving this block above mqttParseListener would
     * register a null listener.
     */
    init {
        registerMQListener()
    }


}
