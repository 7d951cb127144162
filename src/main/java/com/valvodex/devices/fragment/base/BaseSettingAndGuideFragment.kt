/*
 * Adds a guided-setup mode to settings fragments, switched on by the "jump_for_guide" argument.
 * When the mode is on, the toolbar's skip text returns home. The next button works through a queue
 * of route paths in "jump_next_path" and hands the rest of the queue to the next screen, so each
 * step repeats this logic. When the mode is off, the next button is hidden.
 */
package com.valvodex.devices.fragment.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.ComToolBar
import com.calverex.smart.bizbundle.initializer.R

/**
 * @Description 带引导设置的基类
 */
abstract class BaseSettingAndGuideFragment<V : ViewBinding> : BaseFragment<V>() {
    
    /** 是否由引导流程跳转而来 */
    var jumpForGuide = false
    
    var guideActive = false

    /**
     * Returns jumpForGuide so callers can adapt their own UI. With no arguments nothing is wired,
     * and the earlier value of jumpForGuide is returned, which is false by default.
     */
    @MainThread
    fun processGuideLogic(skipView: ComToolBar, nextView: TextView, eventType: Int): Boolean {
        arguments?.let {
            jumpForGuide = it.getBoolean("jump_for_guide")
            // Shared exit path: refreshes home, navigates to "fragment_home", then posts a back
            // event carrying the caller's eventType.
            val skipAction = {
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                canNavigate("fragment_home")
                sharedViewModel.postEvent(
                    FragmentBackEvent(
                        0,
                        eventType,
                        "HomeFragment"
                    )
                )
            }

            if (jumpForGuide) {
                (skipView as Any as? TextView)?.text = getString(R.string.skip)
                if (skipView is ComToolBar) {
                    skipView.showRightText(getString(R.string.skip))
                    skipView.setRightTextClickListener { skipAction() }
                } else {
                    skipView.clickWithTrigger(800) { skipAction() }
                }

                // Example: paths ["a","b"] open "a" with ["b"] left; there, "b" opens with an
                // empty list, and its next click takes the skip path.
                nextView.clickWithTrigger(800) { _ ->
                    val paths = it.getStringArrayList("jump_next_path")
                    if (paths.isNullOrEmpty()) {
                        skipAction()
                    } else {
                        val firstPath = paths.first()
                        val remainingPaths = ArrayList(paths.subList(1, paths.size)) // 使用可修改列表
                        // Copies every argument so the guide flags travel on, but drops "device"
                        // so it is not handed to the next screen.
                        val newBundle = Bundle(it)
                        newBundle.remove("device")
                        newBundle.putStringArrayList("jump_next_path", remainingPaths)
                        jumpWithBundle(firstPath, newBundle)
                    }
                }
            }
            if (skipView !is ComToolBar) {
                skipView.visibility = if (jumpForGuide) View.VISIBLE else View.GONE
            }
            nextView.visibility = if (jumpForGuide) View.VISIBLE else View.GONE
        }

        return jumpForGuide
    }
}
