/*
 * Shows a paged list of system messages inside a parent message-center fragment and lets the user
 * select rows for deletion. Paging, delete and mark-read calls go through the parent-scoped
 * MsgCenterViewModel's messageCenterRequest, and their results come back as LiveData that
 * initViewObservers feeds into the page container. Edit mode, select-all and delete commands
 * arrive from the parent-scoped SelectDeleteVM and are copied into the fragment-scoped
 * MsgCenterSystemStateHolder, which each row binding reads. Most observers act only while this
 * fragment is resumed, so tabs sharing the parent's view models don't react to commands meant for
 * another tab.
 */
package com.valvodex.messgecenter

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.messgecenter.databinding.FragmentDataSystemBinding
import com.valvodex.messgecenter.databinding.ItemSystemBinding
import com.valvodex.messgecenter.datavm.MsgCenterViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.messagecenter.SystemDataContent
import com.valvodex.modular.utils.LogUtil
import com.valvodex.modular.utils.post
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.decoration.LinearItemDecoration
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.util.TimeZone

class FragmentMsgCenterSystem : BaseFragment<FragmentDataSystemBinding>() {
    /**
     * Scoped to the parent fragment, so this edit and select state is shared with the parent and
     * any sibling fragment using the same scope.
     */
    private val selectDeleteVm by viewModels<FgModuleSelectDelete.SelectDeleteVM>({ requireParentFragment() }) //编辑状态

    /**
     * Scoped to this fragment alone; rows bind to it, so toggling editMode here changes only this
     * list.
     */
    private val systemStateHolder by viewModels<MsgCenterSystemStateHolder>() //系统消息的状态管理

    private val msgCenterStateHolder by viewModels<FragmentMessageCenter.MsgCenterStateHolder>({ requireParentFragment() }) //消息中心的状态管理

