/*
 * Popup with delete and cancel buttons that both only close it; no delete action or callback is
 * wired up here.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.view.View
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.databinding.DialogFaceDeleteBinding
import com.bumptech.glide.Glide
import razerdp.basepopup.BasePopupWindow

class FaceDeleteDialog(context: Context) : BasePopupWindow(context){
    /**
     * Bound from the content view in onViewCreated and null before that.
     */
    private var binding: DialogFaceDeleteBinding? = null

    override fun onViewCreated(contentView: View) {
        binding =
            DialogFaceDeleteBinding.bind(contentView)
        binding?.apply {
            Glide.with(context.applicationContext)
        }

        binding?.deleteBtn?.apply {
            // Both buttons pass 800 to clickWithTrigger and call dismiss(true).
            clickWithTrigger(800L) {
                dismiss(true)
            }
        }
        binding?.cancelBtn?.apply {
            clickWithTrigger(800L) {
                dismiss(true)
            }
        }

    }

}
