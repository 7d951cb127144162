/*
 * Maps an action index to a click behaviour on one of many settings fragments, casting the
 * BaseFragment to the type that index expects. Indices 0–7 and 11–13, plus the else branch, call
 * popBackOrFinish. Index 8 calls onBackPressed instead. Indices 9 and 10 attach the fragment's
 * created camera view to its view model.
 */
package com.valvodex.devices.fragment.tuya

/**
 * The action must match the fragment's concrete type; for example, action 5 with a
 * TuyaGeneralSettingFragment throws ClassCastException at that branch's cast.
 */
class TuyaFragmentClickListener(private val fragment: com.valvodex.modular.base.BaseFragment<*>, private val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                // The cast stands alone as a statement; Kotlin then smart-casts fragment, so the
                // following call resolves on the subclass.
                fragment as AboutTuyaDeviceFragment
                fragment.popBackOrFinish()
            }
            
            1 -> {
                fragment as TuyaAudioSettingFragment
                fragment.popBackOrFinish()
            }
            
            2 -> {
                fragment as TuyaColPointManageFragment
                fragment.popBackOrFinish()
            }
            
            3 -> {
                fragment as TuyaCruisSettingFragment
                fragment.popBackOrFinish()
            }
            
            4 -> {
                fragment as TuyaCruiseTimeSetFragment
                fragment.popBackOrFinish()
            }
            
            5 -> {
                fragment as TuyaDeviceSettingFragment
                fragment.popBackOrFinish()
            }
            
            6 -> {
                fragment as TuyaDirectionSettingsFragment
                fragment.popBackOrFinish()
            }
            
            7 -> {
                fragment as TuyaGeneralSettingFragment
                fragment.popBackOrFinish()
            }
            
            8 -> {
                fragment as TuyaPowerManagerFragment
                fragment.onBackPressed()
            }
            
            9 -> {
                // Attaches only a non-null view: if getCameraView returns null or createdView
                // yields null, the click does nothing.
                fragment as TuyaSetAreaDuringLiveFragment
                val cv = fragment.getCameraView()
                if (cv != null) {
                    (cv?.createdView())?.let { view ->
                        fragment.viewModel.attachCameraView(view)
                    }
                }
            }
            
            10 -> {
                // Same attach logic as index 9, applied to the multi-area fragment.
                fragment as TuyaSetMultiAreaDuringLiveFragment
                val cv = fragment.getCameraView()
                if (cv != null) {
                    (cv?.createdView())?.let { view ->
                        fragment.viewModel.attachCameraView(view)
                    }
                }
            }
            
            11 -> {
                fragment as TuyaSoundDetectionSettingFragment
                fragment.popBackOrFinish()
            }
            
            12 -> {
                fragment as TuyaStorageTypeFragment
                fragment.popBackOrFinish()
            }
            
            13 -> {
                fragment as TuyaVideoRecordingSettingFragment
                fragment.popBackOrFinish()
            }
            
            else -> {
                // Catch-all for any action outside 0..13, including negatives, so an unknown index
                // paired with anything but TuyaVideoSettingFragment throws on this cast.
                fragment as TuyaVideoSettingFragment
                fragment.popBackOrFinish()
            }
        }
    }
}
