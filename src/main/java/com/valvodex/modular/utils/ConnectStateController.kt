/*
 * Tracks one peer-to-peer connection's lifecycle on the inherited StateMachine's handler, moving
 * between disconnected, connecting, connected, disconnecting and error states. The public methods
 * queue a message that carries the caller's Runnable, and the current state decides whether to run
 * it, forward it, defer it or leave it unhandled. connect and disconnect are re-sent as internal
 * PROCESS messages, so their runnable runs only after the machine has entered the connecting or
 * disconnecting state. The onConnected, onDisconnected and onConnectFail results then run their
 * runnables and complete the transition. Requests that arrive mid-transition are deferred and
 * replayed once the next transition happens.
 */
package com.valvodex.modular.utils

import android.os.Message
import android.util.Log
import com.android.internal.util.State
import com.android.internal.util.StateMachine
import com.valvodex.baseuslibrary.extension.TAG

/**
 * The constructor argument becomes the machine's name, which every log line here prints.
 */
class ConnectStateController: StateMachine("p2pConnect"){

    val disconnectedState = DisconnectedState()

    val connectingState = ConnectingState()

    val connectedState = ConnectedState()

    val disconnectingState = DisconnectingState()

    val connectErrorState = ConnectErrorState()

    companion object {}

    /**
     * The states are added with no parent, so a message a state returns false for goes straight to
     * StateMachine's unhandledMessage. init never calls start(), so the owner must call it before
     * any state processes messages.
     */
    init {
        addState(disconnectedState)
        addState(connectingState)
        addState(connectedState)
        addState(disconnectingState)
        addState(connectErrorState)
        setInitialState(disconnectedState)
    }

    /**
     * The runnable is the action that starts connecting. Once the machine is in ConnectingState it
     * runs as MSG_PROCESS_CONNECT.
     */
    fun connect(runnable: Runnable) {
        Log.i(TAG, "$name: connect")
        sendMessage(MSG_START_CONNECT, runnable)
    }

    fun disconnect(runnable: Runnable) {
        Log.i(TAG, "$name: disconnect")
        sendMessage(MSG_START_DISCONNECT, runnable)
    }

    /**
     * The runnable runs in ConnectErrorState. It is not run if the machine is disconnected or
     * disconnecting when the message is dispatched.
     */
    fun onConnectFail(runnable: Runnable) {
        Log.i(TAG, "$name: onConnectFail")
        sendMessage(MSG_CONNECT_ERROR, runnable)
    }

    /**
     * Only ConnectingState handles this message. There the runnable runs first, and then the
     * machine moves to ConnectedState.
     */
    fun onConnected(runnable: Runnable) {
        Log.i(TAG, "$name: onConnected")
        sendMessage(MSG_CONNECTED, runnable)
    }

    fun onDisconnected(runnable: Runnable) {
        Log.i(TAG, "$name: onDisconnected")
        sendMessage(MSG_DISCONNECTED, runnable)
    }

