/*
 * On a true click while the loading view is not VISIBLE (0), marks the record state as PREPARE,
 * then asks the view model to start recording.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.http.bean.RecordTypeEnum

class RecordClickStartAction(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(click: Boolean) {
        if (click && LiveFragment.getBinding(fragment).loading.visibility != 0) {
            fragment.getLiveViewModel().recordStateLiveData
                .value = RecordTypeEnum.PREPARE
            fragment.getLiveViewModel().recordVideo(true)
        }
    }
}
