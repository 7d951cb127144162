/*
 * Drives a list screen's multi-select delete mode: a shared view model holds edit mode, the
 * selected count, the select-all state and delete events, and three popups render them. The
 * initializer builds a top title popup, a bottom delete bar and a two-choice confirm dialog, then
 * observes the view model's live data on the fragment, so the popups show, hide and relabel as
 * state changes. Screens report selection changes through SelectDeleteVM's count methods, which
 * post a clamped count and move select-all between states 1, 2 and 3. A delete press goes through
 * handleConfirm, whose default opens the confirm dialog, and confirming posts 1 as the delete
 * event. The fragment must be attached at construction, since the initializer calls
 * requireContext.
 */
package com.valvodex.modular.base.module

import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.component.xm.utils.ScreenUtil
import com.valvodex.modular.R
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.popwindow.DeleteButtomPopWindow
import com.valvodex.modular.widget.popwindow.DeleteTitlePopWindow
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import java.util.Locale

/**
 * fragment hosts the popups and supplies the view model store; popTitle, when given, replaces the
 * stock confirm prompt, and backgroundRes styles the confirm button and the title popup.
 */
open class FgModuleSelectDelete(fragment: Fragment, title: String = "", backgroundRes: Int? = null, popTitle: String? = null) {
    private val ownerFragment: Fragment? = null
    private val fragment: Fragment = fragment
    private var popTitle: String? = popTitle
    private var backgroundRes: Int? = backgroundRes
    private var textColor: Int? = null
    //选择删除-----start-----
    private val selectDeleteVmLazy by fragment.createViewModelLazy(
        SelectDeleteVM::class,
        { (ownerFragment ?: fragment).viewModelStore }
    )
    /**
     * Reads through the lazy delegate, so the first read fetches the view model. ownerFragment is
     * null here, so the store is fragment's, and every instance built on the same fragment gets
     * the same view model.
     */
    val selectDeleteVm: SelectDeleteVM @JvmName("selectDeleteVmValue") get() = selectDeleteVmLazy
    fun getSelectDeleteVm(): SelectDeleteVM = selectDeleteVm
    /** The hint a list screen shows when it has nothing to select: its image, text and top margin. */
    var loggerTag: String? = null
    var noThingResId: Int? = null
    var noThingText: String? = null
    var topMargin: Int = 0

    /**
     * Chains to the primary constructor with an empty title, so the initializer has already run
     * before the empty-list hint fields are stored.
     */
    constructor(fragment: Fragment, loggerTag: String?, noThingResId: Int, noThingText: String, topMargin: Int) : this(fragment) {
        this.loggerTag = loggerTag
        this.noThingResId = noThingResId
        this.noThingText = noThingText
        this.topMargin = topMargin
    }

