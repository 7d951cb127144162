/*
 * Provides the base for multi-page add-device guides shown in a view flipper. Subclasses return
 * their pages from createGuidePages, and pages built through createGuideLayoutBinding also record
 * their titles; initData adds the pages to the flipper in order and shows the first title. Next
 * advances one page, or calls onGuideFinished(false) on the last page, while back steps one page
 * or calls exitGuide on the first. After each step, the Next label and the toolbar's right-hand
 * text are refreshed from the fragment arguments.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentBaseAddDevGuideBinding
import com.valvodex.devices.databinding.LayoutGuideStandardBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam

/**
 * Page titles are collected only through createGuideLayoutBinding, so a title index matches its page
 * index only when every page is built with it, in order.
 */
abstract class BaseAddGuideFragment : BaseFragment<ViewBinding>() {

    /**
     * Holds titles in the order pages were built; entry i is shown while the flipper displays
     * child i.
     */
    val pageTitles = mutableListOf<String>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Back is always consumed here. It either goes to the previous page or, on the first page,
     * leaves through exitGuide.
     */
    final override fun onBackPressed(): Boolean {
        showPreviousPage()
        return true
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return FragmentBaseAddDevGuideBinding.inflate(layoutInflater)
    }

    final override fun initView() {
        getBinding<FragmentBaseAddDevGuideBinding>().tvNext.clickWithTrigger(200) {
            val count: Int = getBinding<FragmentBaseAddDevGuideBinding>().flipper.childCount
            val currentChild = getBinding<FragmentBaseAddDevGuideBinding>().flipper.displayedChild
            // The last child is index count - 1. For example, with 3 pages, displayedChild 2 ends
            // the guide instead of advancing.
            if (currentChild == count || currentChild == count - 1) {
                onGuideFinished(false)
            } else {
                // The title changes only if the next page has one. With 3 pages but 2 titles,
                // moving from child 1 to child 2 keeps the old title.
                if (pageTitles.size - 1 > currentChild) {
                    getBinding<FragmentBaseAddDevGuideBinding>().toolbar.updateTitle(pageTitles[currentChild + 1])
                }
                getBinding<FragmentBaseAddDevGuideBinding>().flipper.showNext()
            }
            // This runs after both branches, including after onGuideFinished.
            updateNextButton()
        }
        getBinding<FragmentBaseAddDevGuideBinding>().toolbar.setLeftClickListener(BaseAddGuideClickListener(this, 0))
        getBinding<FragmentBaseAddDevGuideBinding>().toolbar.setRightTextClickListener(BaseAddGuideClickListener(this, 1))
    }

    protected open fun updateNextButton() {
        val param = arguments?.getParcelable<UpdateDeviceInfoParam>("update_device_param")
        val type = param?.platform
        // Only on the last page with platform 1 does jump_next_path decide the labels. A non-empty
        // list keeps Next and Skip, while an empty or missing list shows Finish and clears the
        // right-hand text.
        if (getBinding<FragmentBaseAddDevGuideBinding>().flipper.displayedChild == getBinding<FragmentBaseAddDevGuideBinding>().flipper.childCount - 1 && type == 1) {
            val size = arguments?.getStringArrayList("jump_next_path")?.size ?: 0
            if (size > 0) {
                getBinding<FragmentBaseAddDevGuideBinding>().tvNext.text = getString(R.string.next)
                getBinding<FragmentBaseAddDevGuideBinding>().toolbar.showRightText(getString(R.string.skip))
            } else {
                getBinding<FragmentBaseAddDevGuideBinding>().tvNext.text = getString(R.string.finish)
                getBinding<FragmentBaseAddDevGuideBinding>().toolbar.showRightText("")
            }
        } else {
            getBinding<FragmentBaseAddDevGuideBinding>().tvNext.text = getString(R.string.next)
            getBinding<FragmentBaseAddDevGuideBinding>().toolbar.showRightText(getString(R.string.skip))
        }
    }

    open fun showPreviousPage() {
        val currentChild = getBinding<FragmentBaseAddDevGuideBinding>().flipper.displayedChild
        if (currentChild > 0) {
            // The page being moved back to is never the last, so the Next and Skip labels are
            // restored before stepping.
            getBinding<FragmentBaseAddDevGuideBinding>().tvNext.text = getString(R.string.next)
            getBinding<FragmentBaseAddDevGuideBinding>().toolbar.showRightText(getString(R.string.skip))
            // A shorter title list leaves the title unchanged. For example, stepping back from
            // child 2 requires at least 3 titles.
            if (pageTitles.size - 1 >= currentChild) {
                getBinding<FragmentBaseAddDevGuideBinding>().toolbar.updateTitle(pageTitles[currentChild - 1])
            }
            getBinding<FragmentBaseAddDevGuideBinding>().flipper.showPrevious()
        } else {
            exitGuide()
        }
    }

    final override fun initData(savedInstanceState: Bundle?) {
        // createGuideLayoutBinding fills pageTitles while this runs, so the title lookup below must come
        // after it.
        val pageList = createGuidePages()
        // With no pages, the guide finishes at once with isManualFinish true, and updateNextButton
        // still runs afterwards.
        if (pageList.isNotEmpty()) {
            pageList.forEachIndexed { _, view ->
                getBinding<FragmentBaseAddDevGuideBinding>().flipper.addView(view)
            }
        } else {
            onGuideFinished(true)
        }

        if (pageTitles.isNotEmpty()) getBinding<FragmentBaseAddDevGuideBinding>().toolbar.updateTitle(pageTitles[DEFAULT_INDEX])

        updateNextButton()
    }

    final override fun onViewReady() {
    }

    /**
     * Inflates one standard page and appends its title as a side effect. Calling it for a page
     * that is never added to the flipper would therefore shift titles relative to pages.
     */
    protected open fun createGuideLayoutBinding(@DrawableRes resId: Int, @StringRes titleRes: Int, @StringRes contentRes: Int): LayoutGuideStandardBinding {
        pageTitles.add(getString(titleRes))
        return LayoutGuideStandardBinding.inflate(layoutInflater).apply {
            iconImage.setImageResource(resId)
            descriptionText.setText(contentRes)
        }
    }

    final override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
    }

    final override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    /**
     * Called when going back from the first page.
     */
    protected abstract fun exitGuide()

    /**
     * Click next, click final jump will come to here.
     * If there is no page and guide finished will be here
     */
    abstract fun onGuideFinished(isManualFinish: Boolean)

    /**
     * Pages added to the flipper, in order.
     */
    protected abstract fun createGuidePages(): List<View>
}
