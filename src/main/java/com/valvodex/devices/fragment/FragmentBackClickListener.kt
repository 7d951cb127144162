/*
 * Routes back and help taps for many device fragments through one listener, where action picks
 * both the fragment type and the behaviour. Most actions simply pop back, 6 and 8 open the stream
 * error help document instead, and 4, 5, 9 and 19 check screen state before leaving. The fragment
 * is cast to the type each action expects, so an action that does not match its fragment throws
 * ClassCastException on the tap. Every value above 21 falls to WifiSignalTestFragment.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.view.View
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.router.startDestination
import com.valvodex.modular.widget.CommonDialog

class FragmentBackClickListener(private val fragment: BaseFragment<*>, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            // Actions 0 to 3 pop the back stack of their fragments with no checks.
            0 -> {
                (fragment as AboutDeviceFragment).apply {
                    popBackOrFinish()
                }

            }
            1 -> {
                (fragment as DetectionStatisticsFragment).apply {
                    popBackOrFinish()
                }
            }
            2->{
                (fragment as DeviceSettingFragment).apply {
                    popBackOrFinish()
                }
            }
            3 -> {
                (fragment as FaceInfoFragment).apply {
                    popBackOrFinish()
                }
            }
            // Actions 4 and 5 serve two firmware upgrade screens. They use the same prompt title
            // but put their buttons in a different order and send them to different listeners.
            4 -> {
                (fragment as FirmwareUpgradeFragment).apply host@{
                    // While upgradeStatus is 1, back asks before leaving. Proceeding goes to
                    // FirmwareUpgradeDialogClickListener action 1, and cancel uses
                    // DismissDialogListener(15).
                    if (viewModel.upgradeStateLiveData.value == 1) {
                        // Leaving during an upgrade needs an explicit choice, so the dialog is
                        // built on the fragment's lifecycle and shown at a 0.85 width ratio.
                        CommonDialog.Builder(
                            requireContext(),
                            lifecycle
                        )
                            .apply {
                                setTitle(getString(R.string.firmware_upgrading_leave_title))
                                setNegativeButton(
                                    getString(R.string.firmware_upgrading_exit),
                                    FirmwareUpgradeDialogClickListener(this@host, 1)
                                )
                                setPositiveButton(
                                    getString(com.calverex.sdk.log.R.string.cancel),
                                    DismissDialogListener(15)
                                )
                                widthRatio=0.85f
                            }.create().show()
                    } else {
                        // Any other upgrade state, including null, leaves at once.
                        popBackOrFinish()
                    }
                }
            }
            5 -> {
                (fragment as FirmwareUpgradeFragmentV2).apply host@{
                    // This screen has three cases: upgrade state 1 asks before leaving, state 2
                    // goes to the fragment_home destination instead of the previous screen, and
                    // anything else, including null, pops back.
                    if (viewModel.upgradeStateLiveData.value == 1) {
                        CommonDialog.Builder(
                            requireContext(),
                            lifecycle
                        )
                            .apply {
                                setTitle(getString(R.string.firmware_upgrading_leave_title))
                                // Unlike action 4, cancel sits on the negative button here and
                                // leaving sits on the positive one, which goes to
                                // FirmwareDialogClickListener action 2.
                                setNegativeButton(
                                    getString(com.calverex.sdk.log.R.string.cancel),
                                    DismissDialogListener(17)
                                )
                                setPositiveButton(
                                    getString(R.string.firmware_upgrading_leave),
                                    FirmwareDialogClickListener(this@host, 2)
                                )
                                widthRatio = 0.85f
                            }.create().show()
                    } else if (viewModel.upgradeStateLiveData.value == 2) {
                        startDestination("fragment_home")
                    } else {
                        popBackOrFinish()
                    }
                }
            }
            // Here the tap opens the stream error help document rather than navigating back, and
            // action 8 does the same from playback.
            6 -> {
                (fragment as LiveFragment).apply {
                   openDocument(H5UrlConstant.DocPathType.HELP_STREAM_ERROR)
                }
            }
            // Actions 7, 10 to 18, 20 and 21 pop back unconditionally.
            7 -> {
                (fragment as LocationSuggestionsFragment).apply {
                    popBackOrFinish()
                }
            }
            8 -> {
                (fragment as PlaybackFragment).apply {
                    openDocument(H5UrlConstant.DocPathType.HELP_STREAM_ERROR)
                }
            }
            9 -> {
                (fragment as PowerManagerFragment).apply host@{
                    // With jumpForGuide, each change has already been sent, so back leaves
                    // without asking. Otherwise pending changes prompt save or discard.
                    if (jumpForGuide) {
                        popBackOrFinish()
                    } else if (guideActive) {
                        // Confirm on the negative button goes to PowerManagerDialogListener action
                        // 0, and cancel on the positive button goes to action 1. The yellow style
                        // and 0.8 width match the notification settings prompt.
                        CommonDialog.Builder(
                            requireContext(),
                            lifecycle
                        ).apply {
                            buttonStyle = CommonDialog.ButtonStyle.YELLOW
                            setTitle(getString(R.string.save_changes))
                            setNegativeButton(
                                getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                                PowerManagerDialogListener(this@host, 0)
                            )
                            setPositiveButton(
                                getString(com.calverex.sdk.log.R.string.cancel),
                                PowerManagerDialogListener(this@host, 1)
                            )
                            widthRatio = 0.8f
                        }.create().show()
                    } else {
                        // With neither flag set, back leaves without a prompt.
                        popBackOrFinish()
                    }
                }
            }
            10 -> {
                (fragment as PrivacyZonesFragment).apply {
                    popBackOrFinish()
                }
            }
            11 -> {
                (fragment as QrcodeViewFragment).apply {
                    popBackOrFinish()
                }
            }
            12 -> {
                (fragment as SolarPanelManagementFragment).apply {
                    popBackOrFinish()
                }
            }
            13 -> {
                (fragment as SpotlightSettingsFragment).apply {
                    popBackOrFinish()
                }
            }
            14 -> {
                (fragment as StationAudioSettingFragment).apply {
                    popBackOrFinish()
                }
            }
            15 -> {
                (fragment as StationSettingFragment).apply {
                    popBackOrFinish()
                }
            }
            16 -> {
                (fragment as StationStorageFragment).apply {
                    popBackOrFinish()
                }
            }
            17 -> {
                (fragment as StationTimeSettingFragment).apply {
                    popBackOrFinish()
                }
            }
            18 -> {
                (fragment as StationWifiSetupFragment).apply {
                    popBackOrFinish()
                }
            }
            19 -> {
                (fragment as StationWifiSetupGuideFragment).apply {
                    // Back walks the guide's step history before leaving. It drops the current
                    // step and shows the one before it, and it only pops the fragment once the
                    // history is empty or the shown step is 0. Example: steps [1, 3, 4] showing 4
                    // become [1, 3] showing 3, and steps [2] become [] showing 0, so the next back
                    // leaves.
                    if (viewModel.steps.isNotEmpty() && viewModel.stepLive.value != 0) {
                        viewModel.apply {
                            if (steps.isNotEmpty()) {
                                // removeAt(size - 1) drops the current step, and lastOrNull then
                                // yields the previous one, or null when the list is now empty.
                                steps.removeAt(steps.size - 1)
                                val step = steps.lastOrNull()
                               stepLive.value = step ?: 0
                            }
                        }
                    } else {
                        popBackOrFinish()
                    }
                }
            }
            20 -> {
                (fragment as TimeZoneFragment).apply {
                    popBackOrFinish()
                }
            }
            21 -> {
                (fragment as VideoSettingFragment).apply {
                    popBackOrFinish()
                }
            }

            else -> {
                (fragment as WifiSignalTestFragment).apply {
                    // Every action value not listed above, including negative ones, lands here.
                    popBackOrFinish()
                }
            }
        }




    }

}
