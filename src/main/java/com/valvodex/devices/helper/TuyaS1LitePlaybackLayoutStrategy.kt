package com.valvodex.devices.helper

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBinding

/**
 * Switches the playback fragment between two layouts. applyLayout and resetLayout set the same
 * properties, so anything added to one needs its counterpart in the other.
 */
class TuyaS1LitePlaybackLayoutStrategy : LayoutTransformStrategy<ViewBinding> {

    /**
     * One instance is reused by every call on this strategy.
     */
    @JvmField
    val constraintSet = ConstraintSet()

    override fun applyLayout(binding: ViewBinding) {
        // Throws ClassCastException for any other binding; only FragmentTuyaPlaybackBinding is
        // supported.
        binding as FragmentTuyaPlaybackBinding
        val context = binding.container.context
        (binding.timelineView.layoutParams as ViewGroup.MarginLayoutParams).height =
            context.resources.getDimensionPixelSize(2131165404)
        // Setting the same params object again makes the view lay out with the new height;
        // changing the field alone does not.
        binding.timelineView.layoutParams =
            binding.timelineView.layoutParams
        constraintSet.e(binding.layoutFirst)
        // The camera view gets a 16:10 ratio here; resetLayout passes null in the same call.
        constraintSet.o(
            binding.cameraView.id,
            "16:10"
        )
        constraintSet.d(binding.recyclerView.id, 3)
        constraintSet.d(binding.recyclerView.id, 4)
        constraintSet.q(0.0f, binding.recyclerView.id)
        constraintSet.p(
            binding.recyclerView.id,
            context.resources.getDimensionPixelSize(2131165425)
        )
        constraintSet.g(
            binding.recyclerView.id,
            3,
            binding.cameraView.id,
            4
        )
        constraintSet.d(binding.touchLayout.id, 3)
        constraintSet.g(
            binding.touchLayout.id,
            3,
            binding.recyclerView.id,
            4
        )
        constraintSet.d(binding.touchLayout.id, 4)
        constraintSet.q(1.0f, binding.touchLayout.id)
        constraintSet.a(binding.layoutFirst)

        constraintSet.e(binding.touchLayout)
        constraintSet.d(binding.timelineView.id, 4)
        constraintSet.f(
            binding.timelineView.id,
            binding.anchorView.id,
            binding.container.context.resources.getDimensionPixelSize(2131165543)
        )
        constraintSet.a(binding.touchLayout)
        (binding.touchLayout.layoutParams as ViewGroup.MarginLayoutParams).height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        // Height becomes WRAP_CONTENT here and 0 in resetLayout; the reassignment applies it.
        binding.touchLayout.layoutParams = binding.touchLayout.layoutParams
        // resetLayout sets a different color resource, so the two must stay paired.
        binding.timelineView.setBackgroundColor(context.resources.getColor(2131099773))
    }

    /**
     * Reverses applyLayout, using its own dimension and color resources.
     */
    override fun resetLayout(binding: ViewBinding) {
        binding as FragmentTuyaPlaybackBinding
        val context = binding.container.context
        (binding.timelineView.layoutParams as ViewGroup.MarginLayoutParams).height =
            context.resources.getDimensionPixelSize(2131165624)
        binding.timelineView.layoutParams = binding.timelineView.layoutParams
        constraintSet.e(binding.layoutFirst)
        constraintSet.o(
            binding.cameraView.id,
            null
        )

        constraintSet.d(binding.touchLayout.id, 3)
        constraintSet.g(
            binding.touchLayout.id,
            3,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.d(binding.touchLayout.id, 4)
        constraintSet.g(
            binding.touchLayout.id,
            4,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.q(0.0f, binding.touchLayout.id)
        constraintSet.a(binding.layoutFirst)

        constraintSet.e(binding.touchLayout)
        constraintSet.d(binding.timelineView.id, 3)
        constraintSet.g(
            binding.timelineView.id, 4, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )
        constraintSet.a(binding.touchLayout)
        (binding.touchLayout.layoutParams as ViewGroup.MarginLayoutParams).height = 0
        // Reassigned so the height of 0 takes effect.
        binding.touchLayout.layoutParams = binding.touchLayout.layoutParams
        binding.timelineView.setBackgroundColor(context.resources.getColor(2131099847))
    }

}
