package com.valvodex.devices.fragment

class TextColorActionB(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Same color pair and order as TextColorActionA, so both set statusText the same way for a
        // given flag.
        LiveFragment.getBinding(fragment).statusText.setTextColor(fragment.resources.getColor(if(it) 2131099899 else 2131099807))
    }
}
