/*
 * Produces the activity-scoped view-model factory for a fragment when invoked, making the same
 * RequestErrorHandler call that ActivityFactoryLambda makes.
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import com.valvodex.devices.fragment.RequestErrorHandler

class BaseFragmentActivityFactoryProducer(
    private val fragment: Fragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        return RequestErrorHandler.getActivityViewModelFactory(fragment, "requireActivity()")
    }
}
