/*
 * Lets the user pick devices of the current home to share, then hands the picked ones to a
 * subclass through onDevicesSelected. onViewReady takes the home's device list from the
 * activity-scoped TuyaDevShareViewModel, drops devices already shared and those with no devId, and
 * posts the rest to the fragment-scoped state holder. The list observer pushes that list into the
 * RecyclerView, optionally narrowed to one devId. Checkbox callbacks move selectedCount, which
 * decides whether the confirm button is enabled. Subclasses supply the toolbar title and the
 * action taken on confirm.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.viewmodel.State
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentDevShareAddDevBinding
import com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBinding
import com.valvodex.setting.viewmodel.TuyaDevShareViewModel
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

abstract class TuyaBaseDevShareAddDevFragment: BaseFragment<FragmentDevShareAddDevBinding>() {
    companion object {
        /**
         * Starting value of selectedCount, so confirm starts disabled until a device is selected.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Obtained through viewModels(), so it belongs to this fragment and keeps the count and list
     * across configuration changes.
     */
    open class BaseTuyaDevShareAddDevStateHolder: ViewModel() {
        val selectedCount = State(DEFAULT_VALUE, true)
        val devListLiveData = MutableLiveData<List<TuyaShareDev>>()

        // Selecting raises the count, capped at step; deselecting lowers it (never below 0).
        fun updateSelectedCount(step: Int, isAdd: Boolean) {
            // A null state value counts as 0; e.g. step 3, count 2: add gives 3, a further add
            // stays 3.
            val count = selectedCount.get() ?: 0
            selectedCount.set(if (isAdd) (count + 1).coerceAtMost(step) else (count - 1).coerceAtLeast(0))
        }
    }

    /**
     * Scoped to the hosting activity, so the home device list and current home are shared with
     * that activity.
     */
    protected val tuyaDevShareViewModel: TuyaDevShareViewModel by activityViewModels()
    /**
     * When non-empty, only the device whose devId equals this value is listed, it is preselected,
     * and the user cannot toggle it.
     */
    protected var filterSharedDeviceSn: String? = null
    val stateHolder: BaseTuyaDevShareAddDevStateHolder by viewModels()

    final override fun onViewReady() {
        val list: MutableList<TuyaShareDev> = mutableListOf()
        // devIds of devices already shared, read from the arguments; a missing list yields an
        // empty set, so nothing is excluded.
        val disableDevIds = arguments?.getParcelableArrayList<TuyaShareDev>("dev_share_add_dev_owner_already_shared_devs")?.toMutableList()?.mapNotNull {
            it.devId
        }?.toSet().let { it ?: setOf() }
        // No current home, or no entry for its homeId, gives an empty list.
        list.addAll(tuyaDevShareViewModel.homeDevListLiveData.value?.get(tuyaDevShareViewModel.currentHome?.homeId)?.map { it.deepCopy() }?.toMutableList() ?: mutableListOf())
        // Keeps a device only if it has a devId and that devId is not excluded; e.g. devices A, B
        // and one with a null id, with A already shared, leaves just B.
        stateHolder.devListLiveData.postValue(list.mapNotNull {
            if (!disableDevIds.contains(it.devId)) it.devId?.let { _ -> it } else null
        }.toMutableList())
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevShareAddDevBinding {
        return FragmentDevShareAddDevBinding.inflate(layoutInflater)
    }

    final override fun initListener() {
        mBinding.toolBar.setLeftClickListener(FragmentActionClickListener(this, 0))

        // Collects the items whose isSelect is set and passes them to onDevicesSelected as an
        // ArrayList.
        mBinding.tvDevShareAddDevComfirm.clickWithTrigger {
            if (mBinding.devShareAddDevRv.models?.mapNotNull {
                    if (it is TuyaShareDev && it.isSelect) it else null
                } !is MutableList) {
                return@clickWithTrigger
            }
            onDevicesSelected(ArrayList(mBinding.devShareAddDevRv.models?.mapNotNull {
                if (it is TuyaShareDev && it.isSelect) it else null
            } as MutableList<TuyaShareDev>))
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolBar.updateTitle(getEmptyHint())
        mBinding.devShareAddDevPage.N(false)
        mBinding.devShareAddDevPage.M(false)
        filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")

        mBinding.devShareAddDevRv.linear().divider {
            setColor(resources.getColor(com.calverex.sdk.log.R.color.transparent))
            setDivider(resources.getDimension(R.dimen.dp_20).toInt(), true)
            b = false
            c = true
        }.setup {
            addType<TuyaShareDev>(R.layout.item_tuya_dev_share_commond_rv)

            onBind {
                if (itemViewType == R.layout.item_tuya_dev_share_commond_rv) {
                    getBinding<ItemTuyaDevShareCommondRvBinding>().apply {
                        // Clears the binding's selected flag on each bind; the checkbox is
                        // clickable only when no single-device filter is set.
                        setSelected(false)
                        setShareDev(getModel())
                        checkBox.isClickable = filterSharedDeviceSn.isNullOrEmpty()
                    }
                }
            }

            // Selection handlers are registered only without a filter, so in filter mode the
            // preselected device cannot be toggled.
            if (filterSharedDeviceSn.isNullOrEmpty()) {
                onChecked { position: Int, isChecked: Boolean, isAll: Boolean ->
                    if (getItemViewType(position) == R.layout.item_tuya_dev_share_commond_rv) {
                        // The checked state is stored on the model so the confirm handler can find
                        // it, and the counter moves by one.
                        getModel<TuyaShareDev>(position).isSelect = isChecked
                        stateHolder.updateSelectedCount(m(), isChecked)
                        notifyItemChanged(position)
                    }
                }
                // Tapping the icon or the row flips the model's current isSelect through
                // setChecked, which leads to the onChecked handler above.
                onFastClick(R.id.ivSelected) {
                    val dev = getModel<TuyaShareDev>()
                    setChecked(layoutPosition, !dev.isSelect)
                }
                onFastClick(R.id.deviceSelectLayout) {
                    val dev = getModel<TuyaShareDev>()
                    setChecked(layoutPosition, !dev.isSelect)
                }
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observeData(stateHolder.selectedCount.publicLiveData) {
            // Confirm is enabled only while at least one device is selected.
            mBinding.tvDevShareAddDevComfirm.isEnabled = it > 0
        }

        owner.observeData(stateHolder.devListLiveData) {
            val filterDevList = if (!filterSharedDeviceSn.isNullOrEmpty()) {
                it.filter { shareDev -> shareDev.devId == filterSharedDeviceSn }
            } else {
                it
            }

            mBinding.devShareAddDevRv.models = filterDevList
            // An empty list shows the empty page and hides confirm.
            if (filterDevList.isNullOrEmpty()) {
                mBinding.devShareAddDevPage.showEmpty()
                mBinding.tvDevShareAddDevComfirm.visibility = View.GONE
            } else {
                mBinding.devShareAddDevPage.showContent()
                mBinding.tvDevShareAddDevComfirm.visibility = View.VISIBLE
                // In filter mode the first match is marked selected and the count raised, capped
                // at the list size; e.g. one match lifts 0 to 1 and enables confirm.
                if (!filterSharedDeviceSn.isNullOrEmpty()) {
                    filterDevList[0].isSelect = true
                    stateHolder.updateSelectedCount(filterDevList.size, true)
                }

            }
        }
    }

    /**
     * Left empty; list and count updates are handled in initViewLiveDataObserver.
     */
    final override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * Receives the devices selected when confirm is tapped.
     */
    abstract fun onDevicesSelected(devices: ArrayList<TuyaShareDev>)

    /**
     * Its text becomes the toolbar title in initView.
     */
    abstract fun getEmptyHint(): String
}
