/*
 * Row view that shows a device's name, an upgrade status text and a status icon, with a divider
 * the parent can hide. setStatus maps a numeric code to the text, the icon and whether the icon
 * spins. Codes 2 and 3 start an endless rotation, while 0 and 1 cancel it and reset the angle.
 * Null or any other code changes nothing. The animator is paused on detach and resumed on attach,
 * so a spin continues when the row returns.
 */
package com.valvodex.modular.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvodex.modular.R

class FirmwareUpgradeItemView(context: Context) : ConstraintLayout(context, null, 0) {

    private val statusIcon: ImageView
    private val deviceName: TextView
    private val downloadStatus: TextView
    /**
     * Public so the containing list can hide it on the last row.
     */
    val divider: View

    /**
     * Null until the first spin starts; it is kept so later calls can cancel, pause or resume the
     * same animator.
     */
    private var rotationAnimator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_firmware_upgrade_item, this, true)
        statusIcon = requireViewById(R.id.ivStatusIcon)
        deviceName = requireViewById(R.id.tvDeviceName)
        downloadStatus = requireViewById(R.id.tvDownloadStatus)
        divider = requireViewById(R.id.line_divide)

    }

    private fun startRotation() {
        // Cancelling first keeps repeated setStatus(2 or 3) calls from running two animators on
        // the same rotation property.
        rotationAnimator?.cancel()
        // One full turn every 1000 ms at constant speed. RESTART jumps 360° back to 0°, which
        // looks the same, so the spin appears seamless.
        rotationAnimator = ObjectAnimator.ofFloat(statusIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * A row taken off the page pauses its spin, so the animator lets go of the row and its
     * activity, and goes on when the row is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotationAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        // Pausing before super.onDetachedFromWindow stops frame updates while the view is off
        // screen.
        rotationAnimator?.pause()
        super.onDetachedFromWindow()
    }

    fun setDeviceName(name: String) {
        deviceName.text = name
    }

    fun setDownloadStatus(status: String) {
        downloadStatus.text = status
    }

    fun setStatusIcon(resId: Int) {
        statusIcon.setImageResource(resId)
    }

    /**
     * Null or codes outside 0–3 match no branch, so the current text, icon and spin stay
     * unchanged.
     */
    fun setStatus(status: Int?) {
        when (status) {
            0 -> {
                setDownloadStatus("")
                setStatusIcon(R.mipmap.ic_firmware_status_new)
                rotationAnimator?.cancel()
                // cancel leaves the icon at whatever angle it had reached, so it is set back
                // upright by hand.
                statusIcon.rotation = 0f
            }
            1 -> {
                val status = context.getString(R.string.upgrade_complete)
                setDownloadStatus(status)
                setStatusIcon(R.mipmap.ic_firmware_status_complete)
                rotationAnimator?.cancel()
                statusIcon.rotation = 0f
            }

            3 -> {
                val status = context.getString(R.string.installing_firmware)
                setDownloadStatus(status)
                setStatusIcon(R.mipmap.ic_firmware_status_loading)
                startRotation()
            }

            // 2 shows downloading and 3 shows installing; both use the loading icon and spin.
            2 -> {
                setStatusIcon(R.mipmap.ic_firmware_status_loading)
                val status = context.getString(R.string.downloading_firmware)
                setDownloadStatus(status)
                startRotation()
            }
        }
    }
}
