// Stand-in for an interface of the device-cloud SDK (its core is not part of this app): what a
// material clear-edit field offers, written from ThingCommonMaterialClearEditText.
package com.calverex.smart.widget.common.materialclearedittext

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import com.calverex.smart.widget.ThingEditText

interface IMaterialClearEditText {
    fun setSigleOmit(isSingleOmit: Boolean)
    fun setShowClearButton(show: Boolean)
    fun getEditText(): ThingEditText?
    fun getEditTextContent(): String
    fun setEditTextStr(str: String)
    fun addEditTextChangedListener(textWatcher: TextWatcher)
    fun clearEditTextFocus()
    fun setClearIcon(etDeleteIcon: Drawable?)
    fun setEditTextBackgroundColor(etBgColor: Int)
    fun setEditClearImgTintColor(imgTintColor: Int)
    fun setEditHint(etHint: String?)
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)
    fun setClearClickListener(listener: View.OnClickListener)
    fun setEditTextSize(textSize: Float)
    fun setCornerRadii(radii: FloatArray)
    fun setCornerRadii(radii: FloatArray, unit: Int)
    fun setCornerRadius(radius: Float)
    fun setCornerRadius(radius: Float, unit: Int)
    fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int)
}
