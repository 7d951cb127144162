/*
 * Supplies the wrapped fragment as the owner for the events view model.
 */
package com.valvodex.home.homeui.edge

import androidx.fragment.app.Fragment

internal class EventsViewModelOwnerProducer(val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
