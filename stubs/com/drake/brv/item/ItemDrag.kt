// Stand-in for com.drake.brv (BRV, served only from jitpack): a model that may be dragged, and in which directions
// (ItemTouchHelper flags).
package com.drake.brv.item

interface ItemDrag {
    var itemOrientationDrag: Int
}
