package com.valvodex.devices.fragment

class TextColorActionA(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // true picks the first color resource and false the second; only statusText changes.
        LiveFragment.getBinding(fragment).statusText.setTextColor(fragment.resources.getColor(if(it) 2131099899 else 2131099807))
    }

}
