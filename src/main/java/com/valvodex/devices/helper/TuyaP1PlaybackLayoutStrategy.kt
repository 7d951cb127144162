package com.valvodex.devices.helper

import com.valvodex.devices.R
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBinding

/**
 * One ConstraintSet is reused for both layouts. Each stage clones its layout first, so no
 * constraints carry over between clRoot and touchView.
 */
class TuyaP1PlaybackLayoutStrategy : LayoutTransformStrategy<ViewBinding> {

    private val constraintSet = ConstraintSet()

    override fun applyLayout(binding: ViewBinding) {
        val b = binding as FragmentTuyaPlaybackBinding
        val context = b.root.context

        // 修改 TimelineView 高度
        b.timelineView.layoutParams =
            (b.timelineView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_height_portrait)
            }

        // 修改 CameraView 约束（ConstraintSet）
        constraintSet.clone(b.clRoot)

        // The 16:10 ratio sets the height from the width; for example, 360 px wide gives 225 px
        // tall.
        constraintSet.setDimensionRatio(b.tuyaPlaybackView.id, "16:10")

        // TOP is cleared before the new connection, so touchView drops its old anchor and sits
        // directly under tuyaPlaybackView.
        constraintSet.clear(b.touchView.id, ConstraintSet.TOP)
        constraintSet.connect(b.touchView.id, ConstraintSet.TOP, b.tuyaPlaybackView.id, ConstraintSet.BOTTOM)

        constraintSet.clear(b.touchView.id, ConstraintSet.BOTTOM)
        constraintSet.setVerticalBias(b.touchView.id, 1.0f)

        // This must be applied before touchView is cloned, because clone replaces the set's
        // contents.
        constraintSet.applyTo(b.clRoot)

        constraintSet.clone(b.touchView)
        constraintSet.clear(b.timelineView.id, ConstraintSet.BOTTOM)

        // Hangs the timeline below the play-time row with the given margin
        constraintSet.connect(
            b.timelineView.id,
            ConstraintSet.TOP,
            b.tvPlayTime.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_top_margin)
        )

        constraintSet.applyTo(b.touchView)

        // WRAP_CONTENT lets touchView size itself to its children, since its bottom constraint
        // was cleared above.
        b.touchView.layoutParams =
            (b.touchView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

        // 修改背景色
        b.timelineView.setBackgroundColor(context.resources.getColor(R.color.tuya_playback_timeline_portrait_background))
    }

    /**
     * Reverses applyLayout. It removes the ratio, anchors touchView to the parent's top and
     * bottom, and sets height 0 so the constraints stretch it.
     */
    override fun resetLayout(binding: ViewBinding) {
        val b = binding as FragmentTuyaPlaybackBinding
        val context = b.root.context

        // 恢复 TimelineView 高度
        b.timelineView.layoutParams =
            (b.timelineView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = context.resources.getDimensionPixelSize(R.dimen.tuya_playback_timeline_height_landscape)
            }

        // 恢复 CameraView 约束（ConstraintSet）
        constraintSet.clone(b.clRoot)
        // A null ratio removes the 16:10 ratio set by applyLayout.
        constraintSet.setDimensionRatio(b.tuyaPlaybackView.id, null)

        constraintSet.clear(b.touchView.id, ConstraintSet.TOP)
        constraintSet.connect(b.touchView.id, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP)

        constraintSet.clear(b.touchView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            b.touchView.id,
            ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.setVerticalBias(b.touchView.id, 0.0f)

        constraintSet.applyTo(b.clRoot)

        constraintSet.clone(b.touchView)
        constraintSet.clear(b.timelineView.id, ConstraintSet.TOP)
        constraintSet.connect(b.timelineView.id, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(b.touchView)

        b.touchView.layoutParams =
            (b.touchView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // A height of 0 means match-constraint, so touchView fills the space between its
                // parent anchors.
                height = 0
            }

        // 恢复背景色
        b.timelineView.setBackgroundColor(context.resources.getColor(R.color.tuya_playback_timeline_landscape_background))
    }
}
