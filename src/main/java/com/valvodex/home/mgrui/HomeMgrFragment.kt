/*
 * Shows the user's homes with their device counts and opens a home's details on tap. Each emission
 * of the shared home data is filtered to real homes and kept in homeList, then Tuya device counts
 * are requested for the Tuya homes among them. The count observer merges the counts into those
 * homes and publishes the list through the state holder bound to the layout. On a count error the
 * list is published without new counts. A back event aimed at this fragment asks the shared view
 * model to refresh the homes.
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
import com.valvodex.home.R as CR
import com.valvodex.home.databinding.FragmentHomeMgrBinding
import com.valvodex.home.databinding.ItemHomeMgrBinding
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import java.util.Locale

@Route
class HomeMgrFragment : BaseFragment<FragmentHomeMgrBinding>() {
    // Device counts above this are shown as "9999+"
    val maxDisplayCount = 9999

    /**
     * Keeps the published list in a fragment-scoped view model, so the layout binds to state that
     * outlives the view; it starts as an empty list.
     */
    open class MgrHomeStateHolder : ViewModel() {
        @JvmField val homesState: State<List<BsHome>> = State(mutableListOf(), false)
    }

    /**
     * Scoped to the activity, so the count map and error streams are shared with other fragments
     * of the same activity.
     */
    val tuyaViewModel: TuyaHomeMgrViewModel by activityViewModels()

    val stateHolderViewModel: MgrHomeStateHolder by viewModels()

    /**
     * Holds the filtered homes between the home data observer and the count observers; it is
     * cleared and refilled in place on each home data emission.
     */
    var homeList = ArrayList<BsHome>()

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        when (event) {
            is FragmentBackEvent -> {
                // Only back events whose target is this class's simple name trigger the refresh;
                // events for other fragments are ignored.
                if (event.targetName == HomeMgrFragment::class.simpleName) {
                    showLoadingDialog2()
                    getSharedViewModel().emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeMgrBinding {
        val binding = FragmentHomeMgrBinding.inflate(layoutInflater)
        binding.setStateHolder(stateHolderViewModel)
        return binding
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            popBackStack()
        }
        mBinding.titleText.clickWithTrigger {
            jump("fragment_create_home")
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
        mBinding.mgrHomeRv.run{
            f()
            divider {
                f(1,true)
                e(this@HomeMgrFragment.resources.getColor(CR.color.ffe9eaeb))
            }

            setup {
                addType<BsHome>(CR.layout.item_home_mgr)
                onBind {
                    val item = getModel<BsHome>()
                    val itemBd = getBinding<ItemHomeMgrBinding>()
                    itemBd.setHome(item)
                    // With a count of 12000 the text shows the capped 9999, formatted with the US
                    // locale, followed by "+"; a count of 9999 or less is shown as is.
                    if(item.deviceCount>maxDisplayCount){
                        itemBd.tipText.text = "${maxDisplayCount.formatInt(locale = Locale.US)}+"
                    }else{
                        itemBd.tipText.text = "${item.deviceCount.formatInt(locale = Locale.US)}"
                    }
                    // Any role other than 2 is labelled "Shared"; for role 2 the text is left as
                    // the bound layout sets it.
                    if(item.role != 2) {
                        itemBd.ownerText.text = "Shared"
                    }
                }
                onFastClick(CR.id.cl_item_root) {
                    val item = getModel<BsHome>()
                    val bundle = Bundle().apply { putParcelable("key_home", item) }
                    // Both detail screens receive the home as a parcelable under "key_home"; homes
                    // that HomeType.isXm accepts open one screen, all others open the Tuya one.
                    if(HomeType.isXm(item.homeType)) {
                        jumpWithBundle("fragment_home_details", bundle, true)
                    }else{
                        jumpWithBundle("fragment_home_details_tuya", bundle, true)
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.observe(getSharedViewModel().homeDataLiveData) {
            showLoadingDialog2(true)
            homeList.clear()
            // Only homes that HomeType.isRealHome accepts are listed, and only the Tuya ones among
            // them have their ids sent for counting.
            val temp = it.filter {
                HomeType.isRealHome(it.homeType)
            }.toMutableList()
            homeList.addAll(temp)
            tuyaViewModel.acquireMultiHomesDevCount(temp.filter { HomeType.isTuya(it.homeType) }.map { it.homeId }.toMutableList())
        }
        // The list is published here after counts arrive, and this also hides the loading
        // dialog. Tuya homes take their count from the map, or 0 when absent; other homes keep the
        // count they came with.
        viewLifecycleOwner.observe(tuyaViewModel.devCountMap) {
            hideLoadingDialog()
            val temp = homeList.map { bsHome ->
                if(HomeType.isTuya(bsHome.homeType))
                    // This writes into the same objects that homeList holds, so a later error
                    // publish also carries these counts.
                    bsHome.deviceCount = it.getOrDefault(bsHome.homeId, 0)
                bsHome
            }.toMutableList()
            stateHolderViewModel.homesState.set(temp)
        }
        viewLifecycleOwner.observe(tuyaViewModel.devCountError) {
            showToastMessage(it)
            hideLoadingDialog()
            // Publishes a new list copied from homeList, so Tuya homes keep whatever count they
            // last had.
            stateHolderViewModel.homesState.set(homeList.toMutableList())
        }
    }

    override fun onViewReady() {

    }

    companion object {
        const val initialPage = 0
    }

}
