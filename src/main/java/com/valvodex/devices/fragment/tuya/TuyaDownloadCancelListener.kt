/*
 * Cancelling the download loading dialog logs the event and stops the playback download through
 * the fragment's live view model.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import com.valvodex.baseuslibrary.extension.myTAG
import com.valvodex.modular.utils.AppLog

class TuyaDownloadCancelListener(val fragment: TuyaPlaybackFragment) : DialogInterface.OnCancelListener{
    override fun onCancel(dialogInterface: DialogInterface) {
        fragment.apply {
            AppLog.info(5, myTAG, "download loading dialog canceled")
            liveViewModel.stopPlayBackDownload()
        }
    }

}
