/*
 * Shows the users that devices are shared with as a grid inside a refreshable page, narrowed to
 * one device serial when the "filter_shared_device_sn" argument is set. DevShareViewModel drives
 * it. A pull to refresh, or the fragment being shown again, calls getDevShareUserList.
 * userInfosView then delivers the list, which is filtered, stored in the state holder and bound to
 * the grid. shareResults ends the page's refresh and reports failures. userResults forces a redraw
 * of the rows.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentDevShareMainBinding
import com.valvodex.setting.databinding.ItemShareMainRvBinding
import com.valvodex.setting.viewmodel.DevShareViewModel
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

@Route(
    path = "fragment_dev_share_main"
)
class DevShareMainFragment : BaseFragment<FragmentDevShareMainBinding>() {

    /**
     * Null until initView reads the fragment arguments. It is forwarded unchanged to
     * filterShareUsers, the detail screen and the add screen.
     */
    private var filterSharedDeviceSn :String?= null

    /**
     * Kept in a ViewModel so the filtered list outlives view recreation. The same list instance
     * backs the grid's models and the copy sent to the add screen.
     */
    class DevShareMainStateHolder : ViewModel() {
        val sharedUsers = ArrayList<SharedUserInfo>()
    }

    private val devShareViewModel by viewModels<DevShareViewModel>()
    private val stateHolder by viewModels<DevShareMainStateHolder>()

    /**
     * Refetches only when the fragment goes from hidden to visible, not on its first display.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            devShareViewModel.getDevShareUserList(true)
        }
    }

    override fun loadData() {
        mBinding.devShareMainPage.K()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevShareMainBinding {
        return FragmentDevShareMainBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener(DevShareMainClickListener(this, 0))
        mBinding.titleText.clickWithTrigger {
            // The add screen opens only when this helper returns at least one device; otherwise a
            // dialog asks the user to add a device first.
            val is3rdAcPlantDevs = DevShareComFunc.get3rdAccountPlantDevs(getXmShareViewModel().getDeviceList())
            if (is3rdAcPlantDevs.isNotEmpty()){
                jumpWithBundle("fragment_dev_share_add_dev_without_account", Bundle().also{
                    // Each user is rebuilt with copy(), and every device is deepCopy'd. Changes
                    // made on the next screen therefore cannot alter the objects bound in this
                    // grid.
                    it.putParcelableArrayList(
                        "share_user_list", stateHolder.sharedUsers.mapTo(ArrayList()) { sharedUserInfo->
                            sharedUserInfo.copy(sharedDeviceList = sharedUserInfo.sharedDeviceList?.map { sharedDeviceInfo->
                                sharedDeviceInfo.deepCopy()
                            })
                        })
                    it.putString("filter_shared_device_sn",filterSharedDeviceSn)
                })
            }else{
                CommonDialog.Builder(requireContext(), lifecycle)
                        .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                        .setTitle(getString(R.string.pls_add_device_first))
                        .setNegativeButton(getString(R.string.add), DevShareDialogClickListener(this, 2))
                        .setPositiveButton(getString(R.string.cancel), XmDevShareDismissListener(2))
                        .setWhiteStyle()
                        .setWidthRatio(0.8f)
                        .create()
                        .show()
            }
        }
        mBinding.toolBar.setRightIconClickListener(DevShareMainClickListener(this, 1))
    }

    override fun initView(bundle: Bundle?) {
        mBinding.clHome.visibility = View.GONE
        mBinding.devShareMainPage.apply {
            showEmpty()
            N(false)
            M(false)

            // The loading dialog shown here is hidden by whichever of shareResults or
            // userInfosView emits next.
            onRefresh {
                showLoadingDialog(false)
                devShareViewModel.getDevShareUserList(true)
            }
        }
        mBinding.devShareMainRv.grid().divider {
            setDivider(1, true)
            setColor(resources.getColor(R.color.list_divider))
        }.setup {
            addType<SharedUserInfo>(R.layout.item_share_main_rv)
            onBind {
                val item = getBinding<ItemShareMainRvBinding>()
                val model = getModel<SharedUserInfo>()
                item.setSharedUserInfo(model)
                model.apply {
                    // The row label is built from countDevices() plus a localized suffix, for
                    // example "3 devices".
                    item.statusView.text =
                        "${this.countDevices()} ${resources.getString(R.string.devices)}"
                }
            }


            onFastClick(R.id.layout) {
                // Unlike the add path, the clicked model itself is passed without copying,
                // together with the current filter serial.
                jumpWithBundle("fragment_dev_share_detail", Bundle().also {
                    it.putParcelable(
                        "dev_share_user",
                        getModel<SharedUserInfo>()
                    )
                    it.putString("filter_shared_device_sn", filterSharedDeviceSn)
                })
            }
        }
        // Read after the adapter setup. This is fine because the click and bind lambdas read the
        // field only when they run, not when they are defined.
        filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")
        mBinding.toolBar.setRightIconResource(R.drawable.ic_protect_icon)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            devShareViewModel.shareResults.collect { userResult ->
                hideLoadingDialog()
                // finish(success) ends the page's refresh state either way. A toast with the
                // message is shown only on failure.
                if (!userResult.success) {
                    showToastMessage(userResult.message)
                    mBinding.devShareMainPage.finish(success = false)
                } else {
                    mBinding.devShareMainPage.finish(success = true)
                }
            }
        }
        owner.observeLiveData(devShareViewModel.userInfosView) {
            hideLoadingDialog()

            it?.let {
                // Users are filtered by serial, and then any user whose device list is null or
                // empty is dropped. For example, three users where one has no shared devices
                // produce two rows.
                val filtered = devShareViewModel.filterShareUsers(userId = null, sn = filterSharedDeviceSn, userList = it)
                val filteredWithinSharedDeviceList = filtered.filter { sharedUserInfo ->
                    sharedUserInfo.sharedDeviceList.isNullOrEmpty().not()
                }
                // Clearing and refilling keeps the same list instance, so anything already holding
                // that reference sees the new content.
                stateHolder.sharedUsers.clear()
                stateHolder.sharedUsers.addAll(filteredWithinSharedDeviceList)

                mBinding.devShareMainRv.models = stateHolder.sharedUsers
                // Switches between the empty and content states after each delivery, including
                // when the filter removes every user.
                if (stateHolder.sharedUsers.isEmpty()) {
                    mBinding.devShareMainPage.showEmpty()
                } else {
                    mBinding.devShareMainPage.showContent()
                }
            }
        }

        owner.lifecycleScope.launch {
            // Only successful results trigger a full adapter redraw of the current models. Failed
            // results are ignored here.
            devShareViewModel.userResults.collect { result ->
                if (result.success) {
                    mBinding.devShareMainRv.adapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
