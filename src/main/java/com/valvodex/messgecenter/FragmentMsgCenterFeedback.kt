/*
 * Shows the user's feedback messages as a paged list inside a parent fragment, with per-row
 * expanding and multi-select delete. Select-all, delete and edit-mode signals come from view
 * models scoped to the parent fragment, and each of those observers acts only while this fragment
 * is resumed. Pages are requested through the parent's message-center request object, and its
 * feedbackData and feedbackUpdate results are appended to the page. A msgIds result leaves edit
 * mode and reloads the list. The expand and delete-selection flags live on the FeedbackContent
 * models themselves, so rebinding a row redraws them.
 */
package com.valvodex.messgecenter

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.messgecenter.databinding.FragmentDataFeedbackBinding
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.valvodex.messgecenter.datavm.MsgCenterViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.utils.ScreenUtils
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.decoration.LinearItemDecoration
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class FragmentMsgCenterFeedback : BaseFragment<FragmentDataFeedbackBinding>() {
    val selectDeleteVm: FgModuleSelectDelete.SelectDeleteVM by viewModels(
        {requireParentFragment()}
    )
    private val feedbackStateHolder: MsgCenterFeedbackStateHolder by viewModels()
    val msgCenterStateHolder: FragmentMessageCenter.MsgCenterStateHolder by viewModels(
        {requireParentFragment()}
    )
    private val msgCenterViewModel: MsgCenterViewModel by viewModels(
        {requireParentFragment()}
    )
    /**
     * Started once in initData and quit in onDestroy, so it lives as long as the fragment rather
     * than its view.
     */
    private val handlerThread = HandlerThread("feedback")
    private var listItemWidth: Int = 0
    /**
     * Decodes both bitmaps and GIFs as RGB_565, with a 16:9 placeholder while loading and a
     * fallback image on error.
     */
    var requestOptions: RequestOptions = RequestOptions().set(
        Downsampler.DECODE_FORMAT,
        DecodeFormat.PREFER_RGB_565
    ).set(
        GifOptions.DECODE_FORMAT,
        DecodeFormat.PREFER_RGB_565
    ).placeholder(R.drawable.place_holder_img_16_9).error(R.mipmap.ic_wifi_home_list_error) as RequestOptions

    /**
     * Read-only access to the private feedback state holder.
     */
    val stateHolder get() = feedbackStateHolder

    fun getMsgCenterVm() = msgCenterViewModel

    fun getListItemWidth() = listItemWidth

    /**
     * Holds this list's own edit-mode flag. It is kept in step with selectDeleteVm by onResume and
     * the editModeLiveData observer.
     */
    class MsgCenterFeedbackStateHolder : ViewModel() {
        val editMode = State(false, true)
    }

    companion object {
        fun clickSelectedItem(
            feedback: FragmentMsgCenterFeedback,
            binding: ItemFeedbackBinding
        ): Boolean {
            // Comparing with true treats a null state as not editing.
            if (feedback.feedbackStateHolder.editMode.get() == true) {
                // In edit mode, a tap on the text is passed on as a tap on the row container, so
                // it toggles selection instead of its normal action.
                binding.contentLayout.performClick()
                return true
            }
            return false
        }

        fun needsExpand(content: FeedbackContent): Boolean {
            // Returns true when isExpandable is null or at most zero, or when isExpand is above
            // zero. For example, isExpandable 1 with isExpand 0 gives false, while a null
            // isExpandable becomes -1 and gives true.
            return ((content.isExpandable?:-1) <= 0) || ((content.isExpand?:0) > 0)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Quitting before super.onDestroy stops the looper while the fragment is still being torn
        // down.
        handlerThread.quitSafely()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        msgCenterViewModel.getMessageCenterRequest().setUserId(
            XmShareViewModel.getUserId(getXmShareViewModel())
        )
        // Tells the parent's select/delete controls whether there is anything to select.
        selectDeleteVm.setListEmpty(mBinding.feedbackRv.models.isNullOrEmpty())
        // The editModeLiveData observer drops changes made while this fragment was not resumed, so
        // the parent's current mode is copied over here.
        if (feedbackStateHolder.editMode.get() != selectDeleteVm.isEditMode()) {
            feedbackStateHolder.editMode.set(selectDeleteVm.isEditMode())
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentDataFeedbackBinding =
        FragmentDataFeedbackBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // Row width is the screen width minus 92dp converted to pixels. On a 1080-pixel screen
        // where dp2px returns 276, it is 804.
        listItemWidth = ScreenUtils.getScreenWidth(requireContext()) - DensityUtil.dp2px(
            requireContext(),
            92f
        )
        // The view is made again when the tab comes back; the thread is started once.
        if (handlerThread.state == Thread.State.NEW) handlerThread.start()
        Handler(handlerThread.looper)
        // A refresh asks for the page at the layout's current index. Load-more below uses the same
        // request with the next index.
        mBinding.feedbackPage.onRefresh {
            msgCenterViewModel.getMessageCenterRequest().getFeedbackData(
                mBinding.feedbackPage.index
            )
        }
        mBinding.feedbackPage.onLoadMore {
            msgCenterViewModel.getMessageCenterRequest().getFeedbackData(index)
        }
        mBinding.feedbackRv.run {
            linear()
            setup {
                addType<FeedbackContent>(R.layout.item_feedback)
                // Each row's text, media and the service's reply with its attachments.
                val binder = FeedbackItemBinder(this@FragmentMsgCenterFeedback, this)
                onBind {
                    binder(this)
                    val itemBind = getBinding<ItemFeedbackBinding>()
                    val data = getModel<FeedbackContent>()
                    // The row's selected look mirrors isDeleteSelected, and null counts as not
                    // selected.
                    itemBind.contentLayout.isSelected = data.isDeleteSelected == true
                }
                // click handlers for views inside the feedback item
                s(R.id.content_text) {
                    // The Boolean result tells whether the tap was consumed by edit mode.
                    clickSelectedItem(this@FragmentMsgCenterFeedback, getBinding())
                }
                s(R.id.item_layout_54a) {
                    val content = getModel<FeedbackContent>()
                    // Flips the expanded state. isExpandable 1 with isExpand 0 gives false from
                    // needsExpand, so isExpand becomes 1. A second tap then gives true and sets it
                    // back to 0. A row that cannot expand always gets 0.
                    content.isExpand = if (needsExpand(content)) 0 else 1
                    notifyItemChanged(modelPosition)
                }
                s(R.id.content_layout_55c) {
                    val content = getModel<FeedbackContent>()
                    // Toggles the delete mark, with null treated as unmarked, so the first tap
                    // marks it.
                    content.isDeleteSelected = content.isDeleteSelected != true
                    mBinding.feedbackRv.adapter?.notifyItemChanged(modelPosition)
                }
            }
        }
        mBinding.feedbackRv.addItemDecoration(
            LinearItemDecoration(
                resources.getDimension(R.dimen.dp_15).toInt(),
                resources.getDimension(R.dimen.dp_8_5).toInt(),
                resources.getDimension(R.dimen.dp_8_5).toInt()
            )
        )
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
    }

    override fun initView() {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Select-all from the parent sets every row's delete flag to the chosen value and redraws
        // the whole list.
        owner.observeLiveData(selectDeleteVm.selectAllState) { state: Int ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                selectDeleteVm.handleSelectAll(
                    mBinding.feedbackRv.adapter?.itemCount?:0,
                    state
                ) { selected: Boolean ->
                    if (mBinding.feedbackRv.bindingAdapter.models != null) {
                        mBinding?.feedbackRv?.models?.let { models ->
                            (models as MutableList<FeedbackContent>).forEach {
                                it.isDeleteSelected = selected
                            }
                            mBinding?.feedbackRv?.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Collects the ids of every marked row and sends them in one delete request. If nothing is
        // marked, the list sent is empty.
        owner.observeLiveData(selectDeleteVm.deleteState) { _: Int ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val deleteList = ArrayList<Long>()
                mBinding.feedbackRv.models?.forEach {
                    if (it is FeedbackContent && it.isDeleteSelected == true) {
                        deleteList.add(it.id)
                    }
                }
                msgCenterViewModel.getMessageCenterRequest().requestDeleteFeedbackMsg(
                    deleteList
                )
            }
        }
        // Only a resumed fragment takes the parent's edit mode. A paused one catches up in
        // onResume.
        owner.observeLiveData(selectDeleteVm.editModeLiveData) { editMode: Boolean ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                feedbackStateHolder.editMode.set(editMode)
            }
        }
        // A null result is ignored. Otherwise, after 700 ms, the select-all state is reset to 3
        // and the page is appended. More pages are offered while the index is below totalPage, so
        // index 2 of 3 allows more and 3 of 3 does not.
        owner.observeLiveData(msgCenterViewModel.getMessageCenterRequest().feedbackData) { feedbackData: FeedbackDataBean? ->
            feedbackData ?: return@observeLiveData
            mBinding.feedbackPage.postDelayed(700) {
                selectDeleteVm.postSelectAllState(3)
                mBinding.feedbackPage.addData(feedbackData.content) {
                    mBinding.feedbackPage.index < feedbackData.totalPage
                }
            }
        }
        owner.observeLiveData(msgCenterViewModel.getMessageCenterRequest().feedbackUpdate) { pageData: FeedbackDataBean? ->
            pageData ?: return@observeLiveData
            // An empty or null page shows the empty view instead of appending.
            if (pageData.content.isNullOrEmpty()) {
                mBinding.feedbackPage.showEmpty()
            } else {
                mBinding.feedbackPage.addData(pageData.content) {
                    mBinding.feedbackPage.index < pageData.totalPage
                }
            }
            // Refreshes the parent's empty flag after either branch.
            selectDeleteVm.setListEmpty(mBinding.feedbackRv.models.isNullOrEmpty())
        }
        owner.observeLiveData(msgCenterViewModel.getMessageCenterRequest().requestFinished) {
            closeLoading()
        }
        // A msgIds result means the delete finished. Loading ends, both edit flags are cleared,
        // and the list reloads so removed rows disappear.
        owner.observeLiveData(msgCenterViewModel.getMessageCenterRequest().msgIds) {
            closeLoading()
            selectDeleteVm.setDeleteMode(false)
            feedbackStateHolder.editMode.set(false)
            mBinding.feedbackPage.refresh()
        }
        owner.observeLiveData(msgCenterViewModel.getMessageCenterRequest().requestStarted) {
            openLoadingNoDelay()
        }
        // A change in the unread feedback count reloads the list.
        owner.observeLiveData(msgCenterStateHolder.feedbackUnreadCount.refreshEvent) {
            mBinding.feedbackPage.refresh()
        }
    }
}
