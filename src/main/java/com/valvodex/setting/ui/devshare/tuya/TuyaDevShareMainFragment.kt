/*
 * Shows the users who share devices of one selected home and lets the owner switch homes, open a
 * user's details or start sharing more devices. onViewReady, onHiddenChanged and a tap in the home
 * sheet all set viewModel.currentHome and call applySelectedHome. That method copies the home into
 * stateHolder.homeState and requests the user list. The list arrives through userInfoLiveData, may
 * be cut down by filterSharedDeviceSn and is then bound to devShareMainRv. Tapping the title loads
 * the home's devices off the main thread and then either opens a dialog or goes to the add screen.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LimitPeekBottomSheetDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.bean.TuyaDevShareUserInfo
import com.valvodex.setting.databinding.DialogTuyaDevShareHomeSheetBinding
import com.valvodex.setting.databinding.FragmentDevShareMainBinding
import com.valvodex.setting.databinding.ItemBottomHomeListBinding
import com.valvodex.setting.databinding.ItemTuyaShareMainRvBinding
import com.valvodex.setting.viewmodel.TuyaDevShareViewModel
import com.drake.brv.utils.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class TuyaDevShareMainFragment : BaseFragment<FragmentDevShareMainBinding>() {
    companion object {
        const val defaultFilterFlag = 0
    }

    /**
     * Scoped to the activity, so currentHome and its LiveData outlive this fragment and are shared
     * with the screens it opens.
     */
    private val viewModel: TuyaDevShareViewModel by activityViewModels()
    /**
     * Scoped to this fragment only. Its homeState drives the home name label and is bound into
     * each row of the home sheet.
     */
    private val stateHolder by viewModels<TuyaDevShareMainStateHolder>()
    /**
     * Created on the first tap of clHome and reused on later taps. It is dismissed when the
     * fragment is hidden or destroyed.
     */
    var bottomSheetDialog: LimitPeekBottomSheetDialog? = null
    /**
     * Assigned together with bottomSheetDialog, so it is set whenever the dialog exists.
     */
    private var homeSheetBinding: DialogTuyaDevShareHomeSheetBinding? = null

    /**
     * Read from the arguments in initView. When it is non-empty, the home selector is hidden and
     * only users sharing this device are listed. The value is also passed on to the detail and add
     * screens.
     */
    private var filterSharedDeviceSn: String? = null

    /**
     * homeState starts as an empty BsHome, so the label shows that home's name until a real home
     * is applied.
     */
    open class TuyaDevShareMainStateHolder : ViewModel() {
        //家庭信息
        @JvmField
        val homeState = State<BsHome>(BsHome(), false, false)
    }

    override fun onViewReady() {
        // Falls back to the empty page when there is no current home. Otherwise a non-Tuya or
        // not-owned current home is swapped for the first Tuya home the user owns, so the page
        // always works on an owned Tuya home.
        var checkHome = getSharedViewModel().getCurrentHome()
        if (checkHome == null) {
            mBinding.devShareMainPage.P()
            return
        }
        // isOwner() is compared with true, so a null result counts as not owned.
        if (!HomeType.isTuya(checkHome.homeType) || checkHome.isOwner() != true) {
            val tuyaHomeList =
                getSharedViewModel().getHomes().filter { HomeType.isTuya(it.homeType) && it.isOwner() == true }
            if (tuyaHomeList.isNullOrEmpty()) {
                mBinding.devShareMainPage.P()
                return
            }
            showLoadingDialog2(false)
            // first() cannot throw here because the empty case returned above.
            viewModel.currentHome = tuyaHomeList.first()
            applySelectedHome()
        } else {
            showLoadingDialog2(false)
            viewModel.currentHome = checkHome
            applySelectedHome()
        }
    }

    /**
     * The homeState update shows the new name through the observer in initViewLiveDataObserver.
     * The loading dialog shown here is hidden when the user list or a message arrives. If
     * currentHome is null, homeState keeps its previous home but the request is still sent.
     */
    private fun applySelectedHome() {
        showLoadingDialog2(false)
        viewModel.currentHome?.let { CurrentHome ->
            stateHolder.homeState.set(CurrentHome)
        }
        viewModel.requestUserList()
    }

    /**
     * These LiveData belong to the activity-scoped model, so they are cleared here. A later
     * instance of this fragment would otherwise start from this home's lists.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomSheetDialog?.dismiss()
        viewModel.userInfoLiveData.clear()
        viewModel.homeDevListLiveData.clear()
    }

    /**
     * With show/hide transactions the view is kept, so coming back reloads the list from the
     * current value of the shared currentHome.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            bottomSheetDialog?.dismiss()
            return
        }
        applySelectedHome()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDevShareMainBinding {
        // Inflates with the fragment's own inflater and attaches to no container; the container
        // argument is not used.
        return FragmentDevShareMainBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding.clHome.clickWithTrigger {
            val dialog = bottomSheetDialog
            if (dialog != null) {
                dialog.show()
                // Rebuilt from getHomes() on every open, with the same owned-home filter as
                // onViewReady, so the sheet follows changes to the home list.
                homeSheetBinding?.recyclerView?.h(
                    getSharedViewModel().getHomes()
                        .filter { HomeType.isTuya(it.homeType) && it.isOwner() == true }
                        .toMutableList()
                )
            } else {
                bottomSheetDialog = LimitPeekBottomSheetDialog(requireContext())
                homeSheetBinding = DialogTuyaDevShareHomeSheetBinding.inflate(layoutInflater, null, false)
                bottomSheetDialog?.setCanceledOnTouchOutside(true)
                bottomSheetDialog?.setOnShowListener(BottomSheetShowListener(this))

                homeSheetBinding?.recyclerView?.let { rv ->
                    rv.linear()
                    rv.divider {
                        setDivider(
                            resources.getDimensionPixelSize(R.dimen.base_dimen_value_20),
                            false
                        )
                        setColor(resources.getColor(R.color.text_normal))
                        setMargin(resources.getDimensionPixelSize(R.dimen.base_dimen_value_20))
                        b = false
                        c = false
                    }
                    rv.setup {
                        addType<BsHome>(R.layout.item_bottom_home_list)

                        onBind {
                            val binding = getBinding<ItemBottomHomeListBinding>()
                            binding.setHome(getModel<BsHome>())
                            // Every row gets the same holder, so the rows read one shared
                            // selected-home state.
                            binding.setStateHolder(stateHolder)
                            binding.tvName.text = getModel<BsHome>().homeName
                        }

                        // A row tap switches the shared current home, reloads the users and closes
                        // the sheet.
                        onFastClick(R.id.layout_home_item) {
                            getModel<BsHome>().run {
                                viewModel.currentHome = this
                                applySelectedHome()
                                bottomSheetDialog?.dismiss()
                            }
                        }
                    }
                }
                // Data is set only after setup, so the BsHome item type is registered before the
                // rows are bound.
                homeSheetBinding?.recyclerView?.h(
                    getSharedViewModel().getHomes()
                        .filter { HomeType.isTuya(it.homeType) && it.isOwner() == true }
                        .toMutableList()
                )
                // Content must be set before the first show().
                homeSheetBinding?.root?.let {
                    bottomSheetDialog?.setContentView(it)
                }
                bottomSheetDialog?.show()
            }
        }

        mBinding.toolBar.setLeftClickListener(FragmentActionClickListener(this, 2))
        mBinding.titleText.clickWithTrigger {
            showLoadingDialogDelayed(false)
            // Launched in the fragment's lifecycleScope, so leaving the fragment cancels the
            // request.
            lifecycleScope.launch(Dispatchers.IO) {
                // currentHome may still be null here if no home was ever applied.
                val requestDevsRsp = viewModel.requestHomeTuyaDevices(viewModel.currentHome)
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                    if (requestDevsRsp.success) {
                        val isEmpty =
                            (requestDevsRsp.data ?: arrayListOf<TuyaShareDev>()).isEmpty()
                        if (isEmpty) {
                            CommonDialog.Builder(requireContext(), lifecycle).run {
                                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                                setTitle(getString(R.string.dev_share_main_title))
                                // The negative slot carries the add action and the positive slot
                                // carries cancel.
                                setNegativeButton(
                                    getString(com.calverex.sdk.log.R.string.add),
                                    DialogActionClickListener(this@TuyaDevShareMainFragment, 2)
                                )
                                setPositiveButton(
                                    getString(com.calverex.sdk.log.R.string.cancel),
                                    TuyaDevShareDismissListener(2)
                                )
                                setWhiteStyle()
                                setWidthRatio(0.8f)
                                create()
                            }.show()
                        } else {
                            // The filter is passed on even when it is null.
                            val bundle = Bundle().apply {
                                putString(
                                    "filter_shared_device_sn",
                                    filterSharedDeviceSn
                                )
                            }
                            this@TuyaDevShareMainFragment.jumpWithBundle(
                                "fragment_tuya_dev_share_add_dev_without_account",
                                bundle
                            )
                        }
                    } else {
                        // On failure the response's own message is shown and no navigation
                        // happens.
                        showToastMessage(requestDevsRsp.message)
                    }
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        mBinding.run {
            clHome.visibility = View.VISIBLE
            devShareMainPage.stateLayout?.setEmptyLayout(R.layout.layout_bs_empty_view_one)
            devShareMainPage.P()
            devShareMainPage.N(false)
            devShareMainPage.M(false)
            devShareMainPage.onRefresh { }

            devShareMainRv.linear()
            devShareMainRv.divider {
                setDivider(1, true)
                setColor(resources.getColor(R.color.light_gray_f5))
            }

            devShareMainRv.setup {
                addType<TuyaDevShareUserInfo>(R.layout.item_tuya_share_main_rv)

                onBind {
                    val binding = getBinding<ItemTuyaShareMainRvBinding>()
                    val model = getModel<TuyaDevShareUserInfo>()
                    binding.setUserInfo(model)
                    // With three devices, for example, the label reads "3 " followed by the
                    // quantity string.
                    binding.statusText.text =
                        model.devList.size.toString() + " " + resources.getString(R.string.tuya_dev_share_dev_quantity)
                }

                R.id.rootLayout.onFastClick {
                    val bundle = Bundle()
                    // memberId is sent as a Long under "dev_share_user" so the detail screen can
                    // pick the user.
                    bundle.putLong(
                        "dev_share_user",
                        getModel<TuyaDevShareUserInfo>().memberId
                    )
                    bundle.putString("filter_shared_device_sn", filterSharedDeviceSn)
                    this@TuyaDevShareMainFragment.jumpWithBundle(
                        "fragment_tuya_dev_share_detail",
                        bundle
                    )
                }
            }
            // Read after the adapters are set up. The visibility set at the start of this block is
            // then overridden: the home selector is hidden whenever a device filter is present.
            filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")
            if (filterSharedDeviceSn.isNullOrEmpty()) {
                clHome.visibility = View.VISIBLE
            } else {
                clHome.visibility = View.GONE
            }
        }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.messageFlow.collect {
                // Messages that arrive while the fragment is hidden are dropped, not queued for
                // later.
                if (!isHidden) {
                    hideLoadingDialog()
                    showToastMessage(it)
                    if (mBinding.devShareMainRv.b().m() <= 0) {
                        mBinding.devShareMainPage.P()
                    }
                }
            }
        }

        // Filtering keeps a user only if one of their devices has a devId equal to the filter. The
        // entry is rebuilt with just the matching devices. For example, with filter "B", a user
        // with [A, B] is kept with [B] and a user with [A] is removed. New objects are built, so
        // the model's own map is not changed.
        lifecycleOwner.observe(viewModel.userInfoLiveData) { data ->
            var checkData = data
            if (!filterSharedDeviceSn.isNullOrEmpty()) {
                //过滤逻辑
                val tempCheckData = hashMapOf<Long, TuyaDevShareUserInfo>()
                // A null map leaves tempCheckData empty, so the list ends up empty.
                data?.forEach {
                    var foundIt =
                        it.value.devList.filter { dev -> dev.devId == filterSharedDeviceSn }
                    if (foundIt.isNotEmpty()) {
                        tempCheckData[it.key] = TuyaDevShareUserInfo(
                            it.value.bsAccountName, it.value.memberId, it.value.homeId,
                            it.value.bsUUID, it.value.avatar, foundIt.toMutableList()
                        )
                    }
                }
                checkData = tempCheckData
            }
            // The list and page updates are posted to the main dispatcher after the loading dialog
            // is hidden.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                // In the filtered case the values come from a HashMap, so the row order is
                // unspecified.
                val vmDatas = checkData?.values?.toMutableList() ?: arrayListOf()
                mBinding.devShareMainRv.h(vmDatas)
                if (vmDatas.isEmpty()) {
                    mBinding.devShareMainPage.P()
                } else {
                    mBinding.devShareMainPage.O()
                }
            }
        }

        // The selected home's name is written into emptyText.
        lifecycleOwner.observe(stateHolder.homeState.liveData) {
            mBinding.emptyText.text = it.homeName
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }
}
