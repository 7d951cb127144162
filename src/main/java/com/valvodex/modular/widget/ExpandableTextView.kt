package com.valvodex.modular.widget

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that folds its text to a few lines (state 0) and unfolds it to all lines (state 1).
 * The feedback list measures the text against the row width, folds long texts and toggles them
 * on tap, and is told of each new state through [onCurtExpandStateCallBack].
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface OnCurtExpandStateCallBack {
        fun onExpandStateChanged(state: Int)
    }

    var onCurtExpandStateCallBack: OnCurtExpandStateCallBack? = null

    private var mMaxLinesOnShrink = 3
    private var expandState = 0

    /** Lines the whole text takes at the width given to [setContent]. */
    var textLines = 0
        private set

    fun getmMaxLinesOnShrink(): Int = mMaxLinesOnShrink

    fun setContent(content: String?, expandState: Int, width: Int) {
        val text = content ?: ""
        val measureWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        textLines = StaticLayout.Builder.obtain(text, 0, text.length, paint, measureWidth).build().lineCount
        this.expandState = expandState
        this.text = text
        applyState()
    }

    fun toggleExpandState() {
        expandState = if (expandState == 0) 1 else 0
        applyState()
        onCurtExpandStateCallBack?.onExpandStateChanged(expandState)
    }

    private fun applyState() {
        maxLines = if (expandState == 0) mMaxLinesOnShrink else Int.MAX_VALUE
    }
}
