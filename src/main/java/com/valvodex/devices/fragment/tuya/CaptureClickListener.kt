/*
 * Handles a capture click on the playback screen by checking the playback status, building a file
 * name, asking the view model for a snapshot and then saving the decoded image to the gallery off
 * the main thread. The result toast is shown back on the main thread.
 */
package com.valvodex.devices.fragment.tuya

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Captura de imagen de TuyaPlaybackFragment.
 */
internal class CaptureClickListener(
    private val fragment: TuyaPlaybackFragment
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        if (!clicked) return

        // Verificar estado de reproducción: solo se captura en los estados 0, 5, 2 y 7
        val playState = fragment.liveViewModel.playbackStatus
        if (
            playState != 0 &&
            playState != 5 &&
            playState != 2 &&
            playState != 7
        ) {
            fragment.showToastMessage("Video is stopped.")
            return
        }

        // Preparar directorio y nombre de archivo
        val picDir = AppFileUtil.getAppDirectory("/PictureOpen")
        val devId = fragment.liveViewModel.devId
        // Kotlin evaluates this left to right, as (millis % 60000) * 86400, so 12345 ms into the
        // minute gives 1066608000.
        val ts = System.currentTimeMillis() % 60_000L * 60 * 60 * 24
        val fileName = "$devId$ts.jpg"

        // Tomar el snapshot y actualizar UI al terminar
        fragment.liveViewModel.snapshot(fragment.requireContext(), picDir, fileName) { path ->
            fragment.lifecycleScope.launch(Dispatchers.Default) {
                // decodeFile returns null for an unreadable path, so nothing is saved and the
                // failure toast is shown.
                val bmp = BitmapFactory.decodeFile(path)
                val imageUri = bmp?.let {
                    AppFileUtil.saveImageToGallery(fragment.requireContext(), it, fileName)
                }
                withContext(Dispatchers.Main) {
                    // Both a null result and false count as failure.
                    if (imageUri != true) {
                        fragment.showToastMessage(fragment.getString(R.string.capture_f))
                    } else {
                        fragment.showToastMessage(fragment.getString(R.string.capture_s))
                    }
                }
            }
        }
    }
}
