/*
 * Success callback that clears the stream event manager's recording and ignores the data and
 * message.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.http.bean.EmptyBean

internal class ReportEventSuccessAction(
    private val viewModel: PlaybackViewModel
) : (EmptyBean, String?) -> Unit {

    override fun invoke(data: EmptyBean, message: String?) {
        viewModel.streamEventManager.clearRecording()
    }
}
