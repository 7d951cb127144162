/*
 * Opens the collection-point management screen by route name, passing the live view model's devId
 * in the bundle under "intent_devId"; the clicked view is ignored.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.widget.ImageView
import com.valvodex.modular.router.jumpWithBundle

class ColPointManageClick(private val fragment: TuyaLiveFragment) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        fragment.jumpWithBundle(
            "fragment_tuya_col_point_manage",
            Bundle().also {
                it.putString("intent_devId", fragment.viewModel.devId)
            }
        )
    }
}
