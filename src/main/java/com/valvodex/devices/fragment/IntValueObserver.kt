package com.valvodex.devices.fragment

// Observer that ignores the emitted value
object IntValueObserver : (Int) -> Unit {
    /**
     * As an object, one stateless instance serves every subscriber and drops each value.
     */
    override fun invoke(value: Int) {
    }

}