    private val msgCenterViewModel by viewModels<MsgCenterViewModel>({ requireParentFragment() })

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): FragmentDataSystemBinding {
        return FragmentDataSystemBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化界面
        mBinding.systemPage.onRefresh {
            // Refresh and load-more make the same call; which page comes back depends only on the
            // page container's current index.
            msgCenterViewModel.messageCenterRequest.getSystemData(index)
        }
        mBinding.systemPage.onLoadMore {
            msgCenterViewModel.messageCenterRequest.getSystemData(index)
        }
        mBinding.systemRv.addItemDecoration(
            LinearItemDecoration(
                resources.getDimension(R.dimen.dp_24).toInt(),
                resources.getDimension(R.dimen.dp_10).toInt(),
                resources.getDimension(R.dimen.dp_10).toInt()
            )
        )

        // 设置列表显示的内容
        mBinding.systemRv.linear().setup {
            addType<SystemDataContent>(R.layout.item_system)
            onBind {
                val binding: ItemSystemBinding = getBinding<ItemSystemBinding>()
                val item = getModel<SystemDataContent>()
                binding.setSystemContent(item)
                binding.setStateHolder(systemStateHolder)
                // The label is DateUtil's relative-day text for the device's default time zone,
                // then a space, then formatTime of the same timestamp.
                binding.contentText.text =
                    DateUtil.formatRelativeDay(
                        getString(R.string.today),
                        getString(R.string.yesterday),
                        item.pushTimestamp,
                        TimeZone.getDefault()
                    ) + " " + formatTime(item.pushTimestamp)
            }

            onFastClick(R.id.root) {
                // Outside edit mode a tap does nothing here. A null isDeleteSelected counts as
                // unselected, so the first tap checks the row.
                if (systemStateHolder.editMode.get() == true) {
                    val data = getModel<SystemDataContent>()
                    val isSelected = data.isDeleteSelected
                    setChecked(layoutPosition, (isSelected == true).not())
                }
            }

            onChecked { itemPosition, checked, allChecked ->
                val item = getModel<SystemDataContent>(itemPosition)
                // The guard keeps the selected count in step: setChecked with the state a row
                // already has changes neither the flag nor the count.
                if (item.isDeleteSelected != checked) {
                    item.isDeleteSelected = checked
                    selectDeleteVm.changeSelectedCount(1, m(), checked)
                    notifyItemChanged(itemPosition)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        msgCenterViewModel.messageCenterRequest.getUnReadMsgCount(
            XmShareViewModel.getDevSnListByFilter(xmShareViewModel)
        )
        val dataList = mBinding.systemRv.models
        // Delete mode is recomputed on every resume from whether the list currently holds any
        // models.
        selectDeleteVm.setDeleteMode(dataList.isNullOrEmpty())
        //同步一下编辑状态
        if (systemStateHolder.editMode.get() != selectDeleteVm.isChecked()) {
            systemStateHolder.editMode.set(selectDeleteVm.isChecked())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeLiveData(selectDeleteVm.editModeLiveData) { isEditState ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                systemStateHolder.editMode.set(isEditState)
            }
        }
        owner.observeLiveData(selectDeleteVm.selectAllState) { selectState ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val adapter = mBinding.systemRv.bindingAdapter
                selectDeleteVm.updateSelectedCount(adapter.m(), selectState) {
                    if (adapter.v != null) {
                        adapter.e(it)
                    }
                }
            }
        }
        owner.observeLiveData(selectDeleteVm.deleteState) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Only SystemDataContent rows with isDeleteSelected == true are collected. An
                // empty list is still sent when nothing is selected.
                val deleteIds = ArrayList<Long>()
                mBinding.systemRv.models?.forEach {
                    if (it is SystemDataContent) {
                        if (it.isDeleteSelected == true) {
                            //添加删除的ids
                            deleteIds.add(it.id)
                        }
                    }
                }
                msgCenterViewModel.messageCenterRequest.requestDeleteSystemMsg(deleteIds)
            }
        }
        owner.observeLiveData(msgCenterViewModel.messageCenterRequest.systemData) {
            it ?: return@observeLiveData
            selectDeleteVm.postSelectAllState(2)
            mBinding.systemPage.addData(it.content) {
                if (it.content.isEmpty()) {
                    // 请求成功无数据
                    mBinding.systemPage.P()
                    selectDeleteVm.setDeleteMode(true)
                } else {
                    //刷新系统消息未读状态
                    if ((msgCenterStateHolder.systemUnreadCount.value ?: -1) > 0) {
                        Log.d(TAG, "系统消息已读")
                        msgCenterViewModel.messageCenterRequest.requestSetMsgStatusToRead(MsgCenterMsgType.MSG_TYPE_SYSTEM.value)
                    }
                    mBinding.systemPage.O()
                    selectDeleteVm.setDeleteMode(false)
                }
                // Tells addData whether more pages remain: with totalPage 3, index 2 gives true
                // and index 3 gives false.
                mBinding.systemPage.index < it.totalPage
            }
        }
        owner.observeLiveData(msgCenterViewModel.messageCenterRequest.systemUpdate) {
            it ?: return@observeLiveData
            // Deferred with post so the list update runs later rather than inside the LiveData
            // dispatch.
            post {
                selectDeleteVm.postSelectAllState(3)
                mBinding.systemPage.addData(it.content) {
                    mBinding.systemPage.index < it.totalPage
                }
            }
        }
        owner.observeLiveData(msgCenterViewModel.messageCenterRequest.systemHint) { msg ->
            LogUtil.logLong("System msg Error", msg)
            post {
                val dataList = mBinding.systemRv.models
                // After a failed request the empty-state branch runs only when no rows were loaded
                // earlier, so rows already shown are kept.
                if (dataList.isNullOrEmpty()) {
                    mBinding.systemPage.P()
                }
                mBinding.systemPage.u(false)
            }
        }
        owner.observeLiveData(msgCenterViewModel.messageCenterRequest.selectedIds) {
            //删除成功后，刷新
            showToastMessage("Successfully deleted")
            // Reached when selectedIds emits, after a successful delete.
            mBinding.systemPage.K()
        }
        owner.observeLiveData(msgCenterViewModel.messageCenterRequest.deleteHint) {
            showToastMessage("Delete fail")
        }
        owner.observeLiveData(msgCenterStateHolder.systemUnreadCount.publicLiveData) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // With no unread messages p() runs only for an empty list; with a positive count
                // it always runs.
                if (it <= 0) {
                    val dataList = mBinding.systemRv.models
                    if (dataList.isNullOrEmpty()) {
                        mBinding.systemPage.p()
                    }
                } else {
                    mBinding.systemPage.p()
                }
            }
        }
    }

    open class MsgCenterSystemStateHolder : ViewModel() {
        /**
         * Starts out of edit mode; onResume and the editModeLiveData observer keep it in line with
         * selectDeleteVm.
         */
        @JvmField val editMode = State(false, true)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initView() {

    }

    override fun onViewReady() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view recomputes delete mode from whether the list is empty, as onResume
        // does, since hiding and showing a fragment may not trigger onResume.
        if (!hidden) {
            //如果是从不展示之间到展示，则判读调整为编辑状态
            selectDeleteVm.setDeleteMode(mBinding.systemRv.models.isNullOrEmpty())
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
