package com.valvodex.devices.fragment.tuya

class AddTypeLayoutTwo : Function2<Any, Int, Int> {
    private val layoutId = 2131558742

    override fun invoke(item: Any, index: Int): Int {
        // Every item maps to the same layout, whatever its model or position.
        return layoutId
    }
}
