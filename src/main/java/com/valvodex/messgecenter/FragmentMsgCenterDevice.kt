/*
 * Shows a paged, newest-first list of device messages inside a parent message-centre fragment and
 * lets the user select rows for deletion. Three view models are taken from the parent fragment:
 * the shared select/delete state, the message-centre request holder and the unread-count holder. A
 * fourth, local holder carries selectState, which every row binds to. Refresh and load-more call
 * loadDevData, and results come back through the devMsgList observer, which replaces or merges the
 * rows and then reports to the select/delete view model. Edit mode is copied into selectState only
 * while the fragment is resumed, and onResume catches up on any change missed in between.
 */
package com.valvodex.messgecenter

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.reObserve
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.messgecenter.databinding.FragmentDataDeviceBinding
import com.valvodex.messgecenter.databinding.ItemDevBinding
import com.valvodex.messgecenter.datavm.MsgCenterViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.messagecenter.DevMsgStatus
import com.valvodex.modular.http.bean.messagecenter.XmDevMsg
import com.valvodex.modular.request.MessageCenterRequest
import com.valvodex.modular.request.MessageCenterRequest.DevMsgBean
import com.valvodex.modular.viewmodel.State
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.calverex.smart.sdk.bean.message.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone

class FragmentMsgCenterDevice : BaseFragment<FragmentDataDeviceBinding>() {

    override fun onViewReady() {
        mBinding.devPage.p()
    }

    /**
     * Holds the selectState that onBind passes to every item binding through setStateHolder, so
     * each row reads edit mode from one place. It is created with false as its first argument.
     */
    open class MsgCenterDevStateHolder : ViewModel() {
        @JvmField val selectState = State(false, true)

    }

    /**
     * The parent fragment is the owner, so the instance is shared with the parent and its other
     * tabs. Reading value while the fragment has no parent throws IllegalStateException from
     * requireParentFragment.
     */
    private val selectDeleteVmLazy =
        viewModels<FgModuleSelectDelete.SelectDeleteVM>({ requireParentFragment() })

    fun getSelectDeleteVm()
    = selectDeleteVmLazy.value

    private val msgCenterViewModelLazy =
        viewModels<MsgCenterViewModel>({ requireParentFragment() })

    fun getMsgCenterViewModel()
    = msgCenterViewModelLazy.value

    /**
     * Scoped to this fragment only; its selectState follows the shared delete mode.
     */
    private val devStateHolderLazy = viewModels<MsgCenterDevStateHolder>()

