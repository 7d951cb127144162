/*
 * Shows or hides the home list popup from a visibility flag, unless the evt feature is enabled, in
 * which case the popup is only ever dismissed.
 */
package com.valvodex.home

import com.valvodex.modular.utils.FeatureManager

/**
 * 是否显示弹窗
 *
 * 1. 根据功能开关判断是否需要显示
 * 2. 弹窗状态更新
 */
internal class PopupVisibilityObserver(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (FeatureManager.isFeatureEnabled("evt")) {
            if (fragment.homeListPop?.isShowing() == true) {
                fragment.homeListPop?.dismiss(true)
            }
        } else {
            if (visible) fragment.homeListPop?.showPopupWindow() else fragment.homeListPop?.dismiss(true)
        }
    }
}
