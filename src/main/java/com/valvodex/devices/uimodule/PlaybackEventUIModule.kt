/*
 * Connects a fragment's playback-event UI to a view model through two views, an inline event view
 * placed in a given container and a popup dialog, both built lazily by attachView. On its first
 * call, attachView starts two coroutines in the fragment's lifecycle scope, each watching one flag
 * of uiStateFlow. One toggles the inline view outside landscape, and the other shows or dismisses
 * the dialog in landscape.
 */
package com.valvodex.devices.uimodule

import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvodex.devices.viewmodel.PlayBackEventsViewModel
import com.valvodex.devices.widget.PlaybackEventDialog
import com.valvodex.devices.widget.PlaybackEventView
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.FunctionLimitManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PlaybackEventUIModule(
    private val fragment: BaseFragment<*>,
    val viewModel: PlayBackEventsViewModel,
    val viewShowListener: (Boolean) -> Unit
) {
    var playbackView: PlaybackEventView? = null
    var dialog: PlaybackEventDialog? = null
    /**
     * Set on the first attachView and never reset, so repeated calls launch no duplicate
     * collectors.
     */
    private val observing = AtomicBoolean(false)
    var features: List<FunctionLimitManager.Feature> = emptyList()

    fun setFeatureSupport(features: List<FunctionLimitManager.Feature>) {
        this.features = features
    }

    fun updateViewVisibility(landspaceFlag: Boolean, fromScrollEnd: Boolean) {
        val root = playbackView?.binding?.root ?: return
        val viewShow = root.isVisible
        // Acts only when the requested state differs from the current one, so the listener fires
        // just on a hidden-to-shown change; with fromScrollEnd=true, hidden plus true shows the
        // root and calls viewShowListener(true).
        if (viewShow != landspaceFlag) {
            root.isVisible = landspaceFlag
            if (landspaceFlag && fromScrollEnd) {
                viewShowListener(true)
            }
        }
    }

    /**
     * Either view may still be null and is then skipped.
     */
    fun setViewFlag(visible: Boolean) {
        playbackView?.isDirty = visible
        dialog?.eventView?.isDirty = visible
    }

    fun attachView(parentView: FrameLayout) {
        // The dialog is shown right away on creation, without notifying viewShowListener.
        if (null == dialog) {
            val height = fragment.requireContext().resources.displayMetrics.heightPixels
            dialog = PlaybackEventDialog(
                fragment,
                viewModel
            ).apply {
                showPopupWindow()
            }
        }
        if (null == playbackView) {
            Log.i("zzz","PlaybackEventView: true")
            playbackView = PlaybackEventView(
                fragment,
                true,
                viewModel
            ).apply { initUI() }
            // The view is added to a container only when it is first created, so a later call with
            // another container leaves it where it is.
            playbackView?.binding?.root?.let { parentView.addView(it) }
        }
        if (observing.compareAndSet(false, true)) {
            fragment.lifecycleScope.launch {
                launch {
                    viewModel.uiStateFlow.map { it.isPortraitEventViewShow }.distinctUntilChanged()
                        .collect {
                            if (it) {
                                // the inline view is only shown outside landscape
                                if (fragment.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                    updateViewVisibility(true, true)
                                }
                            } else {
                                // Hiding ignores orientation.
                                updateViewVisibility(false, true)
                            }
                        }
                }
                launch {
                    viewModel.uiStateFlow.map { it.isLandspaceEventViewShow }
                        .distinctUntilChanged()
                        .collect {
                            if (it) {
                                // A null isShowing counts as not showing; a true flag that fails
                                // these checks is not retried until the flag changes, because of
                                // distinctUntilChanged.
                                if (dialog != null && dialog?.isShowing != true && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    dialog?.showPopupWindow()
                                    viewShowListener(false)
                                }
                            } else {
                                if (dialog != null && dialog?.isShowing == true) {
                                    dialog?.dismiss(true)
                                }
                            }
                        }
                }
            }
        }
    }
}
