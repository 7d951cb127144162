/*
 * Reconnects P2P and reinitialises the codec for SetAreaDuringLiveFragment. Branches 0 and 2 only
 * start a new thread that runs branch 1 or branch 3, so the connect work runs off the calling
 * thread.
 */
package com.valvodex.devices.fragment

class SetAreaTaskRunnable(
    private val owner: SetAreaDuringLiveFragment,
    private val branch: Int,
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> with(owner) {
                Thread(SetAreaTaskRunnable(owner, 1)).start()
            }

            1 -> with(owner) {
                // The connection is tagged with the fragment's simple class name, or an empty
                // string if there is none.
                liveViewModel.connectP2p(SetAreaDuringLiveFragment::class.simpleName ?: "")
                initCodec()
            }

            2 -> with(owner) {
                Thread(SetAreaTaskRunnable(owner, 3)).start()
            }

            else -> with(owner) {
                // Every value other than 0, 1 and 2, including 3, repeats branch 1's steps and
                // then also wakes the camera.
                liveViewModel.connectP2p(SetAreaDuringLiveFragment::class.simpleName ?: "")
                initCodec()
                liveViewModel.wakeUpCamera()
            }
        }
    }
}
