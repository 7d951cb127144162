/*
 * One click handler serves many screens: caseIndex picks a branch, and the branch casts target to
 * the type it expects. A target that does not match its index throws ClassCastException on the
 * first click, not when the listener is built.
 */
package com.valvodex.setting

import android.view.View
import com.valvodex.setting.databinding.FragmentAccountCancellationBinding

// Shared toolbar/back click handler; caseIndex selects the target fragment's action
class DelegatingClickListener(
    private val target: Any,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as AboutValvodexSecurityFragment).popBackOrFinish()
            1 -> (target as AccountCancellationFragment).run {
                // The flipper acts as a step stack. On the first page (child 0) the click leaves
                // the fragment; on any later page it steps back one page, for example from child 2
                // to child 1.
                if ((binding as FragmentAccountCancellationBinding).flipper.displayedChild == 0) {
                    popBackOrFinish()
                } else
                    (binding as FragmentAccountCancellationBinding).flipper.showPrevious()
            }

            2 -> (target as AccountFragment).popBackOrFinish()
            3 -> (target as AccountSecurityFragment).popBackOrFinish()
            4 -> (target as AlexaFragment).popBackOrFinish()
            5 -> (target as ChangeNicknameFragment).popBackOrFinish()
            6 -> (target as ChangePasswordFragment).popBackOrFinish()
            7 -> (target as FaqFragment).popBackOrFinish()
            8 -> (target as GoogleHomeFragment).popBackOrFinish()
            // This branch calls onBackEvent rather than popBackOrFinish. For the web document
            // (case 14), that walks the WebView history before leaving.
            9 -> (target as ServiceCenterFragment).onBackEvent()
            10 -> (target as SettingFragment).popBackOrFinish()
            11 -> (target as TuyaAlexaFragment).popBackOrFinish()
            12 -> (target as TuyaGoogleHomeFragment).popBackOrFinish()
            // Case 13 toggles video playback rather than navigating.
            13 -> (target as VideoPlayerFragment.PlayHolder).togglePlayback()
            // Any index other than 0 to 14, including negative values, falls through to
            // WorksWithFragment.
            14 -> (target as WebDocumentFragment).onBackEvent()
            else -> (target as WorksWithFragment).popBackOrFinish()
        }
    }
}
