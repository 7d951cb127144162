package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The rounded setting rows of the camera setting screens: a ConstraintLayout whose rounded look
 * comes from its background.
 */
class ExtRoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
