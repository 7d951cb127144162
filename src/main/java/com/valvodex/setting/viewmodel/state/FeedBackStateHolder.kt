/*
 * Holds the feedback form's state in a ViewModel. It keeps the choice made in each picker, the
 * option lists those pickers offer, lists of attachment URLs and device names, and one error flag
 * per form field. Everything except deviceList is wrapped in a State.
 */
package com.valvodex.setting.viewmodel.state

import androidx.lifecycle.ViewModel

import com.valvodex.modular.viewmodel.State
import com.calverex.smart.sdk.bean.DeviceBean
import com.valvodex.setting.FeedBackFragment

class FeedBackStateHolder : ViewModel() {
    @JvmField
    val selectedDevice = State(FeedBackFragment.BottomDialogBean(""), true)
    @JvmField
    val selectedFeedbackType = State(FeedBackFragment.BottomDialogBean(""), true)
    @JvmField
    val selectedStore = State(FeedBackFragment.BottomDialogBean(""), true)
    @JvmField
    val selectedCountry = State(FeedBackFragment.BottomDialogBean(""), true)
    @JvmField
    val selectedIssueType = State(FeedBackFragment.BottomDialogBean(""), true)

    @JvmField
    val countries = State<List<Any>>(java.util.ArrayList(), true)
    @JvmField
    val stores = State<List<Any>>(java.util.ArrayList(), true)
    @JvmField
    val feedbackTypes = State<List<Any>>(java.util.ArrayList(), true)
    @JvmField
    val issueTypes = State<List<Any>>(java.util.ArrayList(), true)

    @JvmField
    val otherDeviceNames = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    @JvmField
    val imageUrls = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    @JvmField
    val videoUrls = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    @JvmField
    val pageType = State(0, true)
    /**
     * deviceList, unlike its neighbours, is a bare mutable list with no State wrapper, so callers
     * change it in place and nothing is published through State.
     */
    @JvmField
    val deviceList = java.util.ArrayList<DeviceBean>()

    @JvmField
    val sheetItemSelected = State(false, true)
    @JvmField
    val submitSuccess = State(false, true)

    @JvmField
    val deviceError = State(false, true)
    @JvmField
    val feedbackTypeError = State(false, true)

    init {
        // created but not kept
        State(false, true)
    }

    @JvmField
    val storeError = State(false, true)

    @JvmField
    val orderNumberError = State(false, true)
    @JvmField
    val contentError = State(false, true)

    /**
     * emailError is the only error flag whose State gets false as its second argument.
     */
    @JvmField
    val emailError = State(false, false)
    @JvmField
    val issueTypeError = State(false, true)
}
