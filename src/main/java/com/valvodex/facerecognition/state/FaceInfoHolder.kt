package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.viewmodel.State

/**
 * 人脸信息状态容器（ViewModel层）。
 *
 * 用于管理人脸信息、加载状态、名称输入、删除状态及人脸列表。
 */
class FaceInfoHolder : ViewModel() {
    companion object

    @JvmField val faceInfo = State(FaceInfoBean(), true)
    @JvmField val loading = State(false, true)
    @JvmField val inputName = State("", true)
    @JvmField val deleteVisible = State(false, true)
    /**
     * Whether the screen was opened from the familiar faces list: the field the binding reads as
     * loading (the delete icon shows, "add to familiar" hides).
     */
    @JvmField val fromFamiliar = loading
    /** The created-on or detected-on line under the face: the binding's inputName text. */
    @JvmField val dateText = inputName
    /** True when the face list holds other faces besides the current one: the AI row's deleteVisible. */
    @JvmField val hasFamiliarFaces = deleteVisible

    /**
     * Typed as a read-only List<FaceInfoBean>; the initial value is an empty ArrayList.
     */
    val faceList: State<List<FaceInfoBean>> = State(ArrayList(), true)
}
