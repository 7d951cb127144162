/*
 * Runnable that shows the soft keyboard for a text field. It uses KeyBoardUtils for the nickname
 * field of an AddFamiliarFaceFragment, or InputMethodManager for a given EditText.
 */
package com.valvodex.facerecognition.fragment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.valvodex.modular.utils.KeyBoardUtils

// kind 0: target is an AddFamiliarFaceFragment; otherwise target is an EditText
class KeyboardShowRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as AddFamiliarFaceFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                KeyBoardUtils.showKeyboard(fragment.requireContext(),
                    fragment.binding.etNickname)
            }
            else -> {
                val editText = target as EditText
                // Because of the safe cast and safe call, nothing happens if the service is not an
                // InputMethodManager.
                val inputMethodManager =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
