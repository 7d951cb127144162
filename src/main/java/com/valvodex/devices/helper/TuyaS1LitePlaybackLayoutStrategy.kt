/*
 * Switches the playback fragment between two arrangements by rewriting constraints: applyLayout
 * gives the player a 16:10 ratio, stacks the recycler under the player and the touch view under
 * the recycler, and sets the portrait timeline height and colour; resetLayout restores the
 * landscape arrangement. Each call edits one shared ConstraintSet twice, first cloning and
 * applying it to clRoot, then to touchView, which clone accepts as a ConstraintLayout of its own.
 * Each pass starts with clone, so constraints left from the previous call do not carry over.
 */
package com.valvodex.devices.helper

import com.valvodex.devices.R
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBinding

class TuyaS1LitePlaybackLayoutStrategy : LayoutTransformStrategy<ViewBinding> {

    @JvmField
    val constraintSet = ConstraintSet()

    override fun applyLayout(binding: ViewBinding) {
        // The binding must be a FragmentTuyaPlaybackBinding; any other binding makes this cast
        // throw ClassCastException.
        binding as FragmentTuyaPlaybackBinding
        val context = binding.clRoot.context
        (binding.timelineView.layoutParams as ViewGroup.MarginLayoutParams).height =
            context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_height_portrait)
        // Assigning layoutParams back requests a new layout, so the height change takes effect.
        binding.timelineView.layoutParams =
            binding.timelineView.layoutParams
        constraintSet.clone(binding.clRoot)
        constraintSet.setDimensionRatio(
            binding.tuyaPlaybackView.id,
            "16:10"
        )
        // Both vertical anchors are cleared before only the top is reconnected below the player.
        constraintSet.clear(binding.recyclerView.id, ConstraintSet.TOP)
        constraintSet.clear(binding.recyclerView.id, ConstraintSet.BOTTOM)
        constraintSet.setVerticalBias(binding.recyclerView.id, 0.0f)
        constraintSet.setMargin(
            binding.recyclerView.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelSize(R.dimen.common_item_margin)
        )
        // The raw 3 and 4 are the values of ConstraintSet.TOP and ConstraintSet.BOTTOM.
        constraintSet.connect(
            binding.recyclerView.id,
            3,
            binding.tuyaPlaybackView.id,
            4
        )
        constraintSet.clear(binding.touchView.id, ConstraintSet.TOP)
        constraintSet.connect(
            binding.touchView.id,
            3,
            binding.recyclerView.id,
            4
        )
        // With its bottom cleared and bias 1.0, the touch view hangs below the recycler instead of
        // stretching to the parent.
        constraintSet.clear(binding.touchView.id, ConstraintSet.BOTTOM)
        constraintSet.setVerticalBias(binding.touchView.id, 1.0f)
        constraintSet.applyTo(binding.clRoot)

        // The second pass edits the touch view's children: the timeline moves from the bottom of
        // the touch view to just below the play time text.
        constraintSet.clone(binding.touchView)
        constraintSet.clear(binding.timelineView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            binding.timelineView.id,
            ConstraintSet.TOP,
            binding.tvPlayTime.id,
            ConstraintSet.BOTTOM,
            binding.clRoot.context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_top_margin)
        )
        constraintSet.applyTo(binding.touchView)
        (binding.touchView.layoutParams as ViewGroup.MarginLayoutParams).height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        binding.touchView.layoutParams = binding.touchView.layoutParams
        binding.timelineView.setBackgroundColor(context.resources.getColor(R.color.tuya_playback_timeline_portrait_background))
    }

    override fun resetLayout(binding: ViewBinding) {
        binding as FragmentTuyaPlaybackBinding
        val context = binding.clRoot.context
        (binding.timelineView.layoutParams as ViewGroup.MarginLayoutParams).height =
            context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_height_landscape)
        binding.timelineView.layoutParams = binding.timelineView.layoutParams
        constraintSet.clone(binding.clRoot)
        // A null ratio removes the 16:10 ratio set by applyLayout.
        constraintSet.setDimensionRatio(
            binding.tuyaPlaybackView.id,
            null
        )
        constraintSet.setVerticalBias(binding.recyclerView.id, 0.5f)
        constraintSet.connect(binding.recyclerView.id, ConstraintSet.TOP, binding.touchView.id, ConstraintSet.BOTTOM, 0)

        constraintSet.clear(binding.touchView.id, ConstraintSet.TOP)
        // The touch view is anchored to both parent edges, and the height of 0 set below makes it
        // stretch between them.
        constraintSet.connect(
            binding.touchView.id,
            3,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.clear(binding.touchView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            binding.touchView.id,
            4,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.setVerticalBias(binding.touchView.id, 0.0f)
        constraintSet.applyTo(binding.clRoot)

        constraintSet.clone(binding.touchView)
        // Inside touchView's set, PARENT_ID is touchView itself, so the timeline returns to the
        // touch view's bottom edge.
        constraintSet.clear(binding.timelineView.id, ConstraintSet.TOP)
        constraintSet.connect(
            binding.timelineView.id, 4, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.touchView)
        (binding.touchView.layoutParams as ViewGroup.MarginLayoutParams).height = 0
        binding.touchView.layoutParams = binding.touchView.layoutParams
        binding.timelineView.setBackgroundColor(context.resources.getColor(R.color.tuya_playback_timeline_landscape_background))
    }

}
