/*
 * Shows a bottom sheet that slides up from the bottom and lets the user pick one of three numeric
 * states (1, 2 or 0) by tapping rows b, c or d. Each of the indicator views f, g and h is visible
 * only while its matching state is current. Every pick updates the stored state, redraws the
 * indicators and reports the new value through the listener. Tapping e closes the sheet.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogSelectWatermarkStateBinding
import com.valvodex.modular.http.bean.NightVisionType
import com.valvodex.modular.widget.popwindow.BottomPopupWindow

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class WatermarkSelectDialog(act: FragmentActivity?, state: Int?) :
    BottomPopupWindow(act) {

    /**
     * Stays null until onViewCreated binds the content view, so every access is null-safe and
     * calls made before then do nothing.
     */
    private var binding: DialogSelectWatermarkStateBinding? = null


    interface OnCheckChangeListener {
        fun onStateChanged(dialog: WatermarkSelectDialog, state: Int)
    }
    var listener: OnCheckChangeListener? = null

    private var state: Int? = null

    /**
     * Init blocks run in declaration order, so the constructor state is stored before
     * setContentView builds the layout.
     */
    init {
        this.state = state;
    }

    init {
        setContentView(R.layout.dialog_select_watermark_state)
    }


    override fun onCreateShowAnimator(): Animator {
        val build = AnimationHelper.asAnimator()
        build.withTranslation(TranslationConfig.FROM_BOTTOM)
        return build.toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSelectWatermarkStateBinding.bind(contentView)

        // Sets the first indicator visibility from the NightVisionType values; the
        // refreshVisibility call at the end then sets the same views again from the literal
        // states.
        binding?.f?.visibility =
            if (state == NightVisionType.BW_MODE.value) View.VISIBLE else View.GONE
        binding?.g?.visibility =
            if (state == NightVisionType.SPOTLIGHT_MODE.value) View.VISIBLE else View.GONE
        binding?.h?.visibility =
            if (state == NightVisionType.TURNOFF.value) View.VISIBLE else View.GONE

        // Every row follows the same order: store its state, update the indicators, then notify
        // the listener, so the listener sees the new state.
        binding?.b?.click {
            state = 1
            refreshVisibility()
            listener?.onStateChanged(this, state?:2)
        }

        binding?.c?.click {
            state = 2
            refreshVisibility()
            listener?.onStateChanged(this, state?:2)
        }

        binding?.d?.click {
            state = 0
            refreshVisibility()
            listener?.onStateChanged(this, state?:2)
        }

        binding?.e?.clickWithTrigger(800L) {
            dismiss(true)
        }
        refreshVisibility()
    }

    /**
     * While loading, the three state rows take no taps.
     */
    fun setLoading(loading: Boolean) {
        // Before onViewCreated the binding is null, and this call leaves every row unchanged.
        listOf(binding?.b, binding?.c, binding?.d).forEach { it?.isEnabled = !loading }
    }

    /**
     * At most one indicator is visible: state 1 shows f, 2 shows g, 0 shows h, and null or any
     * other value hides all three.
     */
    private fun refreshVisibility(){
        binding?.f?.visibility =
            if (state == 1) View.VISIBLE else View.GONE
        binding?.g?.visibility =
            if (state == 2) View.VISIBLE else View.GONE
        binding?.h?.visibility =
            if (state == 0) View.VISIBLE else View.GONE
    }


}
