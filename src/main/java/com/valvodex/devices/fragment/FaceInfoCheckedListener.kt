/*
 * Keeps the fragment's ViewPager in step with the orientation radio buttons: landscape selects
 * page 0 and portrait selects page 1.
 */
package com.valvodex.devices.fragment

import android.widget.RadioGroup
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBinding

class FaceInfoCheckedListener(
    private val owner: FaceInfoFragment,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id, including -1 when the group is cleared, leaves the current page as
        // it is.
        when (checkedId) {
            R.id.rb_landscape -> {
                (owner.binding as FragmentFaceInfoBinding).viewPager.currentItem = 0
            }

            R.id.rb_portrait -> {
                (owner.binding as FragmentFaceInfoBinding).viewPager.currentItem = 1
            }
        }
    }
}
