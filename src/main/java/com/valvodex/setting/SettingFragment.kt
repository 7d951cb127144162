/*
 * Shows the settings screen: the toolbar's back arrow returns through the activity, and the
 * region, works-with and language rows each open another screen by route name. The country label
 * follows the shared view model's country value for as long as the observing owner is active. The
 * binding is declared as a plain ViewBinding, so each use casts it to FragmentSettingBinding. That
 * cast holds only because createBinding returns that type.
 */
package com.valvodex.setting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentSettingBinding
import com.jalvivia.codec.XmCodec

// 设置
@Route
class SettingFragment : BaseFragment<ViewBinding>() {

    /**
     * The view is inflated without attaching it to the container (false), which leaves the
     * fragment machinery to add it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSettingBinding.inflate(inflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun initListener() {
        (binding as FragmentSettingBinding).titleToolBar.setLeftClickListener {
            // Uses the activity's back handling, so leaving this screen behaves like the system
            // back action.
            requireActivity().onBackPressed()
        }
        (binding as FragmentSettingBinding).tvRegion.clickWithTimer {
            // The region route gets an int "from" of 1 in its bundle, a marker the region screen
            // can read to know where it was opened from.
            jumpWithBundle("fragment_region", Bundle().apply { putInt("from", 1) })
        }
        (binding as FragmentSettingBinding).tvWorkWith.clickWithTimer {
            jump("fragment_works_with")
        }
        (binding as FragmentSettingBinding).tvLanguage.clickWithTimer {
            jump("fragment_language_setting")
        }
        (binding as FragmentSettingBinding).titleToolBar.click {
            val ret = XmCodec().startParserMp4(
                "/sdcard/Android/data/com.valvodex.security.ipc/files/playback/SX00JK0507100073_2025_06_10_17_54_17/video_main.fig",
                "/sdcard/Android/data/com.valvodex.security.ipc/files/playback/SX00JK0507100073_2025_06_10_17_54_17/audio.fig",
                "/sdcard/Android/data/com.valvodex.security.ipc/files/playback/SX00JK0507100073_2025_06_10_17_54_17/SX00JK0507100073_2025_06_10_17_54_17.mp4",
                15000
            )
            Log.e("tag", "ret = $ret" )
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The label shows the country's en field. A null country sets null text, which leaves the
        // TextView empty.
        owner.observe(sharedViewModel.countryLiveData) {
            (binding as FragmentSettingBinding).tvCountry.text = it?.en
        }
        owner.observe(sharedViewModel.countryLiveData) {
            (binding as FragmentSettingBinding).tvCountry.text = it?.en
        }
    }

    override fun loadData() {
    }
}
