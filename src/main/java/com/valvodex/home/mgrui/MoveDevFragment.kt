/*
 * Shows the user's XM homes that they own and lets them pick one as the new home for a device,
 * starting with the device's current home selected. Arguments give the current home and the device
 * identifiers. The shared home list is filtered into the state holder's homeList, which the layout
 * binding reads. Tapping a row updates selectedHomeId and re-evaluates the toolbar's right icon,
 * which is enabled only when the selection differs from the current home. The move result comes
 * back through xmHomeViewModel: success refreshes homes and shows a toast, and an error shows its
 * message.
 */
package com.valvodex.home.mgrui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentMoveDevBinding
import com.valvodex.home.databinding.ItemMoveDevHomeListBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.util.Locale

@Route
class MoveDevFragment : BaseFragment<FragmentMoveDevBinding>() {

    /**
     * Created in initView, so onDestroy must check isInitialized before touching it.
     */
    private lateinit var moveSecondConfirmPop: TwoChooseOnePopWindow

    /**
     * Fragment-scoped, so the list and the selection survive configuration changes while this
     * fragment lives.
     */
    private val stateHolderLazy by viewModels<MoveDevStateHolder>()

    companion object {

        const val initialPosition = 0
    }

    val stateHolder: MoveDevStateHolder
        get() = stateHolderLazy

    /**
     * Holds UI state bound by both the fragment layout and each row layout.
     */
    class MoveDevStateHolder: ViewModel(){
        @JvmField val homeList = State<MutableList<BsHome>>(mutableListOf(), false)
        /**
         * Starts empty and is set from the home argument in initView.
         */
        @JvmField val selectedHomeId = State("", true)
    }

    private var home: BsHome? = null
    /**
     * Internal so code given this fragment, such as MoveDevClickListener, can read the device
     * identifiers.
     */
    internal var devSn: String? = null
    internal var devProductId: String? = null

    /**
     * Activity-scoped, so it shares the move request with other screens of the same activity.
     */
    internal val xmHomeViewModel by activityViewModels<XmHomeViewModel>()

    override fun onDestroy() {
        if (this::moveSecondConfirmPop.isInitialized) lifecycle.removeObserver(moveSecondConfirmPop)
        super.onDestroy()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMoveDevBinding = FragmentMoveDevBinding.inflate(layoutInflater).apply {
        // Gives the layout the same state holder instance used by the rows and observers.
        setStateHolder(this@MoveDevFragment.stateHolder)
    }

    override fun initListener() {
        // The index tells the shared listener class which toolbar button was pressed: 0 for left,
        // 1 for right.
        mBinding.toolBar.setLeftClickListener(MoveDevClickListener(this, 0))
        mBinding.toolBar.setRightIconClickListener(MoveDevClickListener(this, 1))


        mBinding.titleText.clickWithTrigger {
            jumpWithBundle("fragment_create_home", Bundle().apply {
                putParcelable("key_create_home_platform", HomeType.XM)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        home = arguments?.getParcelable<BsHome>("key_home")
        devSn = arguments?.getString("key_dev_sn")
        devProductId = arguments?.getString("key_dev_product_id")

        // If there is no home argument, the selection starts as an empty string.
        stateHolder.selectedHomeId.set(home?.homeId.orEmpty())

        moveSecondConfirmPop = object : TwoChooseOnePopWindow(requireContext()) {
        }

        refreshRightIcon()

        mBinding.homeListRv.linear()
        mBinding.homeListRv.divider {
            setDivider(1, true)
            // onEnabled limits dividers to real home rows, not empty_layout placeholders.
            setColor(resources.getColor(R.color.e9eef5))
            onEnabled {
                itemViewType == R.layout.item_move_dev_home_list
            }
        }

        mBinding.homeListRv.setup {

            // Only homes the user owns are shown as selectable items
            addType<BsHome> { if (isOwner()) R.layout.item_move_dev_home_list else R.layout.empty_layout }

            onBind {
                // Placeholder rows for homes the user doesn't own get no binding.
                if (itemViewType == R.layout.item_move_dev_home_list) {
                    val item = getModel<BsHome>()
                    val binding = getBinding<ItemMoveDevHomeListBinding>()
                    binding.apply {
                       homeBean= item
                        stateHolder = this@MoveDevFragment.stateHolder
                        tvDeviceCount.text ="${item.deviceCount.formatInt(locale = Locale.US)} ${getString(R.string.device)}"
                    }
                }
            }
        }.onFastClick(R.id.flChoose) {

            // Changes only the selected id, and the row bindings read it from stateHolder.
            stateHolder.selectedHomeId.set(getModel<BsHome>().homeId)

            refreshRightIcon()
        }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        observe(lifecycleOwner, sharedViewModel.homeDataLiveData) { allHome ->
            stateHolder.homeList.apply {
                // Reuses and refills the same list instance, then calls set so observers are
                // notified again.
                val data = get() ?: mutableListOf()
                data.clear()
                // Keeps only XM homes the user owns, so the screen lists no other platform or
                // shared home.
                data.addAll(allHome.filter { home -> HomeType.isXm(home.homeType) && home.isOwner() })
                set(data)
            }
        }

        observe(lifecycleOwner, xmHomeViewModel.xmFamilyMgrRequest.moveDeviceSuccess) {
            // Asks the whole app to reload home data now that the device's home has changed.
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
            canNavigate("fragment_home_details")
            showToastMessage(getString(R.string.modify_success))
        }

        observe(lifecycleOwner, xmHomeViewModel.xmFamilyMgrRequest.moveDeviceError) {
            showToastMessage(it)
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    private fun refreshRightIcon() {
        val mIvRightIcon = (mBinding.toolBar.mIvRightIcon)
        if (mIvRightIcon != null) {
            // Current home "A" with selection "A" disables the icon, and tapping home "B" enables
            // it. With no home argument, null differs from "", so the icon starts enabled.
            mIvRightIcon.isEnabled = home?.homeId != stateHolder.selectedHomeId.get()
        }
    }

    override fun onViewReady() {
    }

}
