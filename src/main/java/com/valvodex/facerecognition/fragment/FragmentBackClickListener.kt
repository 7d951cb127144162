/*
 * Back-button handler that calls popBackOrFinish on one of several face recognition fragments and
 * picks the cast by kind. Values 0 through 5 map to specific fragment types, and any other value
 * maps to StrangeFacesFragment.
 */
package com.valvodex.facerecognition.fragment

import android.view.View
import com.valvodex.modular.base.BaseFragment

class FragmentBackClickListener(private val fragment: BaseFragment<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // If the fragment is not the type its kind names, the cast throws ClassCastException.
            0 -> (fragment as AddFamiliarFaceFragment).popBackOrFinish()
            1 -> (fragment as AlRecognitionFragment).popBackOrFinish()
            2 -> (fragment as DeleteFaceDataFragment).popBackOrFinish()
            3 -> (fragment as FaceEditFragment).popBackOrFinish()
            4 -> (fragment as FamiliarFacesFragment).popBackOrFinish()
            5 -> (fragment as FragmentSyncFamiliarFaceData).popBackOrFinish()
            else -> (fragment as StrangeFacesFragment).popBackOrFinish()
        }
    }
}
