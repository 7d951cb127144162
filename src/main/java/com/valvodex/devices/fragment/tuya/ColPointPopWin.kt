/*
 * Fills the collection-point popup: the joystick reports to the fragment's direction listener, the
 * up button gets a management click handler, and a three-column grid lists point tiles followed by
 * a footer. Each point tile shows a yellow or gray status image from its collected flag, and the
 * tile with devId "-1" acts as the add tile. Taps on a tile's constraintLayout ask the fragment to
 * delete that point, while taps on clPoint go to ColPointClickListener. The popup's ready and
 * dismissed hooks set and clear the fragment's loading flag, so the flag stays true only while the
 * popup is up.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemCollectPointBinding
import com.valvodex.devices.databinding.LayoutTuyaDialogLiveCollectionPointBinding
import com.valvodex.devices.widget.TuyaCollectionPointPopup
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean

class ColPointPopWin(
    private val fragment: TuyaLiveFragment
) : TuyaCollectionPointPopup(fragment) {

    override fun bindContent(mBinding: LayoutTuyaDialogLiveCollectionPointBinding) {
        mBinding.joystick.onDirectionChangeListener = fragment.directionChangeListener
        mBinding.upButton.clickWithTimer(ColPointManageClick(fragment))
        val rvColPoint = mBinding.pointList
        rvColPoint.divider {
            // The 8dp dimension is turned into pixels here, so the tile spacing follows the screen
            // density.
            setDivider(fragment.resources.getDimensionPixelSize(R.dimen.dp_8))
        }
        // three columns, vertical, not reversed, scrolling enabled
        rvColPoint.grid(3, RecyclerView.VERTICAL, false, true)
        rvColPoint.setup {
            addType<CollectionPointBean>(R.layout.item_collect_point)
            addType<TuyaCollectionPointPopup.Footer>(R.layout.item_collection_point_footer)

            onBind {
                // The model is read as Any because the list holds two types, and footer rows fall
                // to the empty branch with nothing to bind.
                when (val model = getModel<Any>()) {
                    is CollectionPointBean -> {
                        val viewBinding = getBinding<ItemCollectPointBinding>()
                        viewBinding.status.setImageResource(
                            if (model.collected == true)
                                R.drawable.collect_bg_yellow
                            else
                                R.drawable.collect_bg_gray
                        )
                        viewBinding.text.text = model.name
                        // The add tile (devId "-1") is named by what it does; only a saved point has a delete.
                        if (model.devId == "-1") viewBinding.text.setText(R.string.add)
                        // A null or empty devId also hides the delete control, not just the add
                        // tile.
                        viewBinding.delete.visibility =
                            if (model.devId.isNullOrEmpty() || model.devId == "-1") View.GONE else View.VISIBLE
                    }
                    else -> {}
                }
            }

            onClick(R.id.constraintLayout) {
                // The model at the tapped row is fetched from the adapter by its position and
                // passed to deleteCollectionPoint.
                val model = this@setup.getModel<CollectionPointBean>(modelPosition)
                fragment.deleteCollectionPoint(model)
            }

            // The add tile names a new point, a saved one turns the camera to it.
            onClick(R.id.clPoint, block = ColPointClickListener(this, fragment))
        }
    }

    override fun onPopupReady() {
        // This is set when the popup is ready and cleared in onPopupDismissed, so each open and
        // close pair leaves the flag false again.
        fragment.stateHelper.loadingFlag.set(true)
    }

    override fun onPopupDismissed() {
        fragment.stateHelper.loadingFlag.set(false)
    }

}
