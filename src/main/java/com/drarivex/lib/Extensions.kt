/*
 * Returns a child view from the map whose layout-param type equals the given index, or null when
 * index is null or nothing matches.
 */
package com.drarivex.lib

import android.view.View
import java.util.HashMap

/**
 * EasyPullLayout子View查找扩展
 */
fun HashMap<View, EasyPullLayout.ChildViewAttr>.findChildByIndex(index: Int?): View? {
    var result: View? = null
    for ((key, _) in entries) {
        val layoutParams = key.layoutParams as EasyPullLayout.LayoutParams
        if (index != null && layoutParams.type == index) {
            result = key
            break
        }
    }
    return result
}
