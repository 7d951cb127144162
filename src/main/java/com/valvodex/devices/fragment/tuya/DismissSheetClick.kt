/*
 * Click handler that dismisses the fragment's intercomModeBottomSheet; the clicked ImageView
 * itself is ignored.
 */
package com.valvodex.devices.fragment.tuya

import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissSheetClick(private val fragment: TuyaGeneralSettingFragment) :
    (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        fragment.intercomModeBottomSheet.dismiss()
    }

}
