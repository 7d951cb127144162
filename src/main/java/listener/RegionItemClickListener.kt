package listener

import android.view.View
import com.valvodex.module.sso.adapter.RegionAdapter

/**
 * A tap on a region row (type 0) or on its check box (type 1): either way the row becomes the
 * selected one.
 */
class RegionItemClickListener(
    private val holder: RegionAdapter.SimpleViewHolder,
    private val adapter: RegionAdapter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
