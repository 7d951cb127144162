package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.viewmodel.State

/**
 * State for the AI recognition screen; each field starts from an empty bean, empty string, empty
 * list or false.
 */
class AIRecognitionHolder : ViewModel() {
    @JvmField val faceInfo = State(FaceInfoBean(), true)
    /** The face the screen was opened with: the same field the face-id list request reads. */
    val faceModel = faceInfo
    val isEditMode = State(false, true)
    val recognizing = State(false, true)
    val familiarityState = State("", true)
    val reGetFaceInfoState = State(false, true)
    val faceList: State<List<FaceInfoBean>> = State(ArrayList(), true)
}
