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
 * Keeps two values: state is what the command flows have reached, target is what callers last
 * asked for. A request claims target and state by compareAndSet. If only target moves, the request
 * stays pending until the running flow finishes.
 */
class SafeStateController(
    private val startFunc: () -> Flow<FlowDataResult<Any>>,
    private val stopFunc: () -> Flow<FlowDataResult<Any>>,
    private val pauseFlowFactory: (() -> Flow<FlowDataResult<Any>>)? = null,
    private val resumeFlowFactory: (() -> Flow<FlowDataResult<Any>>)? = null,
    private val restartAllowed: Boolean = false,
    private val scope: CoroutineScope = GlobalScope
) {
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
    private val state = AtomicInteger(UNKNOWN)
    private val target = AtomicInteger(UNKNOWN)
    val stateFlow: MutableStateFlow<Int> = MutableStateFlow(UNKNOWN)

    suspend fun awaitAndStop(withSetTarget: Boolean) {
        target.set(STOPPED)
        while (true) {
            // With withSetTarget, a start in progress is left alone; target is already STOPPED, so
            // its completion calls stop().
            if (state.get() == STOPPED || state.get() == ERROR || state.get() == UNKNOWN || (withSetTarget && state.get() == STARTING)) {
                return
            }
            // Polls every 50 ms until a running or paused state can be claimed for stopping.
            if (state.compareAndSet(RUNNING, STOPPING) || state.compareAndSet(PAUSED, STOPPING)) {
                stateFlow.emit(STOPPING)
                break
            }
            delay(50)
        }

        val flow = stopFunc()
        changeState(flow, STOPPED)
    }

    private suspend fun changeState(flow: Flow<FlowDataResult<Any>>?, newState: Int) {
        if (flow != null) {
            flow.catch {
                // 指令流异常时,根据目标状态决定回落到目标状态还是进入错误状态
                val target = target.get()
                val state = state.get()
                // A failed flow whose result was still wanted ends in ERROR. If the target changed
                // meanwhile, only STOPPED, ERROR or UNKNOWN are taken as the new state.
                if (target == newState) {
                    this@SafeStateController.state.set(ERROR)
                    this@SafeStateController.target.set(ERROR)
                    stateFlow.emit(ERROR)
                } else if (state != target) {
                    when (target) {
                        ERROR,
                        STOPPED,
                        UNKNOWN -> {
                            this@SafeStateController.state.set(target)
                            stateFlow.emit(target)
                        }
                        else -> {
                            //未处理其他状态,拦截异常
                            this@SafeStateController.state.set(ERROR)
                            this@SafeStateController.target.set(ERROR)
                            stateFlow.emit(ERROR)
                        }
                    }
                }
            }.collect(object : FlowCollector<FlowDataResult<Any>?> {
                override suspend fun emit(value: FlowDataResult<Any>?) {
                    // A null or unsuccessful result sets both state and target to ERROR.
                    if (value != null && value.success) {
                        state.set(newState)
                        // Replays a request that came in while this flow ran. For example, stop()
                        // during STARTING moves target RUNNING -> STOPPED but cannot claim state,
                        // so preTarget is STOPPED here and stop() runs next.
                        val preTarget = target.getAndSet(newState)
                        stateFlow.emit(newState)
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
                        state.set(ERROR)
                        target.set(ERROR)
                        stateFlow.emit(ERROR)
                    }
                }
            })
        } else {
            // A null flow counts as an immediate stop.
            state.set(STOPPED)
            target.set(STOPPED)
            stateFlow.emit(STOPPED)
        }

    }

    fun start() {
        // With restartAllowed, RUNNING or PAUSED can move into RESTARTING. A target claimed while
        // state is busy, e.g. during STOPPING, starts again once that flow completes.
        if ((target.compareAndSet(STOPPED, RUNNING) ||
                    target.compareAndSet(UNKNOWN, RUNNING) ||
                    target.compareAndSet(ERROR, RUNNING) ||
                    restartAllowed && target.compareAndSet(RUNNING, RUNNING) || restartAllowed && target.compareAndSet(
                PAUSED, RUNNING)) &&
            (state.compareAndSet(STOPPED, STARTING) || state.compareAndSet(UNKNOWN, STARTING) || state.compareAndSet(ERROR, STARTING) || restartAllowed && state.compareAndSet(RUNNING, RESTARTING) || restartAllowed && state.compareAndSet(PAUSED, RESTARTING))) {
            scope.launch(Dispatchers.IO) {
                // Publishes STARTING or RESTARTING, whichever was claimed.
                stateFlow.emit(state.get())
                val flow = startFunc()
                changeState(flow, RUNNING)
            }
        }
    }

    fun stop() {
        if (target.compareAndSet(RUNNING, STOPPED) || target.compareAndSet(PAUSED, STOPPED)) {
            if (state.compareAndSet(RUNNING, STOPPING) || state.compareAndSet(PAUSED, STOPPING)) {
                scope.launch(Dispatchers.IO) {
                    stateFlow.emit(STOPPING)
                    val flow = stopFunc()
                    changeState(flow, STOPPED)
                }
            }
        } else if (target.compareAndSet(UNKNOWN, STOPPED)) {
            // An UNKNOWN controller is marked stopped at once without calling stopFunc. It blocks
            // until stateFlow holds STOPPED.
            if (state.compareAndSet(UNKNOWN, STOPPED)) {
                runBlocking {
                    stateFlow.emit(STOPPED)
                }
            }
        }
    }

    /**
     * Does nothing without pauseFlowFactory, and only pauses from RUNNING.
     */
    fun pause() {
        pauseFlowFactory?.let {
            if (target.compareAndSet(RUNNING, PAUSED)) {
                if (state.compareAndSet(RUNNING, PAUSING)) {
                    scope.launch(Dispatchers.IO) {
                        stateFlow.emit(PAUSING)
                        it().also { pauseFlow ->
                            changeState(pauseFlow, PAUSED)
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces state and target without running any flow or replaying a pending request.
     */
    fun reset(newState: Int) {
        state.set(newState)
        target.getAndSet(newState)
        runBlocking {
            stateFlow.emit(newState)
        }
    }

    fun resume() {
        resumeFlowFactory?.let {
            if (target.compareAndSet(PAUSED, RUNNING)) {
                if (state.compareAndSet(PAUSED, RESUMING)) {
                    scope.launch(Dispatchers.IO) {
                        stateFlow.emit(RESUMING)
                        val resumeFlow = it()
                        changeState(resumeFlow, RUNNING)
                    }
                }
            }
        }
    }


}
