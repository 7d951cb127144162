/*
 * Shows an app-upgrade prompt built from an AppUpgradeBean, with a companion for comparing
 * versions and opening the store listing. The window is styled in init, and onCreate then replaces
 * the content view with the binding's root, fills the texts and wires both buttons to
 * AppUpdateClickListener with codes 0 and 1. openAppStore tries the Play Store app, then any
 * market handler, then the web listing, moving to each step only after the previous startActivity
 * throws.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valvodex.baseuslibrary.extension.runSafely
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogAppUpdateBinding
import com.valvodex.modular.http.bean.AppUpgradeBean

class AppUpdateDialog(private val context: Context, val appUpgradeBean: AppUpgradeBean) : Dialog(context) {
    private lateinit var mBinding: DialogAppUpdateBinding

    init {
        setContentView(R.layout.dialog_app_update);
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
        // Neither back nor an outside tap dismisses the dialog, so one of its buttons must be
        // used.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        mBinding = DialogAppUpdateBinding.inflate(inflater)
        setContentView(mBinding.root)

        mBinding.titleText.text = appUpgradeBean.upgradeLog
        mBinding.contentText.text = context.getString(R.string.dialog_app_update_content, appUpgradeBean.appVersion)

        // upgradeType 0 hides cancel, leaving update as the only visible button.
        mBinding.cancelBtn.isVisible = appUpgradeBean.upgradeType != 0
        mBinding.cancelBtn.setOnClickListener(AppUpdateClickListener(this, 0))
        mBinding.updateBtn.setOnClickListener(AppUpdateClickListener(this, 1))
    }

    interface AppUpdateDialogListener

    companion object {
        /**
         * Below 0 when [a] is older than [b], 0 when equal, above 0 when newer. Versions are compared
         * segment by segment as numbers, so 2.10.0 is newer than 2.9.0; a non-digit suffix in a
         * segment is ignored, and null or missing segments count as 0.
         */
        fun compareVersions(a: String?, b: String?): Int {
            val pa = a.orEmpty().split(".").map { s -> s.trim().takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
            val pb = b.orEmpty().split(".").map { s -> s.trim().takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
            // For example, "2.10" against "2.9.1" gives [2,10] and [2,9,1]; index 1 compares 10
            // with 9 and returns a positive value. "1.0" and "1" are equal because the missing
            // segment counts as 0.
            for (i in 0 until maxOf(pa.size, pb.size)) {
                val d = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
                if (d != 0) return d
            }
            return 0
        }

        fun openAppStore(context: Context) {
            val packageName = context.packageName
            runCatching { // try 获取应用市场页面
                val googleIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}"))
                // Restricting the intent to the Play Store package makes startActivity throw when
                // that app is absent, which moves on to the unrestricted market intent.
                googleIntent.setPackage("com.android.vending")
                context.startActivity(googleIntent)
            }.onFailure {
                runCatching { // try 启动一个Intent打开该应用的详情页
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}"))
                    context.startActivity(intent)
                }.onFailure { // catch: 直接启动应用商店失败，调用浏览器打开
                    //在浏览器中打开Google Play商店该应用的详情页
                    val url = "https://play.google.com/store/apps/details?id=${packageName}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    runCatching {
                        context.startActivity(intent)
                    }.onFailure {
                        // The last resort names the com.android.browser activity explicitly,
                        // wrapped in runSafely.
                        runSafely {
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
