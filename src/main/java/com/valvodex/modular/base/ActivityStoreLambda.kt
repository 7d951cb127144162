/*
 * Yields, when invoked, the view-model store of the fragment's host activity through
 * RequestErrorHandler, passing the requireActivity() expression strings as labels.
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import com.valvodex.devices.fragment.RequestErrorHandler

class ActivityStoreLambda(
    private val fragment: Fragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        return RequestErrorHandler.getActivityViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore")
    }
}
