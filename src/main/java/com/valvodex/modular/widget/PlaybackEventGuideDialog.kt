/*
 * Shows a three-step guide popup that tapping stepOneText walks through, from step 0 to step 2,
 * and then closes. A tap raises the view model's step. An observer on the step's live data maps
 * each step to a text, an image and a button label, and the data binding displays them. The
 * observer is registered before the step is set to its default, so the first page fills in. Its
 * observers are removed when the popup is dismissed.
 */
package com.valvodex.modular.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogPlaybackEventGuideBinding
import razerdp.basepopup.BasePopupWindow

class PlaybackEventGuideDialog(activity: FragmentActivity?) :
    BasePopupWindow(activity) {

    companion object {
        const val DEFAULT_STEP = 0
    }

    private val viewModel by lazy { PlaybackEventGuideViewModel() }

    init {
        setContentView(R.layout.dialog_playback_event_guide)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogPlaybackEventGuideBinding.bind(contentView)
        // The context is cast to LifecycleOwner, and both the binding and the step observer run on
        // that lifecycle.
        binding?.lifecycleOwner = context as LifecycleOwner
        binding?.viewModel = viewModel
        binding?.stepOneText?.click {
            // The last step closes the guide, earlier steps advance to the next one
            if (viewModel.step.get() == 2) {
                dismiss(true)
            } else {
                // A null step counts as 0, so a tap from null moves to step 1.
                viewModel.step.set((viewModel.step.get() ?: 0) + 1)
            }
        }
        binding?.lifecycleOwner?.observe(viewModel.step.liveData, {
            // Any step outside 0 to 2 leaves the previous text, image and label unchanged.
            when (it) {
                0 -> {
                    viewModel.text.set(context.getString(R.string.event_use_guide_1))
                    viewModel.image.set(R.mipmap.img_guide_1)
                    viewModel.buttonText.set(context.getString(R.string.next))
                }
                1 -> {
                    viewModel.text.set(context.getString(R.string.event_use_guide_2))
                    viewModel.image.set(R.mipmap.img_guide_2)
                    viewModel.buttonText.set(context.getString(R.string.next))
                }
                2 -> {
                    viewModel.text.set(context.getString(R.string.event_use_guide_3))
                    viewModel.image.set(R.mipmap.img_guide_3)
                    viewModel.buttonText.set(context.getString(R.string.got_it))
                }
            }
        })
        // This runs after observe so the observer receives step 0 and fills in the first page.
        viewModel.step.set(DEFAULT_STEP)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the step observer from updating the view model once the popup has closed.
        binding?.lifecycleOwner?.let { viewModel.step.liveData.removeObservers(it) }
    }

    var binding: DialogPlaybackEventGuideBinding? = null
}
