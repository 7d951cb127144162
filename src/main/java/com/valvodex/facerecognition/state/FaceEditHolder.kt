package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.viewmodel.State

/**
 * Edit screen state: starts from an empty FaceInfoBean with saved false.
 */
class FaceEditHolder : ViewModel() {
    @JvmField val faceInfo = State(FaceInfoBean(), true)
    @JvmField val saved = State(false, true)
    /** The screen marks a changed name here: the same field that enables the save control. */
    val nameChanged = saved
}
