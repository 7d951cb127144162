/*
 * A frame layout that inflates a result panel listing detected faces, where each row loads a
 * thumbnail image and shows the face name. Callers pass faces through setFaces, which records
 * whether any exist and hides the panel when the list is null or empty. When the device rotates,
 * the whole view is hidden in landscape, and in portrait it is shown again only if the last list
 * had faces. hasFaces is the state that links these two paths.
 */
package com.valvodex.devices.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ViewAiDetectResultBinding
import com.valvodex.facerecognition.databinding.ItemFacePlaybackBinding
import com.valvodex.modular.http.bean.EventFace
import com.bumptech.glide.Glide
import com.drake.brv.utils.f
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class AIDetectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: ViewAiDetectResultBinding
    /**
     * Keeps the result of the last setFaces call, so a rotation back to portrait can restore
     * visibility without the list.
     */
    private var hasFaces = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewAiDetectResultBinding.inflate(inflater, this, true)
        initFaceRecycleView()
    }

    private fun initFaceRecycleView() {
        binding.resultList.f(14)
        binding.resultList.setup {
            addType<EventFace>(R.layout.item_face_playback)
            onBind {
                if (itemViewType == R.layout.item_face_playback) {
                    val bind = getBinding<ItemFacePlaybackBinding>()
                    val data = getModel<EventFace>()
                    // The avatar icon shows while the thumbnail loads and stays if the load fails.
                    Glide.with(context)
                        .load(data.face_thumb_path)
                        .error(R.mipmap.icon_ai_result_face_avatar)
                        .placeholder(R.mipmap.icon_ai_result_face_avatar)
                        .into(bind.avatar)
                    bind.tvName.text = data.face_name
                }
            }
            onFastClick(R.id.avatar) { }
        }
    }

    fun setFaces(faces: List<EventFace>?) {
        hasFaces = !faces.isNullOrEmpty()
        binding.root.isVisible = !faces.isNullOrEmpty()
        // A null list is passed to the adapter as is.
        binding.resultList.models = faces
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait leave the visibility unchanged.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            visibility = GONE
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            visibility = if (hasFaces) VISIBLE else GONE
        }
    }


}
