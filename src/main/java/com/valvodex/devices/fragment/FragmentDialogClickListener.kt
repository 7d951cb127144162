/*
 * Handles one dialog button for several fragments, with type choosing both the fragment class that
 * the BaseFragment is cast to and the action to run. Each branch dismisses the dialog, shows a
 * loading dialog and then starts a request through that fragment's view model, or through the MQTT
 * manager for type 3. The caller must pair each type with its matching fragment, because a
 * mismatch throws ClassCastException at the cast. Types 0 to 4 have their own branches, and every
 * other value falls through to the station Wi-Fi setup branch.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.xm.xm_mqtt.XmMqttManager

class FragmentDialogClickListener(private val fragment: BaseFragment<*>, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, position: Int) {
        when (type) {
            0 -> {
                // Type 0 applies to the face detail screen. The loading dialog is already showing
                // when the face id is checked, so the early return leaves it on screen.
                val faceInfoFragment = fragment as FaceInfoFragment
                dialog.dismiss()
                faceInfoFragment.showLoadingDialog2(true)
                // With no face loaded, this returns before any delete request. Familiar faces are
                // deleted from the device and then the server, strangers from the server only.
                val faceId = faceInfoFragment.viewModel.stateHolder.faceInfo.value?.face_id ?: return
                if (faceInfoFragment.viewModel.stateHolder.fromFamiliar.value == true) {
                    faceInfoFragment.viewModel.delPicFromDevice(faceId.toLong(), null)
                } else {
                    faceInfoFragment.viewModel.delStrangeFaceFromService()
                }
            }
            1 -> {
                // Types 1 and 2 do the same thing on the two playback screens: they delete the
                // event that is currently shown.
                val playbackFragment = fragment as PlaybackFragment

                dialog.dismiss()
                playbackFragment.showLoadingDialogDeprecated()
                playbackFragment.playbackViewModel.deleteCurrentEvent()
            }
            2 -> {
                val streamPlaybackFragment = fragment as StreamPlaybackFragment

                dialog.dismiss()
                streamPlaybackFragment.showLoadingDialogDeprecated()
                streamPlaybackFragment.playbackViewModel.deleteCurrentEvent()
            }
            3 -> {
                val connectionFragment = fragment as DeviceConnectionFragment
                dialog.dismiss()
                connectionFragment.showLoadingDialog2(true)
                // Sends the clear-current-Wi-Fi command for the device expands held in the view
                // model, passing the live data value as it is.
                XmMqttManager.get().sendClearCurrentWiFi(
                    connectionFragment.viewModel.xmExpandsLiveData.value,
                    0
                )
            }
            4 -> {
                val motionSettingFragment = fragment as MotionSettingFragment
                dialog.dismiss()
                motionSettingFragment.showLoadingDialogDeprecated()
                // Both casts throw when the live data holds no value, so device info and the
                // detection state must be loaded before this dialog can be confirmed.
                val pir =
                    (motionSettingFragment.viewModel.deviceInfoLiveData.value as XmDeviceInfo).PIR
                pir.apply {
                    val motion = motionSettingFragment.viewModel.detectionStateLiveData.value as Boolean
                    // Toggle motion detection, keeping the current sensitivity (58 when unknown)
                    motionSettingFragment.viewModel.updatePirSettings(
                        (motionSettingFragment.viewModel.deviceInfoLiveData.value as XmDeviceInfo).PIR?.pir_sen?.toInt()
                            ?: 58, !motion
                    )
                }

            }
            else -> {
                // Any type other than 0 to 4 ends up here and resends the Wi-Fi config with both
                // arguments null.
                val wifiSetupFragment = fragment as StationWifiSetupFragment

                dialog.dismiss()
                wifiSetupFragment.showLoadingDialog2()
                wifiSetupFragment.getViewModel().sendWifiConfig(null, null)
            }
        }
    }
}
