/*
 * Control runs from initView into initViewObservers. initView builds three tabs, a pager that
 * makes each tab's page from its message type, and a DotTextView for each tab. initViewObservers
 * sorts the unread list from MsgCenterViewModel into the state holder's three counts by message
 * type. Each count then switches the dot on the tab at the same position, so the tab order and the
 * count order must stay the same. Edit mode from the select-delete view model locks the pager and
 * sets isInputLocked.
 */
package com.valvodex.messgecenter

import android.util.TypedValue
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.messgecenter.databinding.FragmentMessageCenterBinding
import com.valvodex.messgecenter.datavm.MsgCenterViewModel
import com.valvodex.messgecenter.widget.DotTextView
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The message centre: device, system and feedback messages in three tabs, with a shared delete
 * mode. The tabs reach this fragment's view models through requireParentFragment().
 */
@Route
class FragmentMessageCenter : BaseFragment<FragmentMessageCenterBinding>() {

    /**
     * One tab: its label, and the message type that createFragment uses to choose the page.
     */
    class TabItem(val title: String, val type: MsgCenterMsgType)

    /** An unread count a tab reads, and the event that asks the tab to reload. */
    class UnreadCount {
        val publicLiveData = UnPeekLiveData<Int>()
        val refreshEvent = UnPeekLiveData<Boolean>()
        val value: Int? get() = publicLiveData.value
    }

    /**
     * Scoped to this fragment rather than its view, so the counts and the lock outlive a recreated
     * view; the layout binds it as stateHolder.
     */
    class MsgCenterStateHolder : ViewModel() {
        /** True while the tabs are in delete mode. */
        val isInputLocked = State(false)
        val deviceUnreadCount = UnreadCount()
        val systemUnreadCount = UnreadCount()
        val feedbackUnreadCount = UnreadCount()
    }

    /**
     * All three are scoped to this fragment, so the child pages share them with it.
     */
    private val stateHolder by viewModels<MsgCenterStateHolder>()
    private val selectDeleteVm by viewModels<FgModuleSelectDelete.SelectDeleteVM>()
    private val msgCenterViewModel by viewModels<MsgCenterViewModel>()
    private lateinit var selectDeleteModule: FgModuleSelectDelete

    /**
     * Null until initView sets it; configureTab relies on that having happened before the mediator
     * attaches.
     */
    var tabItems: List<TabItem>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageCenterBinding =
        FragmentMessageCenterBinding.inflate(inflater, container, false)

    override fun initView(arguments: Bundle?) {
        selectDeleteModule = FgModuleSelectDelete(this, getString(R.string.message_center))
        mBinding.stateHolder = stateHolder
        // Without a lifecycle owner the layout would not redraw when the State values change.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.toolBar.setLeftClickListener { popBackOrFinish() }
        // The edit icon starts picking messages to delete; the module's title bar leaves it.
        mBinding.imageView.setOnClickListener { selectDeleteVm.setCheckedState(true) }
        // The order here must match the count order in initViewObservers, because dots are found
        // by tab position.
        val items = listOf(
            TabItem(getString(R.string.message_center_device), MsgCenterMsgType.MSG_TYPE_DEVICE),
            TabItem(getString(R.string.message_center_system), MsgCenterMsgType.MSG_TYPE_SYSTEM),
            TabItem(getString(R.string.message_center_feedback), MsgCenterMsgType.MSG_TYPE_FEEDBACK)
        )
        tabItems = items
        // Pages become child fragments of this one, which is what lets them reach its view models
        // through requireParentFragment().
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = items.size

            // System and feedback get their own pages; any other type falls back to the device
            // page.
            override fun createFragment(position: Int): Fragment = when (items[position].type) {
                MsgCenterMsgType.MSG_TYPE_SYSTEM -> FragmentMsgCenterSystem()
                MsgCenterMsgType.MSG_TYPE_FEEDBACK -> FragmentMsgCenterFeedback()
                else -> FragmentMsgCenterDevice()
            }
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, i -> configureTab(tab, i) }.attach()
        // A tab shown asks for the unread counts again, which its list loads on; the system tab asks
        // for them itself when it resumes.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (items[position].type != MsgCenterMsgType.MSG_TYPE_SYSTEM) {
                    msgCenterViewModel.getRequest().getUnReadMsgCount(XmShareViewModel.getDevSnListByFilter(xmShareViewModel))
                }
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        val view = DotTextView(requireContext())
        view.gravity = Gravity.CENTER
        // Non-null here because tabItems is assigned before the mediator is attached.
        view.text = tabItems!![i].title
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tab_text_size))
        tab.customView = view
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        observeLiveData(owner, selectDeleteVm.editModeLiveData) {
            // A null edit-mode value counts as off.
            stateHolder.isInputLocked.set(it == true)
            // Paging between tabs is locked while items are being picked for deletion.
            mBinding.viewPager.isUserInputEnabled = it != true
        }
        // Each tab's unread count, and the event that reloads it, come from getUnReadMsgCount.
        val countsByType = mapOf(
            MsgCenterMsgType.MSG_TYPE_DEVICE.value to stateHolder.deviceUnreadCount,
            MsgCenterMsgType.MSG_TYPE_SYSTEM.value to stateHolder.systemUnreadCount,
            MsgCenterMsgType.MSG_TYPE_FEEDBACK.value to stateHolder.feedbackUnreadCount
        )
        // A null list is ignored, and so is any bean whose type is not one of the three. For
        // example, a feedback bean with unReadCount 2 sets feedbackUnreadCount to 2 and fires its
        // refresh event.
        observeLiveData(owner, msgCenterViewModel.getRequest().unreadMsgList) { list ->
            list?.forEach { bean ->
                countsByType[bean.messageType]?.apply {
                    publicLiveData.value = bean.unReadCount
                    refreshEvent.value = true
                }
            }
        }
        // Index 0, 1 and 2 pair the device, system and feedback counts with the tabs at those
        // positions.
        for ((index, count) in listOf(stateHolder.deviceUnreadCount, stateHolder.systemUnreadCount, stateHolder.feedbackUnreadCount).withIndex()) {
            observeLiveData(owner, count.publicLiveData) {
                (mBinding.tabLayout.getTabAt(index)?.customView as? DotTextView)?.apply {
                    // The dot shows only for a positive count; zero hides it.
                    dotVisible = it > 0
                    invalidate()
                }
            }
        }
    }

    override fun onDestroy() {
        // The module is set only in initView, so a fragment destroyed before its view was built
        // has nothing to remove.
        if (::selectDeleteModule.isInitialized) {
            selectDeleteModule.removeObservers()
        }
        super.onDestroy()
    }
}
