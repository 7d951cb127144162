/*
 * Base activity that, before creation, applies the app language and may adjust the density
 * configuration for squat screens. On creation it drops fragments restored from saved state,
 * prepares two loading dialogs, applies the theme and a transparent status bar with dark icons,
 * then inflates the subclass binding and calls initView. Subclasses supply inflateBinding and
 * initView, and binding is usable only from initView onward.
 */
package com.valvodex.modular.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.R
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.AVLoadingDialog
import com.valvodex.security.ipc.databinding.ActivityMainBinding
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.max
import kotlin.math.min

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var binding: V
    val sharedViewModel: SharedViewModel by viewModels()
    val xmShareViewModel: XmShareViewModel by viewModels()
    /**
     * Filled in onCreate with index 0 unpinned and index 1 pinned.
     */
    val dialogs = arrayListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager brings back old fragments, and removing them in
        // one transaction means initView starts from an empty container.
        if (savedInstanceState != null) {
            // 移除所有已存在的Fragment
            val transaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commit()
            dialogs.clear()
        }
        dialogs.apply {
            add(AVLoadingDialog(this@BaseActivity))
            add(AVLoadingDialog(this@BaseActivity).apply {
                isPinned = true
            })
        }
        // Set after super.onCreate but before setContentView, so the inflated views pick up this
        // theme.
        setTheme(R.style.Theme_ValvodexSecurity)
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        // A color int of 0 is fully transparent.
        bar.barParams.statusBarColor = 0
        bar.init()
        binding = inflateBinding()
        setContentView(binding.root)
        initView()
    }

    final override fun attachBaseContext(newBase: Context) {
        val base = AppUtils.applyLanguage(newBase)
        val configuration = Configuration(base.resources.configuration)
        val screenRatio =
            max(configuration.screenHeightDp, configuration.screenWidthDp).toDouble() /
                    min(configuration.screenHeightDp, configuration.screenWidthDp).toDouble()
        val baseScreenRatio = 16.0 / 9
        // Example: a 1280x800 dp screen gives ratio 1.6, below 1.78, so smallestScreenWidthDp
        // becomes 1280 / 1.778 = 720, while a 2400x1080 screen at 2.22 keeps its configuration; a
        // zero side makes the ratio infinite and takes the else branch.
        if (screenRatio < baseScreenRatio) {
            configuration.smallestScreenWidthDp =
                (max(configuration.screenHeightDp, configuration.screenWidthDp).toDouble() / baseScreenRatio).toInt()
            super.attachBaseContext(base.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(base)
        }
    }

    /**
     * Called once in onCreate after theme and status bar setup, and its result becomes both
     * binding and the content view.
     */
    abstract fun inflateBinding(): V

    /**
     * Runs after setContentView, so binding and its views already exist.
     */
    abstract fun initView()
}
