/*
 * Acts as a Handler.Callback that calls xmRequest.checkBindDevice on every message it receives;
 * the message contents are never read. Action 0 expects AddDeviceFragment and passes its view
 * model's deviceSn. Any other action expects AddStationFragment and passes bindToken.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Handler
import android.os.Message
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.devices.viewmodel.AddStationViewModel
import com.valvodex.modular.base.BaseFragment

class CheckBindDeviceHandler(private val fragment: BaseFragment<*>, private val action: Int) :
    Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (action) {
            0 -> {
                (fragment as AddDeviceFragment).apply {
                    val model: AddDeviceViewModel = viewModel
                    // If deviceSn is null, the check is skipped silently.
                    model.deviceSn?.run {
                        model.xmRequest.checkBindDevice(this)
                    }
                }

            }

            else -> {
                (fragment as AddStationFragment).apply {
                    val model: AddStationViewModel = viewModel
                    // If bindToken is null, no check is sent either.
                    model.bindToken?.run {
                        model.xmRequest.checkBindDevice(this)
                    }
                }
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called, even when no check was sent.
        return true
    }
}
