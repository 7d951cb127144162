package com.valvodex.setting.viewmodel.state

import androidx.lifecycle.ViewModel

import com.valvodex.modular.viewmodel.State
import com.valvodex.setting.FeedBackFragment

class FeedBackStateHolder : ViewModel() {
    val contactDialog = State(FeedBackFragment.BottomDialogBean(""), true)
    val typeDialog = State(FeedBackFragment.BottomDialogBean(""), true)
    val confirmDialog = State(FeedBackFragment.BottomDialogBean(""), true)
    val optionDialog = State(FeedBackFragment.BottomDialogBean(""), true)
    val extraDialog = State(FeedBackFragment.BottomDialogBean(""), true)

    val contactItems = State<List<Any>>(java.util.ArrayList(), true)
    val typeItems = State<List<Any>>(java.util.ArrayList(), true)
    val optionItems = State<List<Any>>(java.util.ArrayList(), true)
    val extraItems = State<List<Any>>(java.util.ArrayList(), true)

    /**
     * The path lists are typed as ArrayList and start empty, unlike the item lists, which are
     * exposed as List.
     */
    val logPaths = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    val extraPaths = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    val otherPaths = State<java.util.ArrayList<String>>(java.util.ArrayList(), true)
    val selectedIndex = State(0, true)
    /**
     * This is a plain list rather than a State, so changes to it are not published through any
     * State here.
     */
    val images = java.util.ArrayList<Any>()

    val submitEnabled = State(false, true)
    val uploading = State(false, true)

    val agreed = State(false, true)
    val anonymous = State(false, true)

    init {
        // created but not kept
        State(false, true)
    }

    val editable = State(false, true)

    val showError = State(false, true)
    val showLoading = State(false, true)

    /**
     * This is the only flag here built with false as its second argument.
     */
    val extraFlag = State(false, false)
    val otherFlag = State(false, true)
}
