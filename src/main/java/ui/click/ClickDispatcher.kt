package ui.click

import android.view.View
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.security.ipc.GuidePageViewPagerAdapter
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import com.calverex.smart.widget.common.action_sheet.OptionsAdapter

/**
 * Shared click listener; [type] selects how the click on [target] is handled.
 */
class ClickDispatcher(
    @JvmField val index: Int,   //item 索引位置
    @JvmField val type: Int,
    @JvmField val target: Any)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        // Types 1 to 4 must be paired with a target of the matching class, or the cast throws
        // ClassCastException. Any other type goes to OptionsAdapter.
        when(type) {
            1 -> {
                val adapter = target as GuidePageViewPagerAdapter
                // The flag is written before the listener is notified. If mmkv is null the write
                // is skipped but the listener still runs.
                MMKVUtils.mmkv?.putBoolean("hasGuide", true)
                adapter.itemListener?.onGuideFinished()
            }
            2 -> selectDot(target as DotsIndicator)
            3 -> selectDot(target as SpringDotsIndicator)
            4 -> selectDot(target as WormDotsIndicator)
            else -> OptionsAdapter.b(target as OptionsAdapter, index, v)
        }
    }

    // moves the pager to the clicked dot if dots are clickable and the index is within the page count
    private fun selectDot(indicator: BaseDotsIndicator) {
        if (indicator.dotsClickable) {
            val pager = indicator.pager
            // A null pager counts as zero pages, so the click is ignored. An index at or past
            // count also leaves the page unchanged.
            if (index < (pager?.count ?: 0)) {
                indicator.pager!!.setCurrentItem(index, true)
            }
        }
    }
}
