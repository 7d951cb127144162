/*
 * Opens a bottom-sheet filter dialog when the filter icon is clicked, but only while the
 * fragment's eventPage refresh layout is idle. It fills a list of filter heads on a background
 * dispatcher through fillFilterHeads, then builds and shows the dialog on the main thread. The
 * dialog's list is set up with FilterSheetSetup and given the collected heads. Cancel is wired to
 * ActionClickListener and confirm to ConfirmClickHandler. The work runs in the view lifecycle
 * scope, so it is cancelled when the fragment's view is destroyed.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.ActionClickListener
import com.valvodex.home.homeui.edge.BaseEventFragment
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.home.R
import com.valvodex.modular.databinding.HomeEventsSheetLayoutBinding
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.drake.brv.utils.f
import com.drake.brv.utils.h
import com.drake.brv.utils.i
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ButtomFilterSheetClick(
    private val fragment: BaseEventFragment
) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        // A click during a refresh or load is ignored, because any RefreshState other than None
        // makes takeIf return null.
        fragment.binding.eventPage.takeIf { state -> state.state == RefreshState.None }?.let { refreshLayout ->
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val labelsFilterLabels = arrayListOf<FilterEventUIHeadBean>()
                // withContext suspends until the list is filled, so the heads are complete before
                // the dialog and adapter read them.
                withContext(Dispatchers.Default) { fillFilterHeads(fragment, labelsFilterLabels) }
                val disableDialog = BottomSheetDialog(
                    fragment.requireContext(),
                    R.style.BottomSheet
                )
                val bottomSheetLayoutBinding =
                    HomeEventsSheetLayoutBinding.inflate(LayoutInflater.from(fragment.context))
                disableDialog.setContentView(bottomSheetLayoutBinding.root)
                // Tapping outside the sheet closes it without running the confirm handler.
                disableDialog.setCanceledOnTouchOutside(true)
                disableDialog.show()
                bottomSheetLayoutBinding.list.apply {
                    f(15)
                }.i(FilterSheetSetup(fragment))
                bottomSheetLayoutBinding.list.h(labelsFilterLabels)

                bottomSheetLayoutBinding.cancelText.setOnClickListener(
                    ActionClickListener(
                        disableDialog,
                        0
                    )
                )

                bottomSheetLayoutBinding.confirmText.clickWithTrigger(
                    ConfirmClickHandler(
                        fragment,
                        bottomSheetLayoutBinding,
                        disableDialog
                    )
                )

            }
        }
    }
}
