/*
 * A function object that always returns the fragment given at construction, for use as an owner
 * supplier.
 */
package com.valvodex.home

import androidx.fragment.app.Fragment

class HomeViewModelOwnerProducer(private val owner: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = owner
}
