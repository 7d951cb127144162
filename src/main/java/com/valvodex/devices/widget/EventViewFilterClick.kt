/*
 * Handles a tap by hiding an event panel: with filterEnabled set it calls
 * setLandspaceEventVisible(false), otherwise setPortraitEventVisible(false).
 */
package com.valvodex.devices.widget

import android.widget.ImageView

internal class EventViewFilterClick(private val view: PlaybackEventView) : (ImageView) -> Unit {

    override fun invoke(imageView: ImageView) {
        if (this@EventViewFilterClick.view.filterEnabled) {
            this.view.viewModel.setLandspaceEventVisible(false)
        } else {
            view.viewModel.setPortraitEventVisible(false)
        }
    }

}
