/*
 * Asks for confirmation before deleting one event row. On click it first scrolls back a swipe menu
 * left open, which it finds through the static EasySwipeMenuLayout fields. It then builds a
 * red-styled CommonDialog whose confirm button passes the fragment and History model to
 * EventDialogClickListener with type 2.
 */
package com.valvodex.home.homeui.edge

import android.view.View
import com.valvodex.home.DismissClickListener
import com.valvodex.home.databinding.AdapterEventsBinding
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.widget.CommonDialog
import com.drake.brv.BindingAdapter
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.guanaj.easyswipemenulibrary.State
import com.calverex.sdk.log.R

/**
 * @ClassName DeleteEventClickListener
 *
 */
class DeleteEventClickListener(
    private val binding: AdapterEventsBinding,
    private val holder: BindingAdapter.BindingViewHolder,
    private val fragment: BaseEventFragment,
    private val model: History
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Scroll back any swipe menu that is still open
        binding.swipeMenu.run {
            apply {
                EasySwipeMenuLayout.r?.let {
                    val state = EasySwipeMenuLayout.s
                    // Acts only when r is set and s is neither null nor State.CLOSE; startScroll
                    // moves by -scrollX, so a row at scrollX 240 ends at 0.
                    if (state != null && state != State.CLOSE) {
                        p?.let { scroller ->
                            scroller.startScroll(it.scrollX, 0, -it.scrollX, 0)
                            it.invalidate()
                            // Clearing r and s after starting the scroll means a later click finds
                            // nothing to close.
                            EasySwipeMenuLayout.r = null
                            EasySwipeMenuLayout.s = null
                        }
                    }
                }
            }
        }
        holder.context.getColor(R.color.white)
        CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle).run {
            setButtonStyle(CommonDialog.ButtonStyle.RED)
            setContent(fragment.getString(R.string.delete_event_tip))
            // Type 2 reaches the else branch of EventDialogClickListener, which dismisses the
            // dialog and requests the deletion.
            setConfirmButton(fragment.getString(R.string.delete), EventDialogClickListener(fragment, model, 2))
            setCancelButton(fragment.getString(R.string.cancel), DismissClickListener(null))
            widthRatio = 0.8F
            create().show()
        }
    }
}
