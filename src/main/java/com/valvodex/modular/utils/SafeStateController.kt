/*
 * Drives a start/stop/pause/resume lifecycle by running caller-supplied command flows and tracking
 * two atomics: the state actually reached and the state last requested. Each public command first
 * claims the requested state with compareAndSet, then claims a transitional actual state, and
 * launches a coroutine on scope that collects the command flow through changeState. When a flow
 * succeeds, changeState settles the actual state. If the request changed meanwhile, it replays
 * that request, so commands issued mid-transition are queued rather than lost. Observers read
 * progress from state.
 */
package com.valvodex.modular.utils

import com.valvodex.modular.request.FlowDataResult
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

/**
 * The factories may return null, which changeState treats as an immediate STOPPED. The command
 * flows are launched on scope with Dispatchers.IO.
 */
class SafeStateController(
    private val startFunc: () -> Flow<FlowDataResult<*>?>?,
    private val stopFunc: () -> Flow<FlowDataResult<*>?>?,
    private val pauseFlowFactory: (() -> Flow<FlowDataResult<*>?>?)? = null,
    private val resumeFlowFactory: (() -> Flow<FlowDataResult<*>?>?)? = null,
    private val restartAllowed: Boolean = false,
    private val scope: CoroutineScope = GlobalScope
) {
    /**
     * STARTING, STOPPING, PAUSING, RESUMING and RESTARTING are held only while a command flow is
     * collected. The rest are the settled states the commands compare against.
     */
    companion object {
        const val STOPPING = 4
        const val STARTING = 3
        const val STOPPED = 1
        const val PAUSING = 5         // （仅当 pauseFlowFactory != null）
        const val RESUMING = 6        // （仅当 resumeFlowFactory != null）
        const val RESTARTING = 7      // （仅当 restartAllowed）
        const val RUNNING = 0
        const val PAUSED = 2
        const val UNKNOWN = -1
        const val ERROR = -2
    }

    // state: 当前实际状态; target: 请求的目标状态
    private val actualState = AtomicInteger(UNKNOWN)
    /**
     * Can differ from actualState while a transition runs; that difference is the queued request
     * replayed by changeState.
     */
    private val target = AtomicInteger(UNKNOWN)
    val state: MutableStateFlow<Int> = MutableStateFlow(UNKNOWN)

    /**
     * Suspends the caller, polling every 50 ms, and runs stopFunc in the caller's own coroutine
     * instead of launching one.
     */
    suspend fun awaitStop(withSetTarget: Boolean) {
        target.set(STOPPED)
        while (true) {
            // With withSetTarget, STARTING returns at once because the STOPPED request just
            // written is replayed by changeState once the start succeeds.
            if (actualState.get() == STOPPED || actualState.get() == ERROR || actualState.get() == UNKNOWN || (withSetTarget && actualState.get() == STARTING)) {
                return
            }
            // Only one caller can win this compareAndSet, so stop and awaitStop never both run
            // stopFunc for the same transition.
            if (actualState.compareAndSet(RUNNING, STOPPING) || actualState.compareAndSet(PAUSED, STOPPING)) {
                state.emit(STOPPING)
                break
            }
            delay(50)
        }

        val flow = stopFunc()
        changeState(flow, STOPPED)
    }

    /**
     * A successful item settles newState, while a null or unsuccessful item sets ERROR on all
     * three holders.
     */
    private suspend fun changeState(flow: Flow<FlowDataResult<*>?>?, newState: Int) {
        if (flow != null) {
            flow.catch {
                // 指令流异常时,根据目标状态决定回落到目标状态还是进入错误状态
                val target = target.get()
                val current = actualState.get()
                // Example: stop() during STARTING makes target STOPPED. If startFunc's flow then
                // throws, target differs from RUNNING and current STARTING differs from STOPPED,
                // so the state falls back to STOPPED without calling stopFunc. When current
                // already equals a different target, nothing changes.
                if (target == newState) {
                    // The local val target shadows the field, hence the qualified names.
                    this@SafeStateController.actualState.set(ERROR)
                    this@SafeStateController.target.set(ERROR)
                    state.emit(ERROR)
                } else if (current != target) {
                    when (target) {
                        ERROR,
                        STOPPED,
                        UNKNOWN -> {
                            this@SafeStateController.actualState.set(target)
                            state.emit(target)
                        }
                        else -> {
                            //未处理其他状态,拦截异常
                            this@SafeStateController.actualState.set(ERROR)
                            this@SafeStateController.target.set(ERROR)
                            state.emit(ERROR)
                        }
                    }
                }
            }.collect(object : FlowCollector<FlowDataResult<*>?> {
                override suspend fun emit(value: FlowDataResult<*>?) {
                    if (value != null && value.isSuccess) {
                        actualState.set(newState)
                        val preTarget = target.getAndSet(newState)
                        state.emit(newState)
                        // Example: stop() during STARTING sets target STOPPED but cannot claim
                        // actualState. On start success, preTarget is STOPPED, so stop() runs
                        // against the now RUNNING state.
                        if (preTarget != newState) {
                            when (preTarget) {
                                STOPPED -> {
                                    stop()
                                }
                                PAUSED -> {
                                    pause()
                                }
                                RUNNING -> {
                                    start()
                                }
                            }
                        }
                    } else {
                        actualState.set(ERROR)
                        target.set(ERROR)
                        state.emit(ERROR)
                    }
                }
            })
        } else {
            // A null command flow counts as stopped.
            actualState.set(STOPPED)
            target.set(STOPPED)
            state.emit(STOPPED)
        }

    }

    fun start() {
        // If target is claimed but actualState is not, target keeps RUNNING as a pending request.
        // Example: start() during STOPPING leaves target RUNNING, and the stop's success replays
        // start(). RESTARTING replaces STARTING when restartAllowed lets a RUNNING or PAUSED
        // controller start again.
        if ((target.compareAndSet(STOPPED, RUNNING) ||
                    target.compareAndSet(UNKNOWN, RUNNING) ||
                    target.compareAndSet(ERROR, RUNNING) ||
                    restartAllowed && target.compareAndSet(RUNNING, RUNNING) || restartAllowed && target.compareAndSet(
                PAUSED, RUNNING)) &&
            (actualState.compareAndSet(STOPPED, STARTING) || actualState.compareAndSet(UNKNOWN, STARTING) || actualState.compareAndSet(ERROR, STARTING) || restartAllowed && actualState.compareAndSet(RUNNING, RESTARTING) || restartAllowed && actualState.compareAndSet(PAUSED, RESTARTING))) {
            scope.launch(Dispatchers.IO) {
                state.emit(actualState.get())
                val flow = startFunc()
                changeState(flow, RUNNING)
            }
        }
    }

    fun stop() {
        // A STOPPED request made while actualState is transitional stays pending for changeState
        // to replay.
        if (target.compareAndSet(RUNNING, STOPPED) || target.compareAndSet(PAUSED, STOPPED)) {
            if (actualState.compareAndSet(RUNNING, STOPPING) || actualState.compareAndSet(PAUSED, STOPPING)) {
                scope.launch(Dispatchers.IO) {
                    state.emit(STOPPING)
                    val flow = stopFunc()
                    changeState(flow, STOPPED)
                }
            }
        } else if (target.compareAndSet(UNKNOWN, STOPPED)) {
            // An UNKNOWN controller is marked stopped at once without calling stopFunc. It blocks
            // until state holds STOPPED.
            if (actualState.compareAndSet(UNKNOWN, STOPPED)) {
                runBlocking {
                    state.emit(STOPPED)
                }
            }
        }
    }

    fun pause() {
        pauseFlowFactory?.let {
            // Does nothing without pauseFlowFactory. A claimed PAUSED target with an unclaimed
            // actual state is replayed after the current transition succeeds.
            if (target.compareAndSet(RUNNING, PAUSED)) {
                if (actualState.compareAndSet(RUNNING, PAUSING)) {
                    scope.launch(Dispatchers.IO) {
                        state.emit(PAUSING)
                        it().also { pauseFlow ->
                            changeState(pauseFlow, PAUSED)
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites both atomics directly, skipping transitions, factories and pending-request
     * replay.
     */
    fun setState(newState: Int) {
        actualState.set(newState)
        target.getAndSet(newState)
        runBlocking {
            state.emit(newState)
        }
    }

    fun resume() {
        resumeFlowFactory?.let {
            // Does nothing without resumeFlowFactory, and only a PAUSED request can become RUNNING
            // here.
            if (target.compareAndSet(PAUSED, RUNNING)) {
                if (actualState.compareAndSet(PAUSED, RESUMING)) {
                    scope.launch(Dispatchers.IO) {
                        state.emit(RESUMING)
                        val resumeFlow = it()
                        changeState(resumeFlow, RUNNING)
                    }
                }
            }
        }
    }


}
