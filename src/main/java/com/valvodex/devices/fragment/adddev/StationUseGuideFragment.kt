/*
 * A one-page guide for adding a base station, built on BaseAddGuideFragment. It overrides the
 * next-button and back handling to keep the toolbar's right text hidden and to label the button
 * "finish" on the last page. Finishing always refreshes and returns to the home screen.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentBaseAddDevGuideBinding
import com.valvodex.modular.router.popAndJumpDirect
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

/**
 * 基站要添加的引导说明
 */
@Route
class StationUseGuideFragment : BaseAddGuideFragment() {

    override fun exitGuide() {
        popBackOrFinish()
    }

    override fun createGuidePages(): List<View> {
        val pages = mutableListOf<View>()
        val page1 = createGuideLayoutBinding(
            resId = R.mipmap.img_base_station_use_gide,
            titleRes = R.string.base_station_use_guide,
            contentRes = R.string.base_station_use_guide_desc
        )
        pages.add(page1.root)
        return pages
    }

    override fun updateNextButton() {
        // The cast relies on the base fragment's binding being FragmentBaseAddDevGuideBinding; any
        // other binding would throw here.
        val page = mBinding as FragmentBaseAddDevGuideBinding
        page.toolbar.showRightText(null)
        // With only one page, displayedChild 0 equals childCount minus 1 (also 0), so the button
        // reads "finish" from the start.
        if (page.flipper.displayedChild == page.flipper.childCount - 1) {
            page.tvNext.text = getString(R.string.finish)
        } else {
            page.tvNext.text = getString(R.string.next)
        }
    }

    override fun onGuideFinished(isAutoGoNext: Boolean) {
        // isAutoGoNext is ignored here, so both ways of ending the guide lead home.
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
        popAndJumpDirect("fragment_home")
    }

    override fun showPreviousPage() {
        // The right text is hidden again after the base class has changed page, so it stays
        // hidden.
        super.showPreviousPage()
        val page = mBinding as FragmentBaseAddDevGuideBinding
        page.toolbar.showRightText(null)
    }

}
