/*
 * Lists the picked device's security modes and lets the user change the running mode or open a
 * mode's settings. processLogic starts getDeviceSecurityConfig off the main thread, and that
 * function publishes the device's scene list to the shared scene-mode value. initViewObservers
 * redraws the list whenever that value changes. selectMode sends a list with one mode checked and
 * publishes it only on success, so the same observer redraws the checked row.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityBinding
import com.valvodex.security.databinding.ItemSecurityModeBinding
import com.valvodex.security.viewmodel.SecurityViewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Security modes of the XM device picked on the home page (the Tuya family has
 * TuyaSecurityFragment): disarmed, home, away, the schedule and the custom modes. The checked
 * scene mode is the one the device runs; tapping another one makes it the checked one.
 */
@Route
class SecurityFragment : BaseFragment<FragmentSecurityBinding>() {

    val viewModel: SecurityViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSecurityBinding =
        FragmentSecurityBinding.inflate(inflater, container)

    override fun initView() {
        // Each listener gets this fragment and a code: 1 for the toolbar's left action, 2 for its
        // right icon and 0 for the loading container's retry.
        mBinding.toolbar.setLeftClickListener(SecurityFragmentClickListener(this, 1))
        mBinding.toolbar.setRightIconClickListener(SecurityFragmentClickListener(this, 2))
        mBinding.loadingContainer.setRetryClickListener(SecurityFragmentClickListener(this, 0))
        mBinding.recyclerView.linear().setup {
            addType<SceneModeBean>(R.layout.item_security_mode)
            onBind {
                val model = getModel<SceneModeBean>()
                getBinding<ItemSecurityModeBinding>().apply {
                    // Modes 0 to 3 have fixed icons and texts from resources; any other mode is a
                    // custom one and shows its own name and remarks.
                    when (model.mode) {
                        0 -> {
                            icon.setImageResource(R.mipmap.ic_alarm_standby)
                            nameText.text = getString(R.string.disarmed)
                            modeLabel.text = getString(R.string.mode_disarm_alarm_off)
                        }
                        1 -> {
                            icon.setImageResource(R.mipmap.ic_alarm_house)
                            nameText.text = getString(R.string.mode_settings_home)
                            modeLabel.text = getString(R.string.mode_settings_home_des)
                        }
                        2 -> {
                            icon.setImageResource(R.drawable.mode_away)
                            nameText.text = getString(R.string.arm_away)
                            modeLabel.text = getString(R.string.arm_away_des)
                        }
                        3 -> {
                            icon.setImageResource(R.mipmap.ic_alarm_schedule)
                            nameText.text = getString(R.string.schedules)
                            modeLabel.text = getString(R.string.Tap_to_configure)
                        }
                        else -> {
                            icon.setImageResource(R.mipmap.ic_alarm_custom)
                            nameText.text = model.name
                            modeLabel.text = model.remarks
                        }
                    }
                    // Only a checked row shows the settings icon and the cn_bg_4 background. Every
                    // other row is white, so rebinding after a selection clears the old highlight.
                    ivModeSetting.isVisible = model.isCheck
                    modeContainer.setBackgroundColor(resources.getColor(if (model.isCheck) R.color.cn_bg_4 else R.color.white))
                }
            }
            onClick(R.id.root_view) {
                val model = getModel<SceneModeBean>()
                // Branch order matters. A checked mode 3 always opens schedules, even if
                // selectableModes holds 3. Other checked modes in selectableModes open the custom
                // editor with type 1. The remaining checked modes other than 0 open mode settings.
                // A checked mode 0 does nothing, and an unchecked row starts a selection.
                when {
                    model.isCheck && model.mode == 3 -> jumpWithBundle("fragment_security_schedules", null)
                    model.isCheck && model.mode in SecurityViewModel.selectableModes -> jumpWithBundle(
                        "fragment_security_custom_mode_edit", Bundle().apply { putInt("type", 1); putParcelable("data", model) })
                    model.isCheck && model.mode != 0 ->
                        jumpWithBundle("fragment_security_mode_settings", Bundle().apply { putParcelable("data", model) })
                    !model.isCheck -> selectMode(model)
                }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(xmShareViewModel.getSceneModes().liveData) { scenes: List<SceneModeBean> ->
            mBinding.tvTip.isVisible = scenes.isEmpty()
            // distinctBy keeps only the first entry of each mode, so two entries with mode 5 show
            // as one row.
            mBinding.recyclerView.models = scenes.distinctBy { it.mode }
        }
    }

    override fun processLogic() {
        viewModel.loadData()
        mBinding.toolbar.updateTitle(viewModel.deviceData.value?.device_name)
        // The fetch runs on IO in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. The title above uses whatever device data is already loaded, and its name may
        // be null.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            getDeviceSecurityConfig(this@SecurityFragment)
        }
    }

    /** Makes the mode the checked one on every camera of the device. */
    private fun selectMode(model: SceneModeBean) {
        // Every entry whose mode equals the tapped one is checked and all others are unchecked.
        // The shared value itself stays untouched until the server accepts the list.
        val list = xmShareViewModel.getSceneModes().value.map { it.copy(isCheck = it.mode == model.mode) }
        launchWithLoading {
            val result = viewModel.updateScenes(list)
            // On failure the shared list is left as it was, so the previously checked row stays
            // checked. A null or empty server message falls back to setting_fail.
            if (result?.success == true) {
                viewModel.sendRunningModes(list)
                xmShareViewModel.getSceneModes().value = list
            } else {
                showToastMessage(result?.message.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.setting_fail))
            }
        }
    }
}

/** Loads the security modes of the picked device into the shared scene-mode list. */
suspend fun getDeviceSecurityConfig(fragment: SecurityFragment) {
    val device = XmShareViewModel.getCurrentDevice()
    // Without a serial number it returns before showing the loading state, which leaves the
    // container as it was.
    val sn = device.device_sn ?: return
    withContext(Dispatchers.Main) { LoadingContainerView.showLoading(fragment.binding.loadingContainer) }
    // The request runs in the caller's context, which is IO when called from processLogic. A null
    // model is sent as an empty string.
    val result = XmDevRequestRenovation.getDeviceCustom(sn, device.device_model ?: "")
    withContext(Dispatchers.Main) {
        val scenes = result.data?.scene_list
        // A successful response without scene_list also takes the error path. On success the list
        // passes through markRunningModes before the observer sees it.
        if (result.success && scenes != null) {
            fragment.xmShareViewModel.getSceneModes().value = fragment.viewModel.markRunningModes(scenes)
            fragment.binding.loadingContainer.showContent()
        } else {
            fragment.binding.loadingContainer.showError(result.message, true)
        }
    }
}
