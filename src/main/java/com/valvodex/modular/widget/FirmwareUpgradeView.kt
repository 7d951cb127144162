/*
 * Vertical list that drops all its rows and builds one FirmwareUpgradeItemView per UpdateUiBean on
 * each setItems call.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class FirmwareUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    // 根据数据列表重建升级条目
    fun setItems(items: ArrayList<UpdateUiBean>) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val itemView = FirmwareUpgradeItemView(context)
            itemView.setDeviceName(item.text?:"")
            itemView.setStatus(item.status)
            // Every row but the last shows its divider; for three items, indices 0 and 1 show it
            // and index 2 hides it.
            itemView.divider.visibility = if (index != items.size - 1) VISIBLE else GONE
            addView(itemView)
        }
    }
}
