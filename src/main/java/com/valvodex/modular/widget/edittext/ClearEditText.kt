/*
 * Shows a clear icon in the right compound-drawable slot while the field is focused and holds
 * text, and empties the field when a touch is released over that area. The focus state is kept in
 * focused because onTextChanged updates the icon only while focused. Every text change also calls
 * the registered TextChagneListener.
 */
package com.valvodex.modular.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.valvodex.modular.R

@SuppressLint("AppCompatCustomView")
class ClearEditText : AppCompatEditText, TextWatcher {

    private var focused: Boolean = false
    var hideDeleteBtn: Boolean = false
    var textChangeListener: TextChagneListener? = null
    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
     * intrinsic size.
     */
    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, R.mipmap.ic_input_clear)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }


    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        this.focused = focused
        // Gaining focus shows the icon only when text is present; losing focus always hides it.
        if (focused) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null && focused) {
            setClearIconVisible(text.isNotEmpty())
        }
        textChangeListener?.let {
            text?.toString()
            it.onTextChange()
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // For example, with a width of 300 and a totalPaddingRight of 48, any release with
                // x above 252 clears the text. Clearing runs onTextChanged, which hides the icon
                // while focused; the event still reaches super.
                if (compoundDrawables[2] != null && event.x > width.minus(totalPaddingRight)) {
                    setText("")
                }
            }
        }

        return super.onTouchEvent(event)
    }

    protected constructor(context: Context) : super(context) {
    }

    fun setClearIconVisible(visible: Boolean) {
        // With hideDeleteBtn set, the drawables are left as they are, so an icon that is already
        // shown stays visible.
        if (hideDeleteBtn) {
            return
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (visible) clearIcon else null, compoundDrawables[3])
    }

    interface TextChagneListener {
        fun onTextChange()
    }

    fun setTextChange(listener: TextChagneListener) {
        textChangeListener = listener
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }


}
