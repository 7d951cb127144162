/*
 * Guide step tracker: each next() appends the last step plus one to steps and publishes it through
 * stepLive.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel

class RepeaterGuideViewmodel constructor(stateHandle: SavedStateHandle) :
    BaseViewModel(stateHandle) {

    val stepLive:LiveDataWrap<Int> by lazy {
        createLiveData(0,"step")
    }


    val steps = arrayListOf<Int>()
    fun next(){
        // An empty list means step 0, so the first next() gives 1.
        val lastStep = steps.lastOrNull()?:0
        steps.add(lastStep + 1)
        stepLive.value = lastStep + 1
    }
}
