package com.valvodex.baseuslibrary.extension

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the system bars' insets to block each time the window insets reach this view, so an
 * edge-to-edge screen can pad itself clear of the status and navigation bars.
 */
fun View.applyEdge(block: (view: View, insets: Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        block(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
}
