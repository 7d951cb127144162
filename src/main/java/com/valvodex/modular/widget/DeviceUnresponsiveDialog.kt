/*
 * A popup that shows the device-unresponsive message joined to the device name, and the serial
 * number after an "SN: " prefix. Clicking the confirm text dismisses it.
 */
package com.valvodex.modular.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogDeviceUnresponsiveBinding
import razerdp.basepopup.BasePopupWindow

class DeviceUnresponsiveDialog (context: Context?, val serialNumber: String?, val deviceName: String?): BasePopupWindow(context){
    init {
        // The content view set here is passed to onViewCreated, where it is bound and filled.
        setContentView(R.layout.dialog_device_unresponsive)
    }

    @SuppressLint("")
    override fun onViewCreated(contentView: View) {
        val binding = DialogDeviceUnresponsiveBinding.bind(contentView)

        binding.tvConfirm.click{
            dismiss(true)
        }
        RequestErrorHandler.setConcatenatedText(context.getString(R.string.device_unresponsive),": ",deviceName,binding.tvDeviceName)
        binding.tvSn.text = "SN: $serialNumber"
    }
}
