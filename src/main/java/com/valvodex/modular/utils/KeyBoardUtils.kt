/*
 * Hides or shows the soft keyboard through the input method service, using either the activity's
 * focused view or a given view.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.valvodex.baseuslibrary.extension.showSoftInput

object KeyBoardUtils {

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(activity: FragmentActivity?) {
        // With no activity, no service or no focused view, nothing is hidden.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = activity?.currentFocus
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideKeyboardFromView(context: Context, view:View?) {
        if (view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 显示键盘: focuses the view and asks for the soft keyboard on it.
     */
    fun showKeyboard(context: Context, view: View?) {
        // A null view leaves the keyboard as it is.
        view?.showSoftInput()
    }
}
