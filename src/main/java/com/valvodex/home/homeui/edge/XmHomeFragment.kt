/*
 * Hosts a bottom tab bar of five sub-pages and keeps it in step with the shared home tab value
 * both ways: tapping a tab posts the matching HomeTab, and a posted HomeTab selects the tab at its
 * ordinal. On each page resume it asks the activity-scoped view model for user visit data. When a
 * visit card arrives while the fragment is visible, it reports state 2, shows a dialog, and
 * reports 3 or 1 from the confirm or cancel button. On a device refresh for XM homes it reloads
 * devices on the IO dispatcher, sets result callbacks on the main dispatcher, then hands the
 * result to them.
 */
package com.valvodex.home.homeui.edge

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.R
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.homeui.EmptyFragment
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DevCountryCodeUtil
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.SharedViewModel.Companion.HomeTab
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.NavigateTabBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class XmHomeFragment: BasePlatfromHomeFragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    /**
     * Scoped to the hosting activity, so other fragments of that activity that request
     * XmHomeViewModel this way get the same instance and its userVisitData.
     */
    internal val viewModel: XmHomeViewModel by activityViewModels()

    /**
     * A plain ViewModel whose pageState is a mutable var, kept for as long as the store that
     * created it lives.
     */
    open class BaseHomeStateHolder: ViewModel() {
        var pageState = State("", true)
    }

    /**
     * Created in this fragment's own viewModelStore rather than the activity's, so each
     * XmHomeFragment instance gets its own holder, kept across configuration changes.
     */
    private val stateHolder: BaseHomeStateHolder by createViewModelLazy(
        BaseHomeStateHolder::class,
        { viewModelStore }
    )

    /**
     * Adds five tabs in a fixed order (home, events, security, server, edge), all with the same i;
     * the observer in initViewObservers selects tabs by index 0 to 4, so it relies on this order
     * matching the HomeTab ordinals.
     */
    override fun setContentLayout(i: Int) {
        binding.tabBar.addTab(
            SubHomeFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.sub_home_default,
                R.drawable.sub_home_selected,
                context?.getString(R.string.home)
            ),
            i
        )
        binding.tabBar.addTab(
            SubEventsFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.sub_events_default,
                R.drawable.sub_events_selected,
                context?.getString(R.string.events)
            ),
            i
        )
        binding.tabBar.addTab(
            SubSecurityFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.sub_security_default,
                R.drawable.sub_security_selected,
                context?.getString(R.string.security)
            ),
            i
        )
        // The server tab is backed by EmptyFragment, and the listener below tells it apart by that
        // class alone.
        binding.tabBar.addTab(
            EmptyFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.sub_server_default,
                R.drawable.sub_server_selected,
                context?.getString(R.string.server)
            ),
            i
        )
        binding.tabBar.addTab(
            SubEdgeFragment::class.java,
            NavigateTabBar.TabParam(
                R.drawable.sub_edge_default,
                R.drawable.sub_edge_selected,
                context?.getString(R.string.edge)
            ),
            i
        )
        // Maps the selected tab's fragment class to a HomeTab with postValue, so observers get it
        // later on the main thread rather than during this call; a null holder or an unknown class
        // posts nothing.
        binding.tabBar.tabSelectListener = (object : NavigateTabBar.OnTabSelectedListener {

            override fun onTabSelected(holder: NavigateTabBar.ViewHolder?) {
                val e = holder?.fragmentClass
                if (e == SubHomeFragment::class.java) {
                    sharedViewModel.homeTabLiveData.postValue(HomeTab.Home)
                } else if (e == SubEventsFragment::class.java) {
                    sharedViewModel.homeTabLiveData.postValue(HomeTab.Events)
                } else if (e == SubSecurityFragment::class.java) {
                    sharedViewModel.homeTabLiveData.postValue(HomeTab.Security)
                } else if (e == EmptyFragment::class.java) {
                    sharedViewModel.homeTabLiveData.postValue(HomeTab.Server)
                } else if (e == SubEdgeFragment::class.java) {
                    // The edge tab posts HomeTab.Account.
                    sharedViewModel.homeTabLiveData.postValue(HomeTab.Account)
                }
            }
        })
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Shows the class's simple name, XmHomeFragment, in the text view.
        binding.textView.text = XmHomeFragment::class.simpleName
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(sharedViewModel.homeTabLiveData) {
            // A null tab gives -1, which fails the range check; a value with ordinal 2 sets and
            // selects the tab at index 2.
            val index = it?.ordinal ?: -1
            if (index in 0..4) {
                binding.tabBar.setDefaultSelectedTab(index)
                binding.tabBar.selectTab(index)
            }
        }
        owner.observe(viewModel.userVisitData) {
            AppLog.log(Log.DEBUG, TAG, "user visit: $it")
            // Skips records without a visitCardId and any that arrive while the fragment is
            // hidden.
            if (it?.visitCardId != null && !isHidden) {
                // Reports state 2 just before the dialog is shown; the buttons later report 3 for
                // confirm or 1 for cancel for the same card id.
                viewModel.updateVisitState(2, it.visitCardId ?: 0)
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                builder.icon = builder.context.getDrawable(R.drawable.ic_user_visit)
                // Missing text falls back to empty strings for the message and both button labels.
                builder.message = it.desStr ?: ""
                builder.setConfirmButton(it.buttonStr ?: "") { dialog, which ->
                    viewModel.updateVisitState(3, it.visitCardId ?: 0)
                }
                builder.setCancelButton(it.buttonCancelStr ?: "") { dialog, which ->
                    viewModel.updateVisitState(1, it.visitCardId ?: 0)
                }
                builder.create().show()
            }
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Requests visit data on every page resume, so the observer above may show a dialog each
        // time the page comes back.
        viewModel.getUserVisitData()
    }

    /**
     * Returns false on every back press and does no handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDataRefresh(type: SharedViewModel.RefreshType) {
        val home = sharedViewModel.getCurrentHome()
        val homeType: HomeType? = home?.homeType
        // Only device refreshes for XM or ShareDevXM homes reload anything; other refresh types
        // and home types, including no current home, return without work.
        if (type == SharedViewModel.RefreshType.REFRESH_DEV && (homeType == HomeType.XM || homeType == HomeType.ShareDevXM)) {
            AppLog.debug("刷新讯美设备：${sharedViewModel.getCurrentHome()?.homeName}")
            lifecycleScope.launch(Dispatchers.IO) {
                val result = xmShareViewModel
                    .devUseCase
                    .refreshXmDevs()
                val builder = ResultBuilder<BindDeviceListBean>()
                // Only the assignment of the callbacks runs on the main dispatcher; the calls
                // below run after withContext returns, back on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    builder.onSuccess = {
                        it?.device_list?.let {
                            // A non-null device list is passed in a WeakReference; a null response
                            // or list skips this.
                            DevCountryCodeUtil.dispatchCountryCodeOnce(
                                WeakReference(
                                    it
                                )
                            )
                        }
                    }
                    builder.onFailed = { _, msg ->
                        msg?.let {
                            showToastMessage(it)
                        }
                    }
                }
                // Hand the request result to the callbacks registered above
                if (result.isSuccess) {
                    builder.onSuccess.invoke(result.data)
                } else if (result.timeout && builder.onTimeout != null) {
                    builder.onTimeout?.invoke(result.message)
                } else {
                    builder.onFailed.invoke(result.code, result.message)
                }
                // onComplete runs after whichever branch was taken.
                builder.onComplete.invoke()
            }
        }
    }

}
