/*
 * Shows a low-battery popup that can only be closed with its confirm button, because init turns
 * off dismissing on outside taps. The binding is created from the inflated content view in
 * onViewCreated. The nested banner adapter turns a list of DataBean items into pages. Each page
 * shows a device image loaded with Glide and the device name. DataBean carries an image URL, a
 * name and an sn value.
 */
package com.valvodex.modular.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogLowBatteryBinding
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import razerdp.basepopup.BasePopupWindow

class LowBatteryDialog(activity: Activity?) : BasePopupWindow(activity) {

    /**
     * Null until onViewCreated binds the content view, so reads before that get null.
     */
    var binding : DialogLowBatteryBinding? = null
    init {
        setContentView(R.layout.dialog_low_battery)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogLowBatteryBinding.bind(contentView)
        binding?.let {
            // This click is the only way to close the popup, since outside taps do not dismiss it.
            it.confirmButton?.click {
                dismiss(true)
            }
        }
    }

    class MyAdapter(mDatas: java.util.ArrayList<DataBean>) : BannerAdapter<DataBean, MyAdapter.BannerViewHolder>(mDatas) {
        override fun onBindView(holder: BannerViewHolder, data: DataBean, position: Int, size: Int) {
            // The device icon is used both as the placeholder while loading and as the error
            // image, so a failed load still shows the icon.
            Glide.with(holder.itemView)
                .load(data.imageUrl)
                .placeholder(R.mipmap.ic_low_battery_device)
                .error(R.mipmap.ic_low_battery_device)
                .centerCrop()
                .into(holder.imageView)
            holder.deviceName.setText(data.name)
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            // Inflated against parent without attaching, so the item's root layout params are kept
            // while the banner adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_low_battery,parent, false)
            return BannerViewHolder(view)
        }

        class BannerViewHolder(val rootView: View) :
            RecyclerView.ViewHolder(rootView) {
            val imageView: ImageView = rootView.findViewById(R.id.iv_camera)
            val deviceName: TextView =rootView.findViewById(R.id.tv_device_name)
        }

    }

    data class DataBean(val imageUrl:String?,val name:String,val sn:String?)
}
