/*
 * Shows one device-share member's details: a header with the member's avatar and account name,
 * then the member's shared devices, optionally narrowed to the single device whose id is passed as
 * "filter_shared_device_sn". The member is looked up by the "dev_share_user" id in the
 * activity-scoped shareViewModel and kept in the fragment-scoped stateHolder. Pull-to-refresh asks
 * the view model to reload the member. The userInfoLiveData observer then replaces
 * stateHolder.userInfo and calls onViewReady to refill the list. Edit mode, check boxes,
 * select-all and the selected count are driven by selectDeleteModule, which is lateinit and
 * created in initView, so listeners and observers that read it need initView to have run first.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.bean.HeadUser
import com.valvodex.setting.bean.TuyaDevShareUserInfo
import com.valvodex.setting.databinding.FragmentTuyaDevShareDetailBinding
import com.valvodex.setting.viewmodel.TuyaDevShareViewModel
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.f
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

@Route
class TuyaDevShareDetailFragment : BaseFragment<FragmentTuyaDevShareDetailBinding>() {
    /**
     * Created in initView. Its view model's edit mode, select-all state and selected count drive
     * the check boxes, the edit icon and the remove button.
     */
    lateinit var selectDeleteModule: FgModuleSelectDelete
    val shareViewModel: TuyaDevShareViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike shareViewModel, which is shared with the activity and its
     * other pages.
     */
    val stateHolder: TuyaDevShareDetailStateHolder by viewModels()
    /**
     * Taken from the arguments in initView. It is compared with each device's devId, so when it is
     * set the page lists only that device.
     */
    var filterSharedDeviceSn: String? = null
    /**
     * Holds the member's full device count, not the filtered count. For example, with 3 shared
     * devices and a filter matching 1, it stays 3, so tvRemove removes only that device rather
     * than the member.
     */
    var deviceCount = 0


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaDevShareDetailBinding {
        // The binding gets the state holder so layout bindings can read userInfo, userName and
        // editable from it.
        val binding = FragmentTuyaDevShareDetailBinding.inflate(layoutInflater)
        binding.setStateHolder(stateHolder)
        return binding
    }

    override fun initListener() {
        mBinding.ivBack.clickWithTrigger {
            popBackOrFinish()
        }

        mBinding.ivAddDev.clickWithTrigger {
            // Loads the home's devices, then opens the add page with the member and its shared devices.
            lifecycleScope.launch {
                InitListenerCoroutine(this@TuyaDevShareDetailFragment)()
            }
        }

        mBinding.ivEdit.clickWithTrigger {
            // Turns on edit mode; the editModeLiveData observer then hides this icon and redraws
            // rows with check boxes.
            selectDeleteModule.selectDeleteVm.setCheckedState(true)
        }

        mBinding.tvRemove.clickWithTrigger {
            // With a device filter and more than one shared device only this device is removed,
            // otherwise the whole member is removed
            if (!filterSharedDeviceSn.isNullOrEmpty() && deviceCount > 1) {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.are_you_sure_you_want_to_remove_this_device))
                    setButtonStyle(CommonDialog.ButtonStyle.RED)
                    setNegativeButton(
                        getString(R.string.remove),
                        DialogActionClickListener(this@TuyaDevShareDetailFragment, 1)
                    )
                    setPositiveButton(
                        getString(R.string.cancel),
                        TuyaDevShareDismissListener(1)
                    )
                    setWhiteStyle()
                    widthRatio = 0.8f
                }.create().show()
            } else {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.sure_remove_member_desc))
                    setButtonStyle(CommonDialog.ButtonStyle.RED)
                    setNegativeButton(
                        getString(R.string.remove),
                        DialogActionClickListener(this@TuyaDevShareDetailFragment, 0)
                    )
                    setPositiveButton(
                        getString(R.string.cancel),
                        TuyaDevShareDismissListener(0)
                    )
                    setWhiteStyle()
                    widthRatio = 0.8f
                }.create().show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        selectDeleteModule = object : FgModuleSelectDelete(
            this@TuyaDevShareDetailFragment,
            getString(R.string.are_you_sure_you_want_to_remove_this_device)
        ) {}
        // Falls back to -1 when no member id is passed; a failed lookup leaves userInfo null, so
        // no header is added and a refresh only shows a toast.
        val memberId = arguments?.getLong("dev_share_user") ?: -1L
        shareViewModel.userInfoLiveData.value?.get(memberId)?.let {
            stateHolder.userInfo = it
        }

        mBinding.devShareDetailPage.onRefresh {
            val member = stateHolder.userInfo
            if (member != null) {
                shareViewModel.refreshMemberDevList(member.memberId)
            } else {
                // Ends the refresh as failed, since there is no member id to reload.
                mBinding.devShareDetailPage.finishRefresh(false)
                showToastMessage("MemberId is null")
            }
        }
        mBinding.devShareDetailPage.M(false)
        val recyclerView = mBinding.devShareDetailRv
        recyclerView.f(15)
        recyclerView.divider {
            e(resources.getColor(R.color.transparent))
            f(resources.getDimension(R.dimen.margin_45px).toInt(), true)
            b = true
            c = true
        }
        recyclerView.setup {
            addType<HeadUser>(HeadUserViewType)
            addType<String>(HeadDevicesViewType)
            addType<TuyaShareDev>(DeviceItemViewType)

            onBind {
                // The user's account, the devices' title and each device's name are bound first.
                BindHolderAction(this@TuyaDevShareDetailFragment)(this)
                // Check boxes are only shown in delete mode
                findView<View>(R.id.check_box).visibility =
                    if (selectDeleteModule.selectDeleteVm.editModeLiveData.value == true) View.VISIBLE else View.GONE
            }

            // Redraws the toggled row and publishes the new checked total, which enables or
            // disables tvRemove through selectedCountLiveData.
            onChecked { position, _, _ ->
                notifyItemChanged(position)
                selectDeleteModule.selectDeleteVm.selectedCountLive.postValue(checkedCount)
            }

            onClick(R.id.check_box) {
                // Taps on the check box are ignored outside edit mode, so nothing can be checked
                // while the boxes are hidden.
                if (selectDeleteModule.selectDeleteVm.editModeLiveData.value == true) {
                    checkedSwitch(modelPosition)
                }
            }
        }

        val member = stateHolder.userInfo
        // The header rows are added only when the member was found; device rows come later from
        // onViewReady.
        if (member != null) {
            val adapter = mBinding.devShareDetailRv.bindingAdapter
            adapter.c("")
            adapter.c(HeadUser(member.avatar ?: "", member.bsAccountName))
        }

        filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")
        // With a device filter, adding devices and the multi-select edit mode are both
        // unavailable.
        mBinding.ivAddDev.visibility = if (filterSharedDeviceSn.isNullOrEmpty()) View.VISIBLE else View.GONE
        mBinding.ivEdit.visibility = if (filterSharedDeviceSn.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            shareViewModel.removeShareDevFlow.collect { result ->
                hideLoadingDialog()
                // hideLoadingDialog runs here, not in removeDevice, so the dialog shown there
                // stays up until this flow emits. On success edit mode is left; on failure the
                // message is shown.
                if (result.success) {
                    selectDeleteModule.selectDeleteVm.setCheckedState(false)
                } else {
                    showToastMessage(result.message)
                }
            }
        }

        owner.observe(shareViewModel.userInfoLiveData) { data ->
            val tuyaDevShareUserInfo = stateHolder.userInfo ?: return@observe
            // The refresh ends and the list is rebuilt only when the new data still holds this
            // member.
            data[tuyaDevShareUserInfo.memberId]?.let {
                mBinding.devShareDetailPage.finishRefresh(true)
                stateHolder.userInfo = it
                onViewReady()
            }
        }

        owner.observe(selectDeleteModule.selectDeleteVm.editModeLiveData) { isEditable ->
            // The device rows' binding shows their check boxes while the page state is editable.
            stateHolder.editable.set(isEditable)
            // The edit icon stays hidden while editing, and whenever a device filter is set,
            // matching initView.
            mBinding.ivEdit.visibility =
                if (isEditable || !filterSharedDeviceSn.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A full redraw is needed because every row's check box visibility is set in onBind
            // from the edit mode.
            mBinding.devShareDetailRv.bindingAdapter.notifyDataSetChanged()
        }

        owner.observe(selectDeleteModule.selectDeleteVm.selectedCountLiveData) { selectCount ->
            mBinding.tvRemove.isEnabled = selectCount > 0
        }

        owner.observe(selectDeleteModule.selectDeleteVm.selectAllState) { isSelectAll ->
            mBinding.devShareDetailRv.bindingAdapter.checkedAll(isSelectAll == 1)
            selectDeleteModule.selectDeleteVm.selectedCountLive.postValue(mBinding.devShareDetailRv.bindingAdapter.checkedCount)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
        val devList = stateHolder.userInfo?.devList
        if (devList != null) {
            deviceCount = devList.size
            // Without a filter, every device is shown. With one, only devices whose devId equals
            // it are shown, usually zero or one.
            val showList = if (filterSharedDeviceSn.isNullOrEmpty()) devList else devList.filter { it.devId == filterSharedDeviceSn }
            deviceCount = devList.size
            if (showList.isEmpty()) {
                mBinding.devShareDetailPage.P()
            } else {
                mBinding.devShareDetailPage.O()
                mBinding.devShareDetailPage.addData(showList)
                // The title counts the shown devices, so a filtered page reads "(1)" even when the
                // member shares more.
                stateHolder.userName.set(getString(R.string.dev_share_member_title) + " (${showList.size})")
            }
        } else {
            mBinding.devShareDetailPage.P()
        }
    }

    override fun onDestroy() {
        // The module's observers are removed before the fragment itself is destroyed.
        selectDeleteModule.removeObservers()
        super.onDestroy()
    }

    /** Shown again (back from adding devices), the page reloads the member's list, as onHiddenChanged does for a shown page. */
    override fun onPageResume() {
        mBinding.devShareDetailPage.p()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reloads the member each time the page becomes visible again.
            mBinding.devShareDetailPage.p()
        }
    }

    suspend fun removeDevice(devList: ArrayList<TuyaShareDev>) {
        // An empty selection returns before the loading dialog is shown, so nothing is left to
        // hide.
        if (devList.isEmpty()) return
        // The dialog is hidden by the removeShareDevFlow collector, not in this method.
        showLoadingDialogDelayed(false)
        val member = stateHolder.userInfo
        if (member != null) {
            shareViewModel.ownerRemoveShareDevList(
                member.memberId,
                member.bsAccountName ?: "",
                devList
            )
        } else {
            showToastMessage("Member id is null")
        }
    }

    /**
     * Removes the whole member, passing every device row now in the list, waits for the result,
     * and on success leaves edit mode and closes the page.
     */
    suspend fun removeMember() {
        showLoadingDialogDelayed(false)
        val member = stateHolder.userInfo
        if (member != null) {
            val devList = ArrayList<TuyaShareDev>()
            mBinding.devShareDetailRv.models?.forEach {
                // Header rows (the HeadUser and String models) are skipped, so only device models
                // are sent.
                if (it is TuyaShareDev) {
                    devList.add(it)
                }
            }
            val result = shareViewModel.ownerDelShareUser(member.memberId, member.bsAccountName ?: "", devList)
            if (result.success) {
                selectDeleteModule.selectDeleteVm.setCheckedState(false)
                popBackOrFinish()
            } else {
                showToastMessage(result.message)
            }
        } else {
            showToastMessage("Member id is null")
        }
        // Runs on every path, whether the member was missing, the call failed or the call
        // succeeded, so the loading dialog is always hidden.
        hideLoadingDialog()
    }

    /**
     * Adds the current member to the shared detail state; it is replaced whenever a fresh copy of
     * the member arrives from userInfoLiveData.
     */
    open class TuyaDevShareDetailStateHolder : DevShareDetailStateHolder() {
        var userInfo: TuyaDevShareUserInfo? = null
    }

}
