/*
 * A RelativeLayout subclass that exposes setDeleteListener, taking an optional click listener.
 */
package com.valvodex.modular.widget

import android.widget.RelativeLayout

/**
 * Description：带删除按钮的ImageView<br></br>
 */
class DeleteImageView protected constructor() :
    RelativeLayout(null
    ) {
    fun setDeleteListener(listener: OnClickListener?) {
    }



}
