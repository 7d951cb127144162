/*
 * Shows a home's devices as a reorderable list, each row holding its own reorderable list of child
 * devices, and saves the new order. initView groups the shared device list by family into
 * viewModel.xmDevMap and sets up both list levels with drag handles. onViewReady picks the home
 * from the arguments and calls switchHome; devOrderLiveData then fills the list and shows Done. A
 * finished drag sets saveEnabled, which enables Done and makes back ask for confirmation. Done
 * numbers the rows by their current position, passes them to updateDevOrder, requests a device
 * refresh and leaves.
 */
package com.valvodex.home.mgrui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.business.viewmodel.DeviceOrderViewModel
import com.valvodex.home.databinding.FragmentDevOrderBinding
import com.valvodex.home.databinding.ItemChildDevOrderRvBinding
import com.valvodex.home.databinding.ItemDevOrderBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@Route
class DeviceOrderFragment : BaseFragment<FragmentDevOrderBinding>() {

    private val viewModel by viewModels<DeviceOrderViewModel>()

    /**
     * Starts false and is set true by both touch callbacks; it enables Done and decides whether
     * back asks to save.
     */
    val saveEnabled = MutableLiveData(false)

    companion object {
        const val initialPosition = 0
    }

    override fun onBackPressed(): Boolean {
        // Leaves at once when Done is hidden (no list loaded) or nothing moved; a null value
        // counts as unchanged.
        return if (!mBinding.ivDone.isVisible || saveEnabled.value != true) {
            popBackOrFinish()

            true
        } else {
            // Confirm saves the new order and leaves; cancel only closes the dialog and keeps the
            // user on the page.
            CommonDialog.Builder(requireContext(), lifecycle)
                .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                .setTitle(getString(R.string.do_you_want_to_save_the_changes))
                .setNegativeButton(
                    getString(R.string.confirm),
                ) { dialog, _ ->
                    mBinding.ivDone.performClick()
                    dialog.dismiss()
                }
                .setPositiveButton(
                    getString(R.string.cancel),
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setWidthRatio(0.8f)
                .create().show()

            // True on both branches, so the back event always counts as handled here.
            true
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevOrderBinding {
        return FragmentDevOrderBinding.inflate(layoutInflater)
    }

    @SuppressLint
    override fun initView(savedInstanceState: Bundle?) {
        // toMutableList gives a separate list that sortDevicesAndChildren works on, so the sorted
        // order decides each bean's index.
        val xmDeviceList = xmShareViewModel.getDevices().toMutableList()
        viewModel.xmDevMap = HashMap()
        DeviceUtil.sortDevicesAndChildren(xmDeviceList)
        // group the devices by the family they belong to
        xmDeviceList.forEachIndexed { index, device ->
            val familyId = device.family?.family_id ?: return@forEachIndexed
            val bean = device.convertToDevOrderBean(index)
            // Appends to the family's list, or starts a new list for a family seen for the first
            // time.
            val devList = viewModel.xmDevMap[familyId]
            if (devList != null) {
                devList.add(bean)
            } else {
                viewModel.xmDevMap[familyId] = arrayListOf(bean)
            }
        }

        // The page starts empty with Done hidden until devOrderLiveData delivers a list.
        with(mBinding.prlDevOrder) {
            showEmpty()
            mBinding.ivDone.isVisible = false
            // Refresh and load-more are off, so the layout only switches between its empty and
            // content states.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            onRefresh { }
        }
        with(mBinding.devOrderRv) {
            linear().divider {
                // The divider uses the h1 height in a transparent colour, so it only spaces the
                // cards apart.
                setDivider(this@DeviceOrderFragment.resources.getDimension(R.dimen.h1).toInt(), true)
                setColor(this@DeviceOrderFragment.resources.getColor(R.color.transparent))
            }.setup {
                onCreate {
                    // dragging starts from the handle view
                    itemView.findViewById<View>(R.id.drag_view).setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper?.startDrag(this)
                        }
                        true
                    }
                }
                itemTouchHelper = ItemTouchHelper(DevOrderTouchCallback(this@DeviceOrderFragment))
                addType<DeviceOrderViewModel.DevOrderBean>(R.layout.item_dev_order)
                onBind {
                    getBinding<ItemDevOrderBinding>().run {
                        val model = getModel<DeviceOrderViewModel.DevOrderBean>()
                        loadImage(model.devIcon, model.devModel, itemDevOrderIcon)
                        label.text = model.devName
                        // The child adapter is set up on every bind with its own ItemTouchHelper,
                        // so children can only be reordered within their parent row.
                        childRv.linear().setup {
                            onCreate {
                                itemView.findViewById<View>(R.id.drag_child_view)
                                    .setOnTouchListener { _, event ->
                                        if (event.action == MotionEvent.ACTION_DOWN) {
                                            // Here this is the child view holder, so only the
                                            // child row is dragged.
                                            itemTouchHelper?.startDrag(this)
                                        }
                                        true
                                    }
                            }
                            itemTouchHelper = ItemTouchHelper(ChildOrderMoveCallback(this@DeviceOrderFragment))
                            addType<DeviceOrderViewModel.ChildDevOrderBean>(R.layout.item_child_dev_order_rv)
                            onBind {
                                getBinding<ItemChildDevOrderRvBinding>().apply {
                                    val childModel = getModel<DeviceOrderViewModel.ChildDevOrderBean>()
                                    loadImage(childModel.devIcon, childModel.devModel, itemChildDevOrderIcon)
                                    title.text = childModel.devName
                                }
                            }
                        }
                        with(model.childList) {
                            // With no children, the row is a single fully rounded card. Otherwise
                            // the top-rounded background joins the child list below, matching what
                            // DevOrderTouchCallback restores.
                            if (isNullOrEmpty()) {

                                childRv.isVisible = false
                                splitLine.isVisible = false
                                contentLayout.setBackgroundResource(R.drawable.bg_stroke_white9_16dp)
                            } else {
                                childRv.models = this
                                childRv.isVisible = true
                                splitLine.isVisible = true
                                contentLayout.setBackgroundResource(R.drawable.bg_stroke_white9_top16dp)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.ivDone.clickWithTimer {
            lifecycleScope.launch {
                try {
                    showLoadingDialog(false)
                    withContext(Dispatchers.IO) {
                        // Reads the adapter's current order and overwrites index with the
                        // position, while originIndex keeps the earlier value. For example, a row
                        // dragged from third to first gets index 0. The cast holds because
                        // DevOrderBean is the only type added to this adapter.
                        mBinding.devOrderRv.models?.mapIndexed { index, item ->
                            (item as DeviceOrderViewModel.DevOrderBean).apply {
                                this.index = index
                            }
                        }?.toMutableList()?.let {
                            // updateDevOrder runs on the IO dispatcher; the UI work that follows
                            // switches back to Main.
                            viewModel.updateDevOrder(it)

                            withContext(Dispatchers.Main) {
                                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
                                popBackOrFinish()

                            }
                        } ?: showToastMessage("There are nothing need to update")
                    }
                    // Runs only after the IO block returns, so the dialog stays up during the
                    // whole save.
                    hideLoadingDialog()
                } catch (e: CancellationException) {
                    hideLoadingDialog()
                    showToastMessage(e.message)
                    throw e
                }
            }
        }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.observe(viewModel.devOrderLiveData) { list ->
            hideLoadingDialog()
            // Each emission replaces the whole list, which discards any unsaved drag order.
            mBinding.devOrderRv.models = list

            // An empty list hides Done, which also makes back leave without the save prompt.
            if (list.isEmpty()) {
                mBinding.prlDevOrder.showEmpty()
                mBinding.ivDone.isVisible = false
            } else {
                mBinding.prlDevOrder.showContent()
                mBinding.ivDone.isVisible = true
            }
        }

        lifecycleOwner.observe(saveEnabled) {
            // Done stays disabled until a drag finishes.
            mBinding.ivDone.isEnabled = it
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    override fun onViewReady() {
        // A home is used only when its id matches, it is a real home and the user owns it.
        // Otherwise the empty state shows. Without a key_home_id argument nothing changes, and the
        // page keeps the empty state from initView.
        arguments?.getString("key_home_id")?.let { homeId ->
            sharedViewModel.getHomes().firstOrNull { e ->
                e.homeId == homeId && HomeType.isRealHome(e.homeType) && e.isOwner()
            }?.let {
                showLoadingDialog(false)
                showLoadingDialog(cancel = false)
                // The loading dialog is hidden again by the devOrderLiveData observer when the
                // list arrives.
                viewModel.switchHome(it)
            } ?: with(mBinding) {
                prlDevOrder.showEmpty()
                ivDone.isVisible = false
            }
        }
    }

    private fun loadImage(devIcon: String?, devModel: String?, imageView: ImageView) {
        // devIcon wins; otherwise the product icon is looked up by model. When both are null, no
        // load is issued.
        val url = devIcon ?: devModel?.let { sharedViewModel.getProductIcon(it) }
        url?.let {
            Glide.with(requireContext()).load(it).into(imageView)
        }
    }

    /**
     * Builds a bean from a Device. devIcon is null, so icons always come from the model lookup.
     * originIndex, index and itemGroupPosition all start at the device's position. Children are
     * numbered from 0 within their parent, and childList is null when there are none.
     */
    private fun Device.convertToDevOrderBean(index: Int) = DeviceOrderViewModel.DevOrderBean(
        devIcon = null,
        devName = device_name ?: "",
        originIndex = index,
        index = index,
        devModel = device_model ?: "",
        homeType = HomeType.XM,
        devSn = device_sn,
        itemGroupPosition = index,
        childList = with(child_list) {
            if (isNullOrEmpty()) {
                null
            } else {
                mapIndexed { childIndex, item ->
                    DeviceOrderViewModel.ChildDevOrderBean(
                        devName = item.child_name ?: "",
                        originIndex = childIndex,
                        index = childIndex,
                        devModel = item.child_model,
                        homeType = HomeType.XM,
                        devSn = item.child_sn,
                    )
                }
            }
        },
    )
}
