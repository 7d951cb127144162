/*
 * Lists detection types, each with an integer type and a display name that comes from a string
 * resource.
 */
package com.valvodex.modular.http.bean

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication

enum class DetectionType(val type: Int, private val nameResId: Int, private val defaultName: String) {
    ALL(0, R.string.detection_all, "All"),
    HUMAN(1, R.string.detection_human, "Human");

    /**
     * Uses the resource string when appContext is set; otherwise it falls back to the built-in
     * name, so ALL gives "All".
     */
    fun getTypeName(): String {
        return (BaseApplication.appContext?.getString(nameResId) ?: defaultName)
    }
}
