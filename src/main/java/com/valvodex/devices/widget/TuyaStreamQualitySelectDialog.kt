/*
 * Shows a bottom sheet with two quality rows, valued 4 and 2, and reports the picked value through
 * qualitySelectedListener. onViewCreated binds the layout, applies dark colors, sets button
 * visibility, seeds the selection from initialQuality and only then wires the clicks. A row click
 * stores its value and calls refreshSelection, which redraws both marks and, with no confirm
 * button, reports the value at once. A null selection is reported as 4.
 */
package com.valvodex.devices.widget

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.R
import com.valvodex.devices.databinding.DialogChangeStreamQualityBinding
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The selectedQuality passed here is replaced by initialQuality once the view is created. A
 * non-null title or subtitle replaces the text of the first or second row.
 */
class TuyaStreamQualitySelectDialog(
    activity: FragmentActivity,
    selectedQuality: Int?,
    val initialQuality: Int? = 0,
    val darkMode: Boolean = false,
    title: String? = null,
    subtitle: String? = null
) : BottomPopupWindow(activity) {

    /**
     * Bound in onViewCreated. Calling refreshSelection before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogChangeStreamQualityBinding

    /**
     * 4 marks the first row and 2 the second; any other value, including null, leaves both rows
     * unmarked.
     */
    var selectedQuality: Int? = selectedQuality

    /**
     * Fixed at false, so cancel and confirm stay invisible and disabled, the back icon shows, and
     * each refreshSelection reports right away.
     */
    val showConfirmButton = false

    val title: String? = title

    val subtitle: String? = subtitle

    /**
     * Receives the dialog and the chosen value. Set it before the view is created to also receive
     * the initial report from onViewCreated.
     */
    var qualitySelectedListener: ((dialog: TuyaStreamQualitySelectDialog, quality: Int) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_change_stream_quality)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogChangeStreamQualityBinding.bind(contentView)

        // Dark theme styling
        if (darkMode) {
            contentView.setBackgroundResource(R.drawable.bg_quality_dialog_dark)
            mBinding.tvTitle.setTextColor(context.getColor(R.color.dark_mode_text))
            mBinding.tvProFluency.setTextColor(context.getColor(R.color.dark_mode_text))
            mBinding.tvSmooth.setTextColor(context.getColor(R.color.dark_mode_text))
            mBinding.clProFluency.setBackgroundColor(context.getColor(R.color.dark_mode_panel_bg))
            mBinding.clSmooth.setBackgroundColor(context.getColor(R.color.dark_mode_panel_bg))
            mBinding.ivBack.setImageResource(R.drawable.ic_back_dark)
        }

        // INVISIBLE, unlike GONE, keeps both buttons' space in the layout, while the back icon is
        // removed whenever the buttons show.
        mBinding.tvConfirm.visibility = if (showConfirmButton) View.VISIBLE else View.INVISIBLE
        mBinding.tvConfirm.isEnabled = showConfirmButton
        mBinding.tvCancel.visibility = if (showConfirmButton) View.VISIBLE else View.INVISIBLE
        mBinding.tvCancel.isEnabled = showConfirmButton
        mBinding.ivBack.visibility = if (showConfirmButton) View.GONE else View.VISIBLE

        // Whatever was passed in, an initialQuality of 2 marks the second row. Because there is no
        // confirm button, refreshSelection also reports 2 to any listener already set.
        selectedQuality = initialQuality
        refreshSelection()

        if (title != null) {
            mBinding.tvProFluency.text = title
        }

        if (subtitle != null) {
            mBinding.tvSmooth.text = subtitle
        }

        bindEvent()
    }

    private fun bindEvent() {
        mBinding.clProFluency.click {
            selectedQuality = 4
            refreshSelection()
        }
        mBinding.clSmooth.click {
            selectedQuality = 2
            refreshSelection()
        }

        mBinding.tvCancel.click {
            dismiss(true)
        }

        mBinding.ivBack.click { dismiss(true) }

        mBinding.tvConfirm.clickWithTrigger(800) {
            qualitySelectedListener?.invoke(this@TuyaStreamQualitySelectDialog, selectedQuality ?: 4)
        }
    }

    /**
     * Each row's mark comes from selectedQuality. The picked row gets ic_select_state, and the
     * other row gets the light or dark unselected icon. The method then reports the value; for
     * example, tapping the second row yields 2, and a null selection yields 4.
     */
    fun refreshSelection() {
        val isProFluencyAdjustment = selectedQuality == 4
        // The picked row's mark (ic_select_state) draws while its view is selected, as in the home lists.
        mBinding.ivProFluencySelect.isSelected = isProFluencyAdjustment
        mBinding.ivProFluencySelect.setImageResource(when {
            isProFluencyAdjustment -> {
                R.drawable.ic_select_state
            }

            darkMode -> {
                R.drawable.ic_quality_unselected_dark
            }

            else -> {
                R.drawable.ic_quality_unselected
            }
        })

        val isSmoothAdjustment = selectedQuality == 2
        mBinding.ivSmoothSelect.isSelected = isSmoothAdjustment
        mBinding.ivSmoothSelect.setImageResource(when {
            isSmoothAdjustment -> {
                R.drawable.ic_select_state
            }

            darkMode -> {
                R.drawable.ic_quality_unselected_dark
            }

            else -> {
                R.drawable.ic_quality_unselected
            }
        })

        if (showConfirmButton) {
            mBinding.tvConfirm.isEnabled = initialQuality != selectedQuality

            if (darkMode) {
                val textColorId = if (initialQuality == selectedQuality) {
                    R.color.dark_mode_text_disabled
                }
                else {
                    R.color.dark_mode_text
                }
                mBinding.tvConfirm.setTextColor(context.getColor(textColorId))
            }
        }
        else {
            // Without a confirm button the choice is reported immediately
            qualitySelectedListener?.invoke(this@TuyaStreamQualitySelectDialog, selectedQuality ?: 4)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.AnimationBuilder()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow().apply { duration = 300 }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.AnimationBuilder()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss().apply { duration = 300 }
    }

    interface OnCheckChangeListener {
    }
}