    inner class DisconnectedState: State() {

        override fun processMessage(msg: Message?): Boolean {
            when(msg?.what) {
                MSG_START_CONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_CONNECT")
                    // sendMessage queues the message behind anything already pending, and
                    // transitionTo takes effect only after processMessage returns. So by the time
                    // MSG_PROCESS_CONNECT is dispatched, ConnectingState handles it.
                    sendMessage(MSG_PROCESS_CONNECT, msg.obj)
                    transitionTo(connectingState)
                    return true
                }
                // Quit is acted on only in this state; every other state defers it. A quit sent
                // mid-connection therefore waits until the machine is back here. The safe cast
                // skips the callback when obj is null or not a Runnable.
                MSG_QUIT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_QUIT")
                    (msg.obj as? Runnable)?.run()
                    // post the quit command to the front of the handler queue
                    quitNow()
                    return true
                }
                else->{
                    return false
                }
            }
        }
    }

    inner class ConnectingState: State() {

        override fun processMessage(msg: Message?): Boolean {
            when(msg?.what) {
                // This runs the connect action. Its outcome comes back later as MSG_CONNECTED or
                // MSG_CONNECT_ERROR.
                MSG_PROCESS_CONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_PROCESS_CONNECT")
                    (msg.obj as Runnable).run()
                    return true
                }
                MSG_CONNECTED -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_CONNECTED")
                    (msg.obj as Runnable).run()
                    transitionTo(connectedState)
                    return true
                }
                MSG_CONNECT_ERROR -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_CONNECT_ERROR")
                    // The error is re-queued so that its runnable runs in ConnectErrorState.
                    // Messages deferred while connecting move to the front of the queue on this
                    // transition, so they reach the error state before the re-sent error does.
                    sendMessage(msg.what, msg.obj)
                    transitionTo(connectErrorState)
                    return true
                }
                MSG_START_DISCONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_DISCONNECT")
                    // Example: connect followed at once by disconnect. The disconnect waits here
                    // until MSG_CONNECTED moves the machine to ConnectedState, then replays there
                    // and starts disconnecting.
                    deferMessage(msg)
                    return true
                }
                MSG_QUIT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_QUIT")
                    deferMessage(msg)
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    inner class ConnectedState: State(){

        override fun processMessage(msg: Message?): Boolean {
            when(msg?.what) {
                MSG_START_DISCONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_DISCONNECT")
                    sendMessage(MSG_PROCESS_DISCONNECT, msg?.obj)
                    transitionTo(disconnectingState)
                    return true
                }
                MSG_CONNECT_ERROR -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_CONNECT_ERROR")
                    // This follows the same re-queue pattern as in ConnectingState, so a link lost
                    // while connected runs its failure runnable in the error state.
                    sendMessage(msg.what, msg.obj)
                    transitionTo(connectErrorState)
                    return true
                }
                MSG_QUIT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_QUIT")
                    deferMessage(msg)
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    inner class DisconnectingState: State() {

        override fun processMessage(msg: Message?): Boolean {
            when(msg?.what) {
                // This runs the disconnect action. Completion arrives as MSG_DISCONNECTED.
                MSG_PROCESS_DISCONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_PROCESS_DISCONNECT")
                    (msg.obj as Runnable).run()
                    return true
                }
                MSG_DISCONNECTED -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_DISCONNECTED")
                    (msg.obj as Runnable).run()
                    transitionTo(disconnectedState)
                    return true
                }
                MSG_QUIT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_QUIT")
                    deferMessage(msg)
                    return true
                }
                // A new connect is held until the machine reaches DisconnectedState, where it
                // starts normally.
                MSG_START_CONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_CONNECT")
                    deferMessage(msg)
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    inner class ConnectErrorState: State() {

        override fun processMessage(msg: Message?): Boolean {
            when(msg?.what) {

                // From the error state, the caller can retry the connection or tear it down.
                MSG_START_CONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_CONNECT")
                    sendMessage(MSG_PROCESS_CONNECT, msg.obj)
                    transitionTo(connectingState)
                    return true
                }
                MSG_START_DISCONNECT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_START_DISCONNECT")
                    sendMessage(MSG_PROCESS_DISCONNECT, msg.obj)
                    transitionTo(disconnectingState)
                    return true
                }
                MSG_CONNECT_ERROR -> {
                    // The machine stays in this state, so each repeated onConnectFail runs its
                    // runnable here.
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_CONNECT_ERROR")
                    (msg.obj as Runnable).run()
                    return true
                }
                MSG_QUIT -> {
                    Log.i(TAG, "${this@ConnectStateController.name}: processMessage: MSG_QUIT")
                    deferMessage(msg)
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }
}

/**
 * These codes are private to this file and only need to be distinct from one another.
 */
private const val MSG_START_CONNECT = 1

private const val MSG_START_DISCONNECT = 2

private const val MSG_PROCESS_CONNECT = 3

private const val MSG_CONNECT_ERROR = 4

private const val MSG_CONNECTED = 5

private const val MSG_PROCESS_DISCONNECT = 6

private const val MSG_DISCONNECTED = 7

private const val MSG_QUIT = 8
