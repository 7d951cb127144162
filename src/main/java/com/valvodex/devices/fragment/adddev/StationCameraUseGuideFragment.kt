/*
 * A three-page guide for adding a station camera, built on BaseAddGuideFragment. createGuidePages
 * supplies the pages in display order: scan the camera QR code, power the camera on, then put in
 * the battery. When the guide ends, onGuideFinished either refreshes and returns to the home
 * screen or opens the Wi-Fi signal test, depending on isAutoGoNext. Leaving early just pops this
 * screen.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.View
import com.valvodex.devices.R
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.popAndJumpDirect
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

/**
 * 摄像要添加的引导说明
 */
@Route
class StationCameraUseGuideFragment : BaseAddGuideFragment() {

    override fun exitGuide() {
        popBackOrFinish()
    }

    /**
     * The order pages are added here is the order the user steps through them.
     */
    override fun createGuidePages(): List<View> {
        val pages = mutableListOf<View>()
        val page1 = createGuideLayoutBinding(
            resId = R.mipmap.img_station_camera_add_guide1,
            titleRes = R.string.add_dev_step_scan_camera_qr_title,
            contentRes = R.string.add_dev_step_scan_camera_qr_desc
        )
        pages.add(page1.root)
        val page2 = createGuideLayoutBinding(
            resId = R.mipmap.img_station_camera_add_guide2,
            titleRes = R.string.add_dev_camera_power_on_title,
            contentRes = R.string.add_dev_camera_power_on_desc
        )
        pages.add(page2.root)
        val page3 = createGuideLayoutBinding(
            resId = R.mipmap.img_station_camera_add_guide3,
            titleRes = R.string.add_dev_lock_put_into_battery_title,
            contentRes = R.string.add_dev_lock_put_into_battery_desc
        )
        pages.add(page3.root)
        return pages
    }

    override fun onGuideFinished(isAutoGoNext: Boolean) {
        if (isAutoGoNext) {
            // The refresh is emitted before navigating home, so the home screen is asked to reload
            // whatever was just added.
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
            popAndJumpDirect("fragment_home")
            // The back event naming "HomeFragment" is posted only after the jump home.
            sharedViewModel.postEvent(FragmentBackEvent(0, 2, "HomeFragment"))
        } else {
            jumpWithBundle("fragment_wifi_signal_test", Bundle().apply {
                // The flag tells the signal test screen it was opened from this guide.
                putBoolean("jump_for_guide", true)
            })
        }
    }

}
