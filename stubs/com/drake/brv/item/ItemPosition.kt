// Stand-in for com.drake.brv (BRV, served only from jitpack): a model told of its position (minified a).
package com.drake.brv.item

interface ItemPosition {
    fun a()
}
