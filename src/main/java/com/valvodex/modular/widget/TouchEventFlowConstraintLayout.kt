package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The playback screens' touch area: a ConstraintLayout that the layout strategies re-constrain.
 */
class TouchEventFlowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
