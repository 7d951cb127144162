/*
 * Mode 0 leaves the motion-setting screen; any other mode opens an area-setting screen with the
 * device id in the bundle under "intent_devId". zoneSettingEnabled picks the multi-area route over
 * the single-area one.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.View
import com.valvodex.modular.router.jumpWithBundle

class TuyaMotionSettingClickListener(val fragment: TuyaMotionSettingFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0 -> {
                fragment.apply {
                    popBackOrFinish()
                }
            }
            else ->{
                fragment.apply {
                    val bundle = Bundle()
                    // The id is null when the view model has no device bean, and the key is still
                    // written.
                    bundle.putString("intent_devId", viewModel.getDeviceBean2()?.devId)
                    if (zoneSettingEnabled){
                        //多区域
                        fragment.jumpWithBundle("fragment_tuya_set_multi_area_during_live", bundle)
                    }else{
                        fragment.jumpWithBundle("fragment_tuya_set_area_during_live", bundle)
                    }
                }
            }
        }
    }

}
