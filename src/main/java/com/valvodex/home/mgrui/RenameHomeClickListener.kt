/*
 * Routes toolbar clicks from several home management screens: the rename screen gets its own
 * close-or-save logic, and every other screen is cast by clickKind and closed.
 */
package com.valvodex.home.mgrui

import android.view.View
import com.valvodex.home.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome

class RenameHomeClickListener(private val fragment: BaseFragment<*>, private val clickKind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment is RenameHomeFragment) {
            onRenameClick(fragment, clickKind)
            return
        }
        // The kind must match the fragment's real type, because each branch casts without
        // checking.
        when (clickKind) {
            3 -> {
                (fragment as HomeMgrFragment).popBackOrFinish()
            }
            2 -> {
                (fragment as DevicesMgrFragment).popBackOrFinish()
            }
            0 -> {
                (fragment as CreateHomeFragment).popBackOrFinish()
            }
            4 -> {
                (fragment as HomeSharingFragment).popBackOrFinish()
            }
            1 -> (fragment as DeviceOrderFragment).apply {
                onBackPressed()
            }
            else -> {
                // Any unlisted kind is treated as the user info screen, whose popup is dismissed
                // before leaving.
                with(fragment as UserInfoFragment) {
                    popupWindow?.dismiss(true)
                    popBackOrFinish()
                }
            }
        }
    }

    /** The rename screen: action 0 closes the page, any other action renames the home. */
    private fun onRenameClick(fragment: RenameHomeFragment, action: Int) {
        when (action) {
            0 -> fragment.popBackOrFinish()
            else -> {
                var newName: String = fragment.textEditViewModel.text.get().toString().trim()
                // the name must be non-empty and not used by another home this user owns
                var nameAvailable = !newName.trim().isEmpty()
                    && kotlin.run {
                        // Skipping the home being renamed lets it keep its own name; a missing
                        // argument yields an empty id. Example: an owned home "Loft" with another
                        // id makes renaming to "Loft" fail.
                        val homeId = fragment.arguments?.getParcelable<BsHome>("key_home")?.homeId ?: ""
                        val homes = fragment.sharedViewModel.getHomes()
                        homes?.forEach {
                            if (it.isOwner() && it.homeId != homeId && it.homeName == newName) {
                                BaseFragment.showToastMessage(fragment.getString(R.string.home_has_exits))
                                // The first clash shows a toast and ends the check with false, so
                                // no request is sent.
                                return@run false
                            }
                        }
                        true
                    }
                if (nameAvailable) {
                    fragment.arguments?.getParcelable<BsHome>("key_home")?.let {
                        // The result comes back through the fragment's observers of whichever path
                        // was used, not here.
                        if (HomeType.isXm(it.homeType)) {
                            fragment.xmHomeViewModel.xmFamilyMgrRequest.editFamily(it.homeId, newName)
                        } else {
                            fragment.tuyaHomeMgrViewModel.renameHome(it, newName)
                        }
                    }
                }
            }
        }
    }
}
