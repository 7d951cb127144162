package com.valvodex.devices.helper

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBinding

/**
 * One ConstraintSet is reused for both layouts. Each stage clones its layout first, so no
 * constraints carry over between layoutFirst and touchLayout.
 */
class TuyaP1PlaybackLayoutStrategy : LayoutTransformStrategy<ViewBinding> {

    private val constraintSet = ConstraintSet()

    override fun applyLayout(binding: ViewBinding) {
        val b = binding as FragmentTuyaPlaybackBinding
        val context = b.root.context

        // 修改 TimelineView 高度
        b.timelineView.layoutParams =
            (b.timelineView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = context.resources.getDimensionPixelSize(2131165404)
            }

        // 修改 CameraView 约束（ConstraintSet）
        constraintSet.clone(b.layoutFirst)

        // The 16:10 ratio sets the height from the width; for example, 360 px wide gives 225 px
        // tall.
        constraintSet.setDimensionRatio(b.cameraView.id, "16:10")

        // TOP is cleared before the new connection, so touchLayout drops its old anchor and sits
        // directly under cameraView.
        constraintSet.clear(b.touchLayout.id, ConstraintSet.TOP)
        constraintSet.connect(b.touchLayout.id, ConstraintSet.TOP, b.cameraView.id, ConstraintSet.BOTTOM)

        constraintSet.clear(b.touchLayout.id, ConstraintSet.BOTTOM)
        constraintSet.q(1.0f, b.touchLayout.id)

        // This must be applied before touchLayout is cloned, because clone replaces the set's
        // contents.
        constraintSet.applyTo(b.layoutFirst)

        constraintSet.clone(b.touchLayout)
        constraintSet.clear(b.timelineView.id, ConstraintSet.BOTTOM)

        // Anchors the timeline above the bottom anchor view with the given margin
        constraintSet.f(
            b.timelineView.id,
            b.bottomAnchor.id,
            context.resources.getDimensionPixelSize(2131165543)
        )

        constraintSet.applyTo(b.touchLayout)

        // WRAP_CONTENT lets touchLayout size itself to its children, since its bottom constraint
        // was cleared above.
        b.touchLayout.layoutParams =
            (b.touchLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

        // 修改背景色
        b.timelineView.setBackgroundColor(context.resources.getColor(2131099773))
    }

    /**
     * Reverses applyLayout. It removes the ratio, anchors touchLayout to the parent's top and
     * bottom, and sets height 0 so the constraints stretch it.
     */
    override fun resetLayout(binding: ViewBinding) {
        val b = binding as FragmentTuyaPlaybackBinding
        val context = b.root.context

        // 恢复 TimelineView 高度
        b.timelineView.layoutParams =
            (b.timelineView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = context.resources.getDimensionPixelSize(2131165624)
            }

        // 恢复 CameraView 约束（ConstraintSet）
        constraintSet.clone(b.layoutFirst)
        // A null ratio removes the 16:10 ratio set by applyLayout.
        constraintSet.setDimensionRatio(b.cameraView.id, null)

        constraintSet.clear(b.touchLayout.id, ConstraintSet.TOP)
        constraintSet.connect(b.touchLayout.id, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP)

        constraintSet.clear(b.touchLayout.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            b.touchLayout.id,
            ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.q(0.0f, b.touchLayout.id)

        constraintSet.applyTo(b.layoutFirst)

        constraintSet.clone(b.touchLayout)
        constraintSet.clear(b.timelineView.id, ConstraintSet.TOP)
        constraintSet.connect(b.timelineView.id, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(b.touchLayout)

        b.touchLayout.layoutParams =
            (b.touchLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // A height of 0 means match-constraint, so touchLayout fills the space between its
                // parent anchors.
                height = 0
            }

        // 恢复背景色
        b.timelineView.setBackgroundColor(context.resources.getColor(2131099847))
    }
}
