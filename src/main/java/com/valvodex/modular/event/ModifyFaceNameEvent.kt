/*
 * Carries a face's new name to SharedViewModel listeners.
 */
package com.valvodex.modular.event

import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.State
import java.io.Serializable

/** A face was renamed; data is its new name. */
class ModifyFaceNameEvent(faceInfo: State<FaceInfoBean>, val type: Int = 0) : SharedViewModel.IEvent {
    /**
     * Read once at construction; an empty state or a null face_name gives an empty string.
     */
    val data: String = faceInfo.get()?.face_name ?: ""
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = data
}
