/*
 * Saves a snapshot of the live view after a permission result: the view model writes the image
 * into an app directory, then the callback decodes it on a background thread, copies it to the
 * gallery and shows a success or failure toast on the main thread.
 */
package com.valvodex.devices.fragment.tuya

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.R
import com.valvodex.modular.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureClickHandler(private val fragment: TuyaLiveFragment) : (Boolean) -> Unit {
    override fun invoke(permissionGranted: Boolean) {
        // Capture runs only when permissionGranted is true and liveStatus is 0; otherwise nothing is saved and no
        // toast is shown.
        val isLive = permissionGranted && fragment.viewModel.liveStatus == 0
        if (!isLive) return

        val path = AppFileUtil.getAppDirectory("/PictureOpen")
        // The % and * operators bind left to right, so the number is (millis % 60000) * 86400; at
        // 12345 ms into the current minute the name is devId + 1066608000 + .jpg.
        val fileName = fragment.viewModel.devId + (
                System.currentTimeMillis() % 60000 * 60 * 60 * 24
                ) + ".jpg"

        fragment.viewModel.snapshot(
            fragment.requireContext(), path, fileName
        ) { savePath ->
            fragment.lifecycleScope
                .launch(Dispatchers.Default) {
                    val bitmap = BitmapFactory.decodeFile(savePath)
                    val finallyPath =
                        if (bitmap == null) null else AppFileUtil.saveImageToGallery(
                            fragment.requireContext(),
                            bitmap,
                            fileName
                        )
                    // A failed decode gives null, which also counts as failure, because only true
                    // shows the success toast.
                    withContext(Dispatchers.Main) {
                        if (finallyPath != true)
                            BaseFragment.showToastMessage(fragment.getString(R.string.failed))
                        else BaseFragment.showToastMessage(
                            fragment.getString(R.string.photo_successfully_taken)
                        )
                    }
                }
        }
    }
}
