/*
 * Hosts the Tuya home screen: it fills a tab bar with five sub-screens and keeps the selected tab
 * in step with the shared view model's home-tab LiveData in both directions. A device refresh
 * request for a Tuya or Tuya-share home records that home's id, and later device events reuse the
 * id to refresh only that home. When the view is ready, the fragment asks its own view model for
 * user-visit data, and any result it observes may open a visit dialog. The stop time from onStop
 * is compared in onStart, so that special hardware devices are deleted after a long time in the
 * background.
 */
package com.valvodex.home.homeui.tuya

import android.util.Log
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentPlatformHomeBinding
import com.valvodex.home.homeui.EmptyFragment
import com.valvodex.home.homeui.tuya.viewmodel.TuyaHomeViewModel
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.router.AccountRouter
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.NavigateTabBar
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingHardwarePlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TuyaHomeFragment : BasePlatfromHomeFragment() {
    companion object {
        /**
         * Casts the base class's binding to the platform-home binding type; the `as` cast throws
         * if the binding is of any other type.
         */
        fun TuyaHomeFragment.getBinding(): FragmentPlatformHomeBinding {
            return this.binding as FragmentPlatformHomeBinding
        }
    }

    internal val tuyaViewModel: TuyaHomeViewModel by viewModels()
    /**
     * Set only by a REFRESH_DEV request for a Tuya or Tuya-share home, cleared in onDestroyView,
     * and read by refreshCurHomeDevice to pick the home to refresh.
     */
    var currentHomeId: String? = null

    override fun onDataRefresh(type: SharedViewModel.RefreshType) {
        when (type) {
            SharedViewModel.RefreshType.REFRESH_DEV -> {
                // 刷新设备
                val home = getSharedViewModel().getCurrentHome()
                // The type checks take the nullable homeType, and the later null check lets `home`
                // be used as non-null inside the block.
                if ((HomeType.isTuya(home?.homeType) || HomeType.isTuyaShare(home?.homeType)) && home != null) {
                    AppLog.log(Log.DEBUG, TAG, "updateDevice: ${home.homeName}(${home.homeId})")
                    currentHomeId = home.homeId
                    getTuyaShareViewModel().refreshHomeDevice(home)
                }
            }
            else -> {
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Starts the visit-data request whose result reaches the userVisitData observer set up in
        // initViewObservers.
        tuyaViewModel.fetchUserVisitData()
        getTuyaShareViewModel().checkStreamServiceDevices(
            getSharedViewModel().getHomes().toMutableList()
        )
    }

    /**
     * The order of these addTab calls fixes the tab indices 0 to 4 that the homeTabLiveData
     * observer selects, so reordering them changes which screen each HomeTab opens.
     */
    override fun setContentLayout(containerId: Int) {
        binding.tabBar.addTab(
            TuyaSubHomeFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.home_tab_tuya_unselect,
                R.drawable.home_tab_tuya_select,
                getContext()?.getString(R.string.home)
            ),
            containerId
        )
        binding.tabBar.addTab(
            TuyaSubEventFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.home_tab_event_unselect,
                R.drawable.home_tab_event_select,
                getContext()?.getString(R.string.event)
            ),
            containerId
        )
        binding.tabBar.addTab(
            TuyaSubSecurityFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.home_tab_security_unselect,
                R.drawable.home_tab_security_select,
                getContext()?.getString(R.string.security)
            ),
            containerId
        )
        // The Server tab shows an empty placeholder fragment.
        binding.tabBar.addTab(
            EmptyFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.home_tab_server_unselect,
                R.drawable.home_tab_server_select,
                getContext()?.getString(R.string.util)
            ),
            containerId
        )
        binding.tabBar.addTab(
            SubEdgeFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.home_tab_bluetooth_unselect,
                R.drawable.home_tab_bluetooth_select,
                getContext()?.getString(R.string.edge)
            ),
            containerId
        )

        // Posts the HomeTab that matches the chosen fragment class; SubEdgeFragment maps to
        // Account. The observer in initViewObservers then selects the same index again, and
        // because postValue is asynchronous that happens on a later main-thread pass.
        binding.tabBar.tabSelectListener = NavigateTabBar.OnTabSelectedListener { tabHost ->
            if (tabHost?.fragmentClass == TuyaSubHomeFragment::class.java) {
                getSharedViewModel().homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Home)
            } else if (tabHost?.fragmentClass == TuyaSubEventFragment::class.java) {
                getSharedViewModel().homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Events)
            } else if (tabHost?.fragmentClass == TuyaSubSecurityFragment::class.java) {
                getSharedViewModel().homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Security)
            } else if (tabHost?.fragmentClass == EmptyFragment::class.java) {
                getSharedViewModel().homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Server)
            } else if (tabHost?.fragmentClass == SubEdgeFragment::class.java) {
                getSharedViewModel().homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Account)
            }
        }
    }

    /**
     * Returning false leaves the back press unhandled by this fragment.
     */
    override fun onBackPressed(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
        currentHomeId = null
    }

    /**
     * Null until the first onStop, so the first onStart never deletes devices.
     */
    private var stopTimeMillis: Long? = null

    override fun onStart() {
        super.onStart()
        val stopTime = stopTimeMillis

        // The value counts seconds: TimeUnit.SECONDS turns 30 into 30000 ms. For example, a stop
        // at uptime 100000 and a start at 131000 give 31000, which is over 30000, so the devices
        // are deleted. uptimeMillis pauses during deep sleep, so sleep time is not counted.
        val HARDWARE_DEVICE_KEEP_ALIVE_MILLIS = 30L
        if (stopTime != null && SystemClock.uptimeMillis() - stopTime > TimeUnit.SECONDS.toMillis(
                HARDWARE_DEVICE_KEEP_ALIVE_MILLIS
            )
        ) {
            // 首页切换到前台超过指定的时间，将以前所有的特殊设备进行删除
            AppLog.log(Log.DEBUG, TAG, "back to foreground, delete all hgw")
            // The hardware instance is looked up from the plugin service each time this branch
            // runs; no reference is kept.
            val instance =
                PluginManager.service(IThingHardwarePlugin::class.java).hardwareInstance
            instance.deleteAllDev()
        }
    }

    override fun onStop() {
        super.onStop()
        // Records the moment of going to the background with the same clock that onStart reads.
        stopTimeMillis = SystemClock.uptimeMillis()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Shows the class's simple name, "TuyaHomeFragment", in the binding's text view.
        binding.textView.text = TuyaHomeFragment::class.simpleName
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Maps each HomeTab back to the index it got in setContentLayout, both setting it as the
        // default and selecting it; any other value is ignored.
        owner.observe(getSharedViewModel().homeTabLiveData) {
            when (it) {
                SharedViewModel.Companion.HomeTab.Home -> {
                    binding.tabBar.setDefaultSelectedTab(0)
                    binding.tabBar.selectTab(0)
                }
                SharedViewModel.Companion.HomeTab.Events -> {
                    binding.tabBar.setDefaultSelectedTab(1)
                    binding.tabBar.selectTab(1)
                }
                SharedViewModel.Companion.HomeTab.Security -> {
                    binding.tabBar.setDefaultSelectedTab(2)
                    binding.tabBar.selectTab(2)
                }
                SharedViewModel.Companion.HomeTab.Server -> {
                    binding.tabBar.setDefaultSelectedTab(3)
                    binding.tabBar.selectTab(3)
                }
                SharedViewModel.Companion.HomeTab.Account -> {
                    binding.tabBar.setDefaultSelectedTab(4)
                    binding.tabBar.selectTab(4)
                }
                else -> {}
            }
        }


        // The dialog opens only when the visit data carries a card id and this fragment is not
        // hidden; visit state 2 is sent for the card as soon as the dialog is built.
        owner.observe(tuyaViewModel.userVisitData) {
            //弹出回访dialog
            AppLog.log(Log.DEBUG, TAG, "user visit: $it")
            if (it?.visitCardId != null && !isHidden) {
                tuyaViewModel.updateVisitState(2, it.visitCardId ?: 0L)
                val commonDialog = CommonDialog.Builder(requireContext(), lifecycle).apply {
                    icon = context.getDrawable(R.drawable.home_visit_note)
                    message = it.desStr ?: ""
                    setNegativeButton(it.buttonStr ?: "", object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog, index: Int) {
                            // With commentStatus 1, state 3 is sent and the visit object is passed
                            // to the visit route along with the point value "4"; otherwise state 1
                            // is sent and the route opens with no extras.
                            if (it.commentStatus == 1) {
                                tuyaViewModel.updateVisitState(3, it.visitCardId ?: 0L)
                                ARouter.getInstance().build(AccountRouter.ACCOUNT_USER_VISIT)
                                    .withObject(
                                        "ISVROUTE",
                                        it
                                    )
                                    .withObject("USER_VISIT_POINT", "4")//问卷
                                    .navigation()
                            } else {
                                tuyaViewModel.updateVisitState(1, it.visitCardId ?: 0L)
                                ARouter.getInstance().build(AccountRouter.ACCOUNT_USER_VISIT)
                                    .navigation()
                            }
                            dialog.dismiss()
                        }
                    })
                    // The positive button uses the cancel label, sends visit state 4 and only
                    // dismisses the dialog.
                    setPositiveButton(it.buttonCancelStr ?: "", object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog, index: Int) {
                            tuyaViewModel.updateVisitState(4, it.visitCardId ?: 0L)
                            dialog.dismiss()
                        }
                    })
                }.create()
                commonDialog.show()
            }

        }
        // Collected in the owner's lifecycleScope on the main thread, so collection stops when
        // that owner is destroyed; each emitted device event refreshes only the current home.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            tuyaViewModel.deviceEvents.collect {
                AppLog.log(Log.DEBUG, this@TuyaHomeFragment.TAG, "receive refresh home even from device: $it")
                refreshCurHomeDevice()
            }
        }

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * Uses the id recorded by onDataRefresh. If no REFRESH_DEV has set it, or the shared view
     * model has no home for it, getHomeById yields null and nothing is refreshed.
     */
    private fun refreshCurHomeDevice() {
        // 只刷新当前家庭的设备
        AppLog.log(Log.DEBUG, TAG, "refreshCurHomeDevice")
        getSharedViewModel().getHomeById(currentHomeId)?.let {
            getTuyaShareViewModel().refreshHomeDevice(it)
        }
    }

}
