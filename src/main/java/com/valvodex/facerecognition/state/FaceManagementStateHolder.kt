/*
 * Keeps the face management screen's UI state: selected tab, edit and select-all modes, loading
 * and refresh flags, which face groups exist, the face switch, account role and stranger count.
 */
package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class FaceManagementStateHolder : ViewModel() {
    val tabIndex = State(0, true)
    val editMode = State(false, true)
    val selectAll = State(false, true)
    /**
     * True only while edit mode and select-all are both on.
     */
    val allowDelete: State<Boolean> = State.combine(editMode, selectAll) { edit, all -> edit && all }
    @JvmField val loading = State(false, true)
    val refreshing = State(false, true)
    @JvmField val hasFamiliarFace = State(false, true)
    @JvmField val hasStrangeFace = State(false, true)
    @JvmField val faceSwitchOn = State(false, true)
    @JvmField val notMainAccount = State(false, true)
    val strangeFaceCount = State(0, true)
}
