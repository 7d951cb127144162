/*
 * Empties any text field it watches whenever text appears. The delete re-triggers
 * afterTextChanged, which then finds empty text and stops.
 */
package com.valvodex.modular.utils

import android.text.Editable
import android.text.TextWatcher

class InputLimitWatcher :TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            val text = s.toString()
            if (text.isNotEmpty()) {
                s.delete(0, text.length)
            }
        }
    }

}
