/*
 * Handles both AppUpdateDialog buttons by mode. Mode 0 stores the dialog's appVersion under the
 * ignore key and dismisses. Any other mode opens the app store, dismissing first only when
 * upgradeType is nonzero.
 */
package com.valvodex.modular.widget

import android.view.View
import com.valvodex.modular.utils.MMKVUtils

/**
 * AppUpdateDialog内部的两个点击监听器
 */

class AppUpdateClickListener(
    private val dialog: com.valvodex.modular.widget.AppUpdateDialog,
    private val mode: Int // 0: cancel按钮, 其它: confirm按钮
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // cancel按钮：忽略当前版本
                MMKVUtils.putString("ignore_cur_app_version", dialog.appUpgradeBean.appVersion)
                dialog.dismiss()
            }
            else -> {
                // confirm按钮
                if (dialog.appUpgradeBean.upgradeType != 0) {
                    // An upgradeType of 0 leaves the dialog showing while the store opens.
                    dialog.dismiss()
                }
                com.valvodex.modular.widget.AppUpdateDialog.Companion.openAppStore(dialog.context)
            }
        }
    }
}