    /**
     * Parent-scoped, so deviceUnreadCount is the same counter the parent shows. It drives both the
     * mark-as-read calls and the refreshEvent reload below.
     */
    private val stateHolderLazy =
        viewModels<FragmentMessageCenter.MsgCenterStateHolder>({ requireParentFragment() })

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // True is passed to setDeleteMode when the adapter's m() result is zero or less.
        getSelectDeleteVm().setDeleteMode(mBinding.devRv.bindingAdapter.m() <= 0)
        // The shared edit mode may have changed while this tab was not resumed, so it is synced here.
        if (devStateHolderLazy.value.selectState.get() != getSelectDeleteVm().isEditMode()) {
            devStateHolderLazy.value.selectState.set(getSelectDeleteVm().isEditMode())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDataDeviceBinding {
        // Sets selectDeleteVm on the binding before returning it, so layout expressions can see
        // the shared view model from the first bind.
        return FragmentDataDeviceBinding.inflate(layoutInflater).apply {
            this.selectDeleteVm = getSelectDeleteVm()
        }
    }

    @SuppressLint
    override fun initView(savedInstanceState: Bundle?) {
        // Neither callback gets data back directly: refresh passes true and load-more passes
        // false, and the rows arrive later through the devMsgList observer.
        mBinding.devPage.onRefresh {
            getMsgCenterViewModel().getRequest().loadDevData(true)
        }.onLoadMore {
            val last = mBinding.devRv.bindingAdapter.models?.last()
            // More is requested only when the last model is a DevMsgBean. Otherwise an empty list
            // with hasMore returning false is added.
            if (last is DevMsgBean)
                getMsgCenterViewModel().getRequest().loadDevData(false)
            else
                mBinding.devPage.addData(arrayListOf(), hasMore = { false })
        }
        // Item spacing comes from common_item_margin and is drawn in the transparent colour.
        mBinding.devRv.linear().divider {
            setDivider(this@FragmentMsgCenterDevice.resources.getDimensionPixelSize(R.dimen.common_item_margin), false)
            e(this@FragmentMsgCenterDevice.resources.getColor(com.calverex.sdk.log.R.color.transparent))
            this.b = true
            this.c = true
        }.setup {
            // DevMsgBean is the only registered type, so every row inflates item_dev.
            addType<DevMsgBean> { R.layout.item_dev }

            onFastClick(R.id.itemView) {
                // A tap toggles the row's selection only in edit mode; outside it, the click does
                // nothing here.
                if(devStateHolderLazy.value.selectState.get() == true) {
                    val bean = d() as DevMsgBean
                    this@setup.v(layoutPosition, !bean.isSelect)
                }
            }
            onChecked { position, checked, allChecked ->
                (this@setup.l(position) as DevMsgBean).apply {
                    // Returning when isSelect already equals checked stops changeSelectedCount
                    // from counting the same item twice.
                    if(isSelect == checked) {
                        return@onChecked
                    }
                    isSelect = checked
                    // 选中状态发生变化后，通知SelectDeleteVM更新数据
                    getSelectDeleteVm().changeSelectedCount(1, this@setup.m(), checked)
                    this@setup.notifyItemChanged(position)
                }
            }
            onBind {
                val binding = getBinding<ItemDevBinding>()
                val bean = d() as DevMsgBean
                binding.apply {
                    setDevMsg(bean)
                    setStateHolder(devStateHolderLazy.value)
                    // The day label is built in the device's default time zone. For example, a
                    // timestamp from today gives the today string, a space, then formatTime of the
                    // same timestamp.
                    titleText.text = DateUtil.formatRelativeDay(getString(R.string.today),getString(R.string.yesterday), bean.timeStamp, TimeZone.getDefault()) + " " + formatTime(bean.timeStamp)
                    // The provider decides how msg is cast: Tuya to MessageBean and XM to
                    // XmDevMsg. A msg of the other class throws ClassCastException, and any other
                    // provider sets no text.
                    when(bean.provider) {
                        HomeType.Tuya -> {
                            val msg = bean.msg as MessageBean
                            contentText.text = msg.msgTypeContent
                            timeText.text = msg.msgContent
                        }
                        HomeType.XM -> {
                            val msg = bean.msg as XmDevMsg
                            contentText.text = msg.type
                            // An unmatched status shows an empty line. Each string names only the
                            // user: the "" argument is not shown.
                            timeText.text = when(msg.payload.status) {
                                DevMsgStatus.SHARE_MSG.value -> {
                                    getString(R.string.afa_msg_share_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.SHARE_SUCCESS.value -> {
                                    getString(R.string.afa_msg_share_success_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.SHARE_FAIL.value -> {
                                    getString(R.string.afa_msg_share_fail_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.DEL_BY_SHARED.value -> {
                                    getString(R.string.afa_msg_del_by_share_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.DEL_BY_OWNER.value -> {
                                    getString(R.string.afa_msg_del_by_owner_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.USER_ACCEPT_SHARE.value -> {
                                    getString(R.string.afa_msg_accept_share_content, msg.expands.user.from_user, "")
                                }
                                DevMsgStatus.USER_REJECT_SHARE.value -> {
                                    getString(R.string.afa_msg_reject_share_content, msg.expands.user.from_user, "")
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // An editMode of null is applied as false.
        owner.reObserve(getSelectDeleteVm().editModeLiveData) { editMode ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                devStateHolderLazy.value.selectState.set(editMode == true)
            }
        }
        owner.reObserve(getMsgCenterViewModel().getRequest().devMsgList) { newData ->
            newData ?: return@reObserve
            owner.lifecycleScope.launch(Dispatchers.Main) {
                // Rows are copied into a fresh list, so sorting and merging never change the list
                // held by the LiveData.
                val cloneList = ArrayList<DevMsgBean>()
                cloneList.addAll(newData)
                mBinding.devPage.apply {
                    // Falls back to devRv's adapter when the page layout has no rv.
                    val adapter = this.rv?.bindingAdapter ?: mBinding.devRv.bindingAdapter

                    // The page counts as a refresh while it is refreshing, or when index equals
                    // PageRefreshLayout.x1.
                    val isRefresh = state==RefreshState.Refreshing || index == PageRefreshLayout.x1

                    if (isRefresh) {
                        // Sorting runs on Dispatchers.Default. withContext resumes on Main before
                        // models is assigned.
                        withContext(Dispatchers.Default) {
                            cloneList.sortByDescending { it.timeStamp }
                        }
                        adapter.models = cloneList
                        getSelectDeleteVm().onDataLoaded(2)
                        // A non-empty first page advances index and passes false to setDeleteMode.
                        // An empty one passes true.
                        if(newData.isNotEmpty()) {
                            index++
                            PageRefreshLayout.O(this, true, 2)
                            getSelectDeleteVm().setDeleteMode(false)
                        }
                        else {
                            getSelectDeleteVm().setDeleteMode(true)
                            PageRefreshLayout.P(this)
                        }
                    } else {
                        if (newData.isNotEmpty()) {
                            // 合并已加载的消息后按时间倒序排列
                            withContext(Dispatchers.Default) {
                                adapter.models?.forEach {
                                    if (it is DevMsgBean) {
                                        cloneList.add(it)
                                    }
                                }
                                cloneList.sortByDescending { it.timeStamp }
                            }
                            adapter.models = cloneList
                            getSelectDeleteVm().onDataLoaded(3)
                        }
                        // index advances even for an empty page, and the emptiness is passed to H
                        // as its second argument.
                        index++
                        H(true, newData.isNotEmpty())
                    }
                }

                // 仅存在未读消息时，才标记设备消息已读，并在1秒后再标记一次
                if((stateHolderLazy.value.deviceUnreadCount.value ?: -1) > 0) {
                    Log.d(TAG, "设备消息已读")
                    getMsgCenterViewModel().getRequest().requestSetMsgStatusToRead(MsgCenterMsgType.MSG_TYPE_DEVICE.value)
                    // This is a child of the lifecycleScope job, so the delayed second request is
                    // dropped if that scope is cancelled within the second.
                    launch(Dispatchers.Default) {
                        delay(1000)
                        getMsgCenterViewModel().getRequest().requestSetMsgStatusToRead(MsgCenterMsgType.MSG_TYPE_DEVICE.value)
                    }
                }
            }
        }
        owner.reObserve(getMsgCenterViewModel().getRequest().devMsgHint) { message: String? ->
            showToastMessage(message)
            // Passes an empty list to addData on devPage after the toast, which adds no rows.
            mBinding.devPage.addData(arrayListOf())
        }
        // The unread counts asked again while the centre shows (a device message arrived) reload the list, as the Feedback tab does.
        owner.reObserve(stateHolderLazy.value.deviceUnreadCount.refreshEvent) {
            // refresh() runs the onRefresh callback, which reloads with loadDevData(true) and
            // replaces the list.
            mBinding.devPage.refresh()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }
}
