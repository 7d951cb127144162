/*
 * Provides the base for a bottom popup built on the live collection point layout; subclasses fill
 * the layout and react to show and dismiss. The binding is inflated at construction and set as the
 * content only on the first show. After that, onViewCreated sets the touch, gravity, fade and
 * background options, routes the show and dismiss listeners to the abstract hooks, and wires the
 * down button before calling bindContent.
 */
package com.valvodex.devices.widget

import android.graphics.Color
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.databinding.LayoutTuyaDialogLiveCollectionPointBinding
import com.valvodex.modular.widget.popwindow.BottomPopupWindow

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

abstract class TuyaCollectionPointPopup(fragment: Fragment)
    : BottomPopupWindow(fragment) {


    /**
     * Inflated in init, so it exists before any show or onViewCreated reads it.
     */
    lateinit var binding: LayoutTuyaDialogLiveCollectionPointBinding

    /**
     * Both animations last 300 ms, sliding to the bottom on dismiss and from the bottom on show.
     * They are final, so every subclass uses them as they are.
     */
    final override fun onCreateDismissAnimation(): Animation {
        val animation = AnimationHelper.AnimationBuilder().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
        animation.duration = 300L
        return animation
    }

    final override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.AnimationBuilder().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        animation.duration = 300L
        return animation
    }

    final override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setOutSideTouchable(true)
        setPopupGravity(80)
        setPopupFadeEnable(false)
        setBackgroundColor(Color.TRANSPARENT)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {

                onPopupDismissed()
            }
        })
        // onPopupReady runs once the popup has been shown, and onPopupDismissed runs after any
        // dismiss, including one from the down button.
        setOnPopupWindowShowListener { onPopupReady() }

        // The close button dismisses through dismiss(true) rather than a subclass hook.
        binding.downButton.clickWithTrigger {
            dismiss(true)
        }
        // Runs last, after the listeners and the down button are set up, so subclasses only add
        // their own content.
        bindContent(binding)


    }
    init {
        binding = LayoutTuyaDialogLiveCollectionPointBinding.inflate(fragment.layoutInflater)
    }

    /**
     * The root is set, and bindContent runs, at the first show: set in init it would run bindContent before the
     * subclass's own fields (its fragment) are set.
     */
    override fun showPopupWindow() {
        // The contentView check keeps later shows from replacing the content that is already set.
        if (contentView == null) setContentView(binding.root)
        super.showPopupWindow()
    }

    /**
     * Called once per created view with the shared binding, so subclasses fill in the layout here.
     */
    abstract fun bindContent(binding: LayoutTuyaDialogLiveCollectionPointBinding)
    abstract fun onPopupReady()
    abstract fun onPopupDismissed()
    class Footer

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
