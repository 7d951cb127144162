/*
 * Shows a bottom popup in which faces are split by face_type into two five-column grids whose
 * items can be toggled as selected, reset, or confirmed. All state lives in the copied faces list:
 * the grids are built from partitions of it, and partition keeps the same instances, so a click
 * that flips isSelect on a row's model is visible to updateConfirmColors and to the confirm
 * callback. init must set the content layout so that onViewCreated can bind it, wire the handlers
 * and fill both grids.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogFaceFilterBinding
import com.valvodex.modular.databinding.ItemFaceBinding
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * When onConfirm is null, the confirm button only dismisses the popup.
 */
class FaceFilterDialog(
    context: Context?,
    faces: List<FaceInfoBean>,
    private val onConfirm: ((List<FaceInfoBean>) -> Unit)?
) : BottomPopupWindow(context) {

    /**
     * Stays null until onViewCreated binds the inflated layout, so every view access goes through
     * ?.
     */
    private var binding: DialogFaceFilterBinding? = null

    // Work on copies so toggling a selection leaves the caller's items untouched
    private var faces = faces.map { it.copy() }.toMutableList()

    init {
        // The layout set here is the view that onViewCreated later receives and binds.
        setContentView(R.layout.dialog_face_filter)
        // Tapping outside closes the popup; onConfirm runs only from the confirm button.
        setOutSideDismiss(true)
    }

    /**
     * Only the show animation is overridden; the popup slides in from the bottom.
     */
    override fun onCreateShowAnimator(): Animator {
        val builder = AnimationHelper.asAnimator()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
        return builder.toShow()
    }

    @SuppressLint
    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        binding = DialogFaceFilterBinding.bind(v)
        // Cancel dismisses without invoking onConfirm, so the caller's original items keep their
        // previous state.
        binding?.tvCancel?.clickWithTrigger(800) {
            dismiss(true)
        }
        // Passes the dialog's copied list, with each item's current isSelect, to the callback and
        // then dismisses.
        binding?.tvConfirm?.clickWithTrigger(800) {
            val showFaces = faces.filter { it.isSelect == true }
            onConfirm?.invoke(faces)
            dismiss(true)
        }
        // face_type 1 marks strangers, everything else is treated as familiar
        val (strangePeople, familiarPeople) = faces.partition { it.face_type == 1 }
        // A title and its grid are hidden when their group is empty.
        binding?.familiarTitle?.isVisible = familiarPeople.isNotEmpty()
        binding?.strangeTitle?.isVisible = strangePeople.isNotEmpty()
        binding?.rvFamiliar?.apply {
            isVisible = familiarPeople.isNotEmpty()
            grid(5)
        }?.setup {
            addType<FaceInfoBean>(R.layout.item_face)
            onBind {
                if (itemViewType == R.layout.item_face) {
                    val itemBind = getBinding<ItemFaceBinding>()
                    val model = getModel<FaceInfoBean>()
                    Glide.with(context)
                        .load(model.face_address)
                        .into(itemBind.faceImage)
                    // Sets the image to a dp_60 square only when its width is not already that
                    // size.
                    if (itemBind.faceImage.layoutParams.width != context.resources.getDimensionPixelOffset(R.dimen.dp_60)) {
                        itemBind.faceImage.layoutParams.apply {
                            width = context.resources.getDimensionPixelOffset(R.dimen.dp_60)
                            height = context.resources.getDimensionPixelOffset(R.dimen.dp_60)
                        }
                    }
                    itemBind.selectIcon.isVisible = model.isSelect == true
                    itemBind.nameText.text = model.face_name
                    // Familiar rows hide the name when it is null or empty, while stranger rows
                    // always show it.
                    itemBind.nameText.isVisible = model.face_name.isNullOrEmpty().not()
                }
            }
            onFastClick(R.id.avatar) {
                val model = getModel<FaceInfoBean>()
                // A null isSelect counts as false, so the first tap selects the face.
                model.isSelect = !(model.isSelect ?: false)
                // Redraws only this row so selectIcon follows the new state, and then the reset
                // control is recoloured.
                notifyItemChanged(layoutPosition)
                updateConfirmColors()
            }
        }?.models = familiarPeople

        binding?.rvStrange?.apply {
            isVisible = strangePeople.isNotEmpty()
            grid(5)
        }?.setup {
            addType<FaceInfoBean>(R.layout.item_face)
            onBind {
                if (itemViewType == R.layout.item_face) {
                    val itemBind = getBinding<ItemFaceBinding>()
                    val model = getModel<FaceInfoBean>()
                    Glide.with(context)
                        .load(model.face_address)
                        .set(GifOptions.DISABLE_ANIMATION, true)
                        .into(itemBind.faceImage)
                    // Unlike the familiar grid, this grid reassigns the size parameters on every
                    // bind.
                    itemBind.faceImage.layoutParams = itemBind.faceImage.layoutParams.apply {
                        width = context.resources.getDimensionPixelOffset(R.dimen.dp_60)
                        height = context.resources.getDimensionPixelOffset(R.dimen.dp_60)
                    }
                    itemBind.nameText.text = model.face_name
                    itemBind.selectIcon.isVisible = model.isSelect == true
                }
            }
            onFastClick(R.id.avatar) {
                val model = getModel<FaceInfoBean>()
                model.isSelect = !(model.isSelect ?: false)
                notifyItemChanged(layoutPosition)
                updateConfirmColors()
            }
        }?.models = strangePeople
        binding?.clReset?.clickWithTrigger(800) {
            // Clears every selection. Re-partitioning and reassigning models redraws both grids,
            // so all select icons disappear.
            faces.forEach { it.isSelect = false }
            val (strangePeople, familiarPeople) = faces.partition { it.face_type == 1 }
            binding?.rvFamiliar?.models = familiarPeople
            binding?.rvStrange?.models = strangePeople
            updateConfirmColors()
        }

        // Colours the reset control from the isSelect values that the faces carried when the
        // dialog was created.
        updateConfirmColors()
    }

    private fun updateConfirmColors() {
        // With any face selected, both the icon and the text use color_6C9BFF. Otherwise the icon
        // uses color_EBF1FF and the text uses color_838C9D.
        val hasFace = faces.any { it.isSelect == true }
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (hasFace)
                    R.color.color_6C9BFF
                else
                    R.color.color_EBF1FF
            )
        )
        binding?.ivReset?.imageTintList = color
        binding?.tvReset?.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (hasFace)
                        R.color.color_6C9BFF
                    else
                        R.color.color_838C9D
                )
            )
        )
    }

    companion object {

        private const val defaultState = 0
    }
}
