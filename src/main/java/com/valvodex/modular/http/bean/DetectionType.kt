package com.valvodex.modular.http.bean

import com.valvodex.modular.base.BaseApplication

enum class DetectionType(val type: Int, private val nameResId: Int, private val defaultName: String) {
    ALL(0, 2131951994, "All"),
    HUMAN(1, 2131953821, "Human");

    fun getTypeName(): String {
        // Falls back to the English defaultName when no app context exists.
        return (BaseApplication.appContext?.getString(nameResId) ?: defaultName)
    }
}
