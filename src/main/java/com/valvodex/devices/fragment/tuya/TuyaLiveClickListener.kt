package com.valvodex.devices.fragment.tuya

import android.view.View

/**
 * Mode 0 publishes dp "159" as true. Mode 1 reconnects and restarts the preview. Other modes run
 * the turn-on action (DP 105 off) under a loading indicator.
 */
class TuyaLiveClickListener(val fragment: TuyaLiveFragment,val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode){
            0 -> {
                fragment.apply {
                    viewModel.publishDp("159",true,null )
                }
            }
            1 -> {
                fragment.apply {
                    // Connects only when a camera view has been created. startPreview is called
                    // either way.
                    getCameraView()?.createdView()?.let {
                        viewModel.connectCamera(it)
                    }
                    viewModel.startPreview()
                }
            }
            else -> {
                fragment.launchWithLoading(testFun = Dp105Setter(fragment))
            }
        }
    }

}
