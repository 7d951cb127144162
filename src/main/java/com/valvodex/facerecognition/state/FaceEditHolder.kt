package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.viewmodel.State

/**
 * Edit screen state: starts from an empty FaceInfoBean with saved false.
 */
class FaceEditHolder : ViewModel() {
    val faceInfo = State(FaceInfoBean(), true)
    val saved = State(false, true)
}
