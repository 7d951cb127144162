/*
 * An image view that keeps its own checked flag, flips it on every click and mirrors it into the
 * drawable state of its image, so a selector with state_checked can show both looks. Initial
 * checked and enabled values come from XML, and a registered listener hears only real changes.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.valvodex.modular.R

class CheckableImageView :
    AppCompatImageView, Checkable {
    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkableImageView: CheckableImageView, isChecked: Boolean)
    }

    private var childOnCheckedChangeListener: OnCheckedChangeListener? = null
    private var checked = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView)
        val interChecked = a.getBoolean(R.styleable.CheckableImageView_checked, false)
        val interEnable = a.getBoolean(R.styleable.CheckableImageView_enable, true)
        a.recycle()
        // Goes through setChecked, so a view checked in XML gets state_checked on its image at
        // inflation; no listener can be registered yet, so none fires.
        isChecked = interChecked
        isEnabled = interEnable
        // 设置点击监听会改变可点击状态，之后恢复原值
        val clickable = isClickable
        setOnClickListener {
            toggle()
        }
        isClickable = clickable
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * The listener fires only when the value really changes, but the image state is reapplied on
     * each call, even when the value is the same.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            childOnCheckedChangeListener?.onCheckedChanged(this, this.checked)
        }
        if (checked) {
            this.setImageState(intArrayOf(android.R.attr.state_checked), true)
        } else {
            this.setImageState(null, false)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    fun setOnCheckedChangeListener(childOnCheckedChangeListener: OnCheckedChangeListener?) {
        this.childOnCheckedChangeListener = childOnCheckedChangeListener
    }

    companion object {
        const val DEFAULT_CHECK_STATE = 0
    }
}
