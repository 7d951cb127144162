/*
 * Supplies, when invoked, the view-model factory of the fragment's host activity by delegating to
 * RequestErrorHandler with the label requireActivity().
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import com.valvodex.devices.fragment.RequestErrorHandler

class ActivityFactoryLambda(
    private val fragment: Fragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        return RequestErrorHandler.getActivityViewModelFactory(fragment, "requireActivity()")
    }
}
