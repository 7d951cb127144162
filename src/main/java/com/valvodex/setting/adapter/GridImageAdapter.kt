/*
 * Shows picked media in a RecyclerView grid, followed by an add tile while fewer than maxSelectNum
 * items are picked. selectList holds the items in display order, and both getItemCount and
 * getItemViewType read it, so the add tile sits at the position equal to its size. Tapping the add
 * tile calls onAddClick and tapping a media item calls onItemClick with its current position. The
 * delete button removes the item in place, notifies the grid, and reports the new count through
 * onCountChanged.
 */
package com.valvodex.setting.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.modular.utils.ImageLoader
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.calverex.sdk.log.R

class GridImageAdapter : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    /**
     * Index i of this list is shown at adapter position i, and the delete button removes entries
     * from it directly.
     */
    @JvmField
    val selectList: ArrayList<LocalMedia> = ArrayList()
    /**
     * Once selectList holds this many items, the add tile is dropped from the grid.
     */
    @JvmField
    var maxSelectNum = 9
    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    /**
     * The host gets the add tap, the tapped item position, and the new size with the limit after
     * each delete.
     */
    interface OnItemClickListener {
        fun onAddClick()
        fun onItemClick(position:Int)
        fun onCountChanged(count: Int, max: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_feedback_media, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // On the add tile only the image takes the click, and INVISIBLE hides the delete button
        // while keeping its space in the layout.
        if (itemViewType == TYPE_ADD) {
            holder.imageView.setOnClickListener { onItemClickListener?.onAddClick() }
            holder.deleteView.visibility = View.INVISIBLE
            holder.addImageView.visibility = View.VISIBLE
        } else {
            holder.deleteView.visibility = View.VISIBLE
            holder.addImageView.visibility = View.GONE
            holder.deleteView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, because
                // earlier deletes shift the items; -1 means the holder is no longer bound.
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                // The size check also rejects a stale position past the end of the list.
                if (absoluteAdapterPosition != -1 && selectList.size > absoluteAdapterPosition) {
                    selectList.removeAt(absoluteAdapterPosition)
                    notifyItemRemoved(absoluteAdapterPosition)
                    // A grid that was full shows its add tile again at the end.
                    if (selectList.size == maxSelectNum - 1) notifyItemInserted(selectList.size)
                    // Rebinds the removed index onward so the following items pick up their
                    // shifted positions.
                    notifyItemRangeChanged(absoluteAdapterPosition, selectList.size)
                    onItemClickListener?.onCountChanged(selectList.size, maxSelectNum)
                }
            }
            // position is always below selectList.size here, because only the position equal to
            // the size is the add tile.
            val media = selectList[position]
            val mediaType = media.chooseModel
            val path = media.availablePath
            // The play badge is shown only for items whose MIME type has video.
            holder.playView.visibility = if (PictureMimeType.isHasVideo(media.mimeType)) View.VISIBLE else View.GONE
            // Items whose chooseModel is 3 show the ic_add_media drawable instead of loading their
            // path.
            if (mediaType == 3) {
                holder.imageView.setImageResource(R.drawable.ic_add_media)
            } else {
                var loadPath: Any = path
                // The path is parsed as a Uri only when it is a content path that is neither cut nor
                // compressed; otherwise the raw string is kept.
                if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) {
                    loadPath = Uri.parse(path)
                }
                // Uri and String give the same text through toString, so the path is passed both
                // as the source and as the fallback; the dimension is truncated to whole pixels,
                // or 0 without a context.
                ImageLoader.loadImageWithFallback(holder.itemView.context,
                    loadPath.toString(),
                    holder.imageView,
                    holder.itemView.context?.resources?.getDimension(R.dimen.common_item_margin)?.toInt() ?: 0,
                    loadPath.toString(), null, null)
            }
            // The listener is read once per bind, so items bound while it was null get no click
            // handler until they are bound again.
            val listener = onItemClickListener
            if (listener != null) {
                holder.itemView.setOnClickListener { listener.onItemClick(holder.absoluteAdapterPosition) }
            }
        }
    }

    /**
     * Each view is looked up once per inflated item, and requireViewById throws if the layout
     * lacks the id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        var imageView: ImageView = view.requireViewById(R.id.iv_img)
        @JvmField
        var addImageView: ImageView = view.requireViewById(R.id.iv_add_img)
        @JvmField
        var deleteView: ImageView = view.requireViewById(R.id.iv_delete)
        @JvmField
        var playView: ImageView = view.requireViewById(R.id.iv_play)
    }

    /**
     * Example: with 3 picked items, positions 0 to 2 are media and position 3 is the add tile;
     * when the list is full, no position reaches the size.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == selectList.size) {
            TYPE_ADD
        } else {
            TYPE_DEFAULT
        }
    }

    /**
     * Example: with maxSelectNum 9, four items give 5 positions including the add tile, and nine
     * items give 9 with no add tile.
     */
    override fun getItemCount(): Int {
        return if (this.selectList.size < this.maxSelectNum) {
            this.selectList.size + 1
        } else {
            this.selectList.size
        }
    }

    companion object {
        private const val TYPE_DEFAULT = 2
        private const val TYPE_ADD = 1
    }

}