    private var choosePop: TwoChooseOnePopWindow? = null
    private var bottomPop: DeleteButtomPopWindow? = null
    private var titlePop: DeleteTitlePopWindow? = null
    init {
    // A delete press goes through handleConfirm: toggleDelete posts the delete event and clears
    // the checked state without asking, normal opens choosePop for confirmation, and cancel does
    // nothing.
    bottomPop = object : DeleteButtomPopWindow(fragment) {
        override fun onDeleteClicked() {
            handleConfirm(
                cancel = {},
                toggleDelete = {
                    selectDeleteVm.deleteStateLive.postValue(1)
                    selectDeleteVm.setCheckedState(false)
                },
                normal = {
                    choosePop?.showPopupWindow()
                }
            )
        }
        // Returns true in every case; if edit mode is still checked it is cleared first, which
        // also resets select-all to 2.
        override fun onBeforeDismiss(): Boolean {
            val checked = selectDeleteVm.checkedState.get() == true
            if (checked) {
                selectDeleteVm.setCheckedState(false)
            }
            return true
        }
    }
        choosePop = object :TwoChooseOnePopWindow(fragment.requireContext()){
            override fun onConfirmViewBound(tv: TextView) {
                tv.text=fragment.resources.getString(R.string.str_delete)
                this@FgModuleSelectDelete.backgroundRes?.let {
                    tv.setBackgroundResource(it)
                }
                // textColor holds a colour resource id; while it is null the button text falls
                // back to white.
                if (textColor==null)
                    tv.setTextColor(fragment.resources.getColor(R.color.white))
                else
                    tv.setTextColor(fragment.resources.getColor(textColor?:R.color.white))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.resources.getDimension(R.dimen.text_size_s14))
            }

            override fun onCancelViewBound(tv: TextView) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.resources.getDimension(R.dimen.text_size_s14))
            }

            override fun onCancelClicked() {
                dismiss(true)
            }
            //确认点击后选择删除功能
            override fun onConfirmClicked() {
                // Posting 1 is the event that screens watch through deleteState or its aliases to
                // remove the selected items; clearing the checked state afterwards also resets
                // select-all to 2.
                selectDeleteVm.deleteStateLive.postValue(1)
                dismiss(true)
                selectDeleteVm.setCheckedState(false)
            }
            // Falls back to the stock prompt string when no popTitle was passed.
            override fun getTitleText(): String {
                return this@FgModuleSelectDelete.popTitle
                    ?: fragment.resources.getString(R.string.str_delete_selected_items_tip)
            }

        }
        //界面点击后选择删除功能
        var fragTitle:String = title
        // Titles over 12 characters are cut to their first 12 plus an ellipsis, so a 15-character
        // title becomes 12 characters followed by "...".
        if (fragTitle.length>12){
            fragTitle= "${fragTitle.substring(0,12)}..."
        }
      titlePop=object : DeleteTitlePopWindow(fragment,fragTitle,backgroundRes){
          override fun onLeftTitleClicked() {
              selectDeleteVm.setCheckedState(false)
          }
          override fun onRightTitleClicked() {
              // Toggles on the current value: 1 becomes 2, while 2, 3 or no value yet becomes 1.
              val state = selectDeleteVm.selectAllState.value
              selectDeleteVm.selectAllStateLive.postValue(if (state == 1) 2 else 1)
          }
      }
        //监听选择个数改变，更新已选个数和删除按钮
        fragment.observeLiveData(selectDeleteVm.selectedCount) { selectedCount ->
            bottomPop?.let { pop ->
                val countText = String.format(Locale.US, "%d", selectedCount)
                // Formatting with Locale.US keeps the digits ASCII on any device locale; the
                // delete button is enabled only when at least one item is selected.
                pop.binding?.secondaryText?.text = countText + " " + pop.context.resources.getString(R.string.str_selected)
                pop.binding?.primaryText?.isEnabled = selectedCount > 0
            }
        }
        //监听全选状态，根据状态更新全选按钮文案
        fragment.observeLiveData(selectDeleteVm.selectAllState) { state ->
            when (state) {
                // State 1 means everything is selected, so the button offers to deselect all; 2
                // and 3 offer select all, and any other value leaves the text as it was.
                1->{
                    titlePop?.binding?.toolbar?.showRightText(fragment.resources.getString(R.string.deselect_all))
                }
                2,3->{
                    titlePop?.binding?.toolbar?.showRightText(fragment.resources.getString(R.string.select_all))
                }
            }
        }

        //列表是否开启编辑模式，显示隐藏弹窗
        fragment.observeLiveData(selectDeleteVm.editModeLiveData){isMode->
            if (isMode){
                // Entering edit mode shows the title and bottom popups together, and leaving it
                // dismisses both.
                titlePop?.showPopupWindow()
                bottomPop?.showPopupWindow()
            }else{
                titlePop?.dismiss()
                bottomPop?.dismiss(true)
            }
        }
        //右侧标题（全选）是否可用
        fragment.observeLiveData(selectDeleteVm.deleteModeLive){enable->
            titlePop?.let { pop ->
                pop.binding?.toolbar?.mTvRightTit?.isEnabled = enable
                // enable is the inverted flag from setDeleteMode, so an empty list posts false,
                // which disables select-all and switches it to the second colour.
                pop.binding?.toolbar?.mTvRightTit?.setTextColor(pop.fragment.resources.getColor(if (enable)R.color.color_f6b008 else R.color.color_e87878))
            }
        }
        // Adds the status bar height to the title popup's top padding so its toolbar sits below
        // the status bar; this runs once per instance.
        titlePop?.contentView?.let {
            val paddingTop = it.paddingTop
            it.setPadding(it.paddingLeft,paddingTop+ScreenUtil.getStatusBarHeight(fragment.requireContext()),it.paddingRight,it.paddingBottom)
        }
        // Seeds the count with 0 so the bottom bar starts at "0 selected" with delete disabled.
        selectDeleteVm.selectedCountLive.postValue(0)
    }
    //右下角确认点击
    open fun handleConfirm(
        cancel: () -> Unit,
        toggleDelete: () -> Unit,
        normal: () -> Unit
    ) {
        // 默认实现
        normal()
    }
    /**
     * Detaches each popup from the fragment lifecycle; the ownerFragment calls do nothing while it
     * is null. Each popup is cast to LifecycleObserver, so the cast throws for a popup that does
     * not implement it.
     */
    fun removeObservers(){
        ownerFragment?.lifecycle?.removeObserver(choosePop as LifecycleObserver)
        ownerFragment?.lifecycle?.removeObserver(bottomPop as LifecycleObserver)
        ownerFragment?.lifecycle?.removeObserver(titlePop as LifecycleObserver)
        fragment.lifecycle.removeObserver(choosePop as LifecycleObserver)
        fragment.lifecycle.removeObserver(bottomPop as LifecycleObserver)
        fragment.lifecycle.removeObserver(titlePop as LifecycleObserver)
    }
    object FgModuleSelectDeleteBindingAdapter
    /**
     * Holds the shared selection state. Paired fields such as selectedCountLive and selectedCount
     * are the same object under two names, so posting to one is seen through the other.
     */
    class SelectDeleteVM : ViewModel() {
        //编辑 选择
        val checkedState = State<Boolean>(false, true, true)
        val editModeLiveData: UnPeekLiveData<Boolean> = checkedState.publicLiveData
        val selectedCountLive: UnPeekLiveData<Int> = UnPeekLiveData()
        val selectedCount: UnPeekLiveData<Int> = selectedCountLive
        /**
         * Select-all values: 1 means all selected, 2 is posted when edit mode is cleared, and 3
         * when a deselection drops a full selection. postSelectAllState drops any other value.
         */
        val selectAllStateLive: MutableLiveData<Int> = MutableLiveData()
        val selectAllState: MutableLiveData<Int> = selectAllStateLive
        //删除
        val deleteStateLive: UnPeekLiveData<Int> = UnPeekLiveData()
        val deleteState: UnPeekLiveData<Int> = deleteStateLive
        val deleteModeLive: UnPeekLiveData<Boolean> = UnPeekLiveData()

        companion object

        // The screens' other names for the states above.
        val selectModeData: UnPeekLiveData<Boolean> get() = editModeLiveData
        val selectTypeData: MutableLiveData<Int> get() = selectAllState
        val selectedCountLiveData: UnPeekLiveData<Int> get() = selectedCount
        val deleteEvent: UnPeekLiveData<Int> get() = deleteState
        val deleteData: UnPeekLiveData<Int> get() = deleteState

        fun handleSelectAll(count: Int, mode: Int, uiMethod: (Boolean) -> Unit) = updateSelectedCount(count, mode, uiMethod)
        fun updateSelectState(count: Int, mode: Int, uiMethod: (Boolean) -> Unit) = updateSelectedCount(count, mode, uiMethod)
        fun updateSelectState(selectedCount: Int, totalCount: Int, isSelect: Boolean) = changeSelectedCount(selectedCount, totalCount, isSelect)
        fun updateSelectCount(selectedCount: Int, totalCount: Int, isSelect: Boolean) = changeSelectedCount(selectedCount, totalCount, isSelect)
        fun isEditMode(): Boolean = isChecked()
        fun setSelectMode(selectMode: Boolean) = setCheckedState(selectMode)
        fun setSelectType(state: Int) = postSelectAllState(state)
        fun onDataLoaded(state: Int) = postSelectAllState(state)
        /** An empty list leaves nothing to select: the select-all title is disabled. */
        fun setListEmpty(empty: Boolean) = setDeleteMode(empty)

        /**
         * Sets the count for a bulk change. Mode 1 posts count and calls uiMethod(true), mode 2
         * posts 0 and calls uiMethod(false), mode 3 posts nothing, and any other mode posts 0
         * without calling uiMethod. With count 7, mode 1 posts 7 and mode 2 posts 0.
         */
        fun updateSelectedCount(count: Int, mode: Int, uiMethod: (Boolean) -> Unit) {
            var number: Int? = 0
            when (mode) {
                1 -> {//全选
                    number = count
                    uiMethod.invoke(true)
                }
                2 -> {//全不选
                    uiMethod.invoke(false)
                }
                3 -> {
                    number = null
                }
            }
            number?.let {
                var result = count
                // Posts the smaller of number and count, raising a negative number to 0.
                if (it < count) {
                    result = if (it < 0) 0 else it
                }
                selectedCountLive.postValue(result)
            }
        }

        fun postSelectAllState(state: Int) {
            if (state == 1 || state == 2||state==3) {
                selectAllStateLive.postValue(state)
            }
        }

        fun isChecked(): Boolean {
            // A null state reads as not in edit mode.
            return checkedState.get() ?: false
        }

        fun isAllSelected(): Boolean {
            return selectAllStateLive.value == 1
        }


        /**
         * Adds or removes selectedCount items from the current count, clamps the result to
         * 0..totalCount, updates select-all and posts the clamped count.
         */
        fun changeSelectedCount(selectedCount: Int, totalCount: Int, isSelect: Boolean) {
            var count = this.selectedCount.value ?: 0
            if (isSelect) count += selectedCount else count -= selectedCount
            if (count >= totalCount) {
                count = totalCount
            } else if (count < 0) {
                count = 0
            }
            // With totalCount 5, selecting 2 on top of 3 gives 5 and posts select-all 1 unless it
            // already is 1. Deselecting 1 from 5 gives 4, which equals 5 - 1, so a state of 1
            // turns into 3.
            if (isSelect && count == totalCount) {
                if (selectAllState.value != 1) {
                    selectAllStateLive.postValue(1)
                }
            } else if (!isSelect && count == totalCount - selectedCount) {
                if (selectAllState.value == 1) {
                    selectAllStateLive.postValue(3)
                }
            }
            var result = totalCount
            if (count < totalCount) {
                result = if (count < 0) 0 else count
            }
            selectedCountLive.postValue(result)
        }

        fun setDeleteMode(checkedMode: Boolean) {
            // Posts the inverse, so true (an empty list) disables the select-all button in the
            // title popup.
            deleteModeLive.postValue(!checkedMode)
        }

        fun setCheckedState(checked: Boolean) {
            if (checked) {
                checkedState.set(true)
            } else {
                checkedState.set(false)
                // Leaving edit mode also resets select-all to 2, so the title reads select all the
                // next time it opens.
                postSelectAllState(2)
            }
        }
    }
}
