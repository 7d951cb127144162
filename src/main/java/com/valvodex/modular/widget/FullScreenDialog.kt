/*
 * Shows a popup from the dialog_full_screen layout that slides in from the bottom. The content
 * view is set in the initializer, and the popup library then calls onViewCreated with that view.
 * There the layout's texture view gets a surface listener whose callbacks take no action.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import android.view.View
import com.valvodex.baseuslibrary.extension.getTag
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogFullScreenBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class FullScreenDialog(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_full_screen)
    }

    /**
     * Binds the generated binding to the view inflated from the layout set in init, so the
     * binding's ids must exist in dialog_full_screen.
     */
    override fun onViewCreated(contentView: View) {
        val binding = DialogFullScreenBinding.bind(contentView)
        Log.i(getTag(), "onViewCreated: null")
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }


    /**
     * Builds the show animation as a translation in from the bottom edge.
     */
    override fun onCreateShowAnimator(): Animator {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }
}
