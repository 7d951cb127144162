/*
 * Declares a single callback that receives a Float progress value.
 */
package com.valvodex.modular.widget

interface ProgressChangeListener {
    fun onProgressChanged(progress: Float)
}
