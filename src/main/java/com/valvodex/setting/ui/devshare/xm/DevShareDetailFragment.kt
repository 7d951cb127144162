/*
 * Shows one shared user's devices in a list and lets the owner remove them in bulk or remove all
 * of them at once. Arguments supply the user and an optional device serial that decides whether
 * the add, edit and per-row toggle controls appear. Deletion comes from two places: the
 * select-delete module's delete event, which takes the checked rows, and the confirm dialog, which
 * takes every listed device. Both expand parents to include their children and pass through
 * removeDevice on an IO coroutine. The view model's user list and deletion flows feed back into
 * the refresh layout and helper handlers.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.bean.HeadUser
import com.valvodex.setting.databinding.FragmentDevShareDetailBinding
import com.valvodex.setting.databinding.ItemDevShareCommondRvBinding
import com.valvodex.setting.viewmodel.DevShareViewModel
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class DevShareDetailFragment : BaseFragment<FragmentDevShareDetailBinding>() {

    val devShareViewModel by viewModels<DevShareViewModel>()
    /**
     * Also handed to the layout binding in createBinding, so the layout and this fragment read the
     * same sharedUserInfo.
     */
    val stateHolder by viewModels<DevShareDetailStateHolder>()

    /**
     * Read from the arguments in initData and forwarded unchanged to the add screen; null and ""
     * both count as no filter in isFilterSnEmpty.
     */
    var filterSharedDeviceSn: String? = null
    /**
     * Assigned in initData through initSelectModule, so initLiveDataObserver and onDestroy throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var selectDeleteModule: FgModuleSelectDelete

    private fun initSelectModule() {
        // Anonymous subclass built with the confirm text shown when removing devices.
        selectDeleteModule = object : FgModuleSelectDelete(this, getString(R.string.remove_device_confirm)) {}
    }

    private fun initDeleteModeLiveData(owner: LifecycleOwner) {
        observeLiveData(owner, selectDeleteModule.selectDeleteVm.selectAllState) {
            // Only state 1 (all selected) checks every row.
            mBinding.devShareDetailRv.bindingAdapter.checkedAll(it == 1)
        }
        observeLiveData(owner, selectDeleteModule.selectDeleteVm.editModeLiveData) {
            switchEditMode(it)
        }
        observeLiveData(owner, selectDeleteModule.selectDeleteVm.deleteEvent) {
            // Checked devices are removed together with their child devices
            val list = ArrayList<SharedDeviceInfo>()
            // Example: two checked devices, one with three children, give a list of five entries;
            // a null child list adds nothing.
            mBinding.devShareDetailRv.bindingAdapter.getCheckedModels<SharedDeviceInfo>().forEach { info ->
                list.add(info)
                list.addAll(info.sharedChildList ?: emptyList())
            }
            // The lookup of checked models happens here on the caller's thread; only the removal
            // call moves to IO.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                removeDevice(list)
            }
        }
    }

    private fun switchEditMode(it: Boolean?) {
        // A null edit-mode value is treated as false for both the adapter's toggle mode and the
        // delete-mode helper.
        mBinding.devShareDetailRv.bindingAdapter.toggleMode = it ?: false
        DeleteModeToggle(this).invoke(it ?: false)
    }

    private fun initNetLiveData(owner: LifecycleOwner) {
        observeLiveData(owner, devShareViewModel.userInfosView) {
            // Each new user list ends the refresh layout's current refresh before the handler
            // receives it.
            mBinding.refreshLayout.finish()
            SharedUsersHandler(this@DevShareDetailFragment).invoke(it)
        }
        owner.lifecycleScope.launch {
            ShareResultsCollector(this@DevShareDetailFragment).collectShareResults()
        }
        owner.lifecycleScope.launch {
            // collectLatest keeps only the newest emission, so a burst of deletion states
            // collapses to one p() call.
            devShareViewModel.awaitDelStateView.collectLatest {
                mBinding.refreshLayout.p()
            }
        }
    }

    override fun onDestroy() {
        // The module's observers are removed before super.onDestroy runs.
        selectDeleteModule.removeObservers()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is shown again, making the same p() call that follows a
        // deletion.
        if (!hidden) {
            mBinding.refreshLayout.p()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevShareDetailBinding {
        return FragmentDevShareDetailBinding.inflate(layoutInflater).apply {
            this.setStateHolder(this@DevShareDetailFragment.stateHolder)
        }
    }

    override fun initView() {
        mBinding.deleteIcon.clickWithTrigger {
            popBackOrFinish()
        }
        mBinding.ivAddDev.clickWithTrigger {
            shareDeviceAction()
        }
        mBinding.ivEdit.clickWithTrigger {
            selectDeleteModule.selectDeleteVm.setCheckedState(true)
        }
        mBinding.submitButton.clickWithTrigger {
            val buttonStyle = CommonDialog.ButtonStyle.RED
            // Only the title differs between the two dialogs: member removal when no serial filter
            // is set, device removal otherwise. Both confirm through delShareUser.
            if (isFilterSnEmpty()) {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setButtonStyle(buttonStyle)
                    setTitle(getString(R.string.sure_remove_member_desc))
                    // The negative slot carries the red Remove action and the positive slot
                    // carries Cancel.
                    setNegativeButton(getString(R.string.remove)) { dialog, _ ->
                        dialog?.dismiss()
                        delShareUser()
                    }
                    setPositiveButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    setWhiteStyle()
                    widthRatio = 0.8f
                }.create().show()
            } else {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.remove_device_confirm))
                    setButtonStyle(buttonStyle)
                    setNegativeButton(getString(R.string.remove)) { dialog, _ ->
                        dialog?.dismiss()
                        delShareUser()
                    }
                    setPositiveButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    setWhiteStyle()
                    widthRatio = 0.8f
                }.create().show()
            }
        }
    }

    /** Opens the add screen with this user's shared devices. */
    fun shareDeviceAction() {
        val bundle = Bundle()
        val list = ArrayList<SharedDeviceInfo>()
        // forEach returns Unit, so the also block runs whenever sharedDeviceList is non-null, even
        // if empty; with no list the key is left out of the bundle.
        stateHolder.sharedUserInfo?.sharedDeviceList?.forEach {
            // Deep copies keep the add screen's edits off the objects this list displays.
            list.add(it.deepCopy())
        }?.also {
            bundle.putParcelableArrayList("dev_share_add_dev_owner_already_shared_devs", list)
        }
        stateHolder.sharedUserInfo?.userId?.also {
            bundle.putString("dev_share_add_dev_target_account", it)
        }
        bundle.putString("filter_shared_device_sn", filterSharedDeviceSn)
        jumpWithBundle("fragment_dev_share_add_dev_has_account", bundle)
    }

    override fun initData(bundle: Bundle?) {
        // Must come first: selectDeleteModule is lateinit and the observers set up later read it.
        initSelectModule()
        stateHolder.sharedUserInfo = arguments?.getParcelable("dev_share_user")
        filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")

        mBinding.refreshLayout.onRefresh { devShareViewModel.getDevShareUserList(false) }
        mBinding.refreshLayout.M(false)
        mBinding.devShareDetailRv.linear().divider {
            e(resources.getColor(R.color.transparent))
            setDivider(resources.getDimension(R.dimen.d_dp_12).toInt(), true)
            b = true
            c = true
        }.setup {
            // Model types map to row layouts: HeadUser and String for the header rows,
            // SharedDeviceInfo for device rows.
            addType<HeadUser>(UserHeadViewType)
            addType<String>(DevicesHeadViewType)

            addType<SharedDeviceInfo>(SharedDeviceViewType)
            onBind(DevShareDetailOnBind(this@DevShareDetailFragment, this))
            // A device row's check (shown in edit mode) selects the row with its children: the count and Delete
            // follow, and the adapter's check, which Delete removes, keeps in step.
            onCreate { viewType ->
                if (viewType == R.layout.item_dev_share_commond_rv) {
                    val select = DevShareDetailItemSelect(this@DevShareDetailFragment, this@setup)
                    getBinding<ItemDevShareCommondRvBinding>().secondCheckBox.setOnClickListener {
                        select(this, viewType)
                        // The adapter's check is set from the model's isSelect after the select
                        // helper has run, so both agree on the row state.
                        this@setup.setChecked(layoutPosition, getModel<SharedDeviceInfo>().isSelect)
                    }
                }
            }
            // Redraws only the changed row so its check mark follows the adapter state.
            onChecked { position, _, _ ->
                notifyItemChanged(position)
            }

            // The device-icon handling is registered only when there is no serial filter or the
            // filtered device is a station. Even then, it acts only while toggle mode is on.
            if (isFilterSnEmpty() || isStationDevice()) {
                s(R.id.device_icon) {
                    if (toggleMode) {
                        checkedSwitch(modelPosition)
                    }
                }
            }
        }
        // Same condition as the row toggle. Example: filterSharedDeviceSn = "" makes
        // isFilterSnEmpty true, so both icons show.
        mBinding.ivAddDev.visibility = if (isFilterSnEmpty() || isStationDevice() ) View.VISIBLE else View.GONE
        mBinding.ivEdit.visibility = if (isFilterSnEmpty() || isStationDevice() ) View.VISIBLE else View.GONE
    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
        initDeleteModeLiveData(owner)
        initNetLiveData(owner)
    }

    override fun initObserver(owner: LifecycleOwner) {
    }

    /**
     * True for null and for ""; false for any non-empty serial.
     */
    private fun isFilterSnEmpty() = filterSharedDeviceSn?.isEmpty() ?: true

    private fun isStationDevice(): Boolean {
        // No serial, or a serial the repository cannot resolve, counts as not a station.
        val sn = filterSharedDeviceSn ?: return false
        return XmDevRepository.findXmDevice(sn)?.deviceInfo?.isStation() ?: false
    }

    internal fun getSharedDeviceCount(): Int {
        // Returns 0 when no shared user was passed in.
        return stateHolder.sharedUserInfo?.countDevices() ?: 0
    }

    override fun onViewReady() {
        stateHolder.sharedUserInfo?.uuid?.let {
            val del = mutableListOf(it)
            showLoadingDialog()
        }
        stateHolder.sharedUserInfo?.apply {
            // The empty string and the HeadUser match the String and HeadUser row types registered
            // in initData; a null avatar or userId becomes "".
            BindingAdapter.c(mBinding.devShareDetailRv.bindingAdapter, "")
            BindingAdapter.c(mBinding.devShareDetailRv.bindingAdapter, HeadUser(avatar ?: "", userId ?: ""))
            sharedDeviceList?.forEach { sharedDevice ->
                sharedDevice.deviceInfo = XmDevRepository.findXmDevice(sharedDevice.shareInfo.sn)
                sharedDevice.sharedChildList?.forEach {
                    it.deviceInfo = XmDevRepository.findChildDevice(it.shareInfo.sn)
                }
            }
        }
        mBinding.refreshLayout.K()
    }

    private suspend fun removeDevice(sharedDeviceList: ArrayList<SharedDeviceInfo>) {
        // An empty list returns before the loading dialog appears, so nothing is requested.
        if (sharedDeviceList.isEmpty()) {
            return
        }
        // Called from an IO coroutine: the dialog shows on the main thread.
        withContext(Dispatchers.Main) { showLoadingDialog() }
        // A missing userId is sent as "".
        devShareViewModel.requestDelShareDevList(stateHolder.sharedUserInfo?.userId ?: "", sharedDeviceList, false)

        withContext(Dispatchers.Main) {
            // Afterwards the checked state is turned off and p() is called on the main thread, as
            // view calls require.
            selectDeleteModule.selectDeleteVm.setCheckedState(false)
            mBinding.refreshLayout.p()
        }
    }

    fun delShareUser() {
        // Every listed device is removed together with its child devices
        val list = ArrayList<SharedDeviceInfo>()
        // Non-device models such as the header rows are skipped by the safe cast, so only
        // SharedDeviceInfo entries and their children are collected.
        mBinding.devShareDetailRv.models?.forEach { mapData ->
            (mapData as? SharedDeviceInfo)?.let {
                list.add(it)
                list.addAll(it.sharedChildList ?: emptyList())
            }
        }
        // Uses the fragment's own lifecycleScope, while the delete-event path uses the observer
        // owner's scope.
        lifecycleScope.launch(Dispatchers.IO) {
            removeDevice(list)
        }
    }

}
