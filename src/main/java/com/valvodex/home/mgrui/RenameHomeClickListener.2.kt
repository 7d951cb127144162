package com.valvodex.home.mgrui

import android.view.View
import com.valvodex.home.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome

class RenameHomeClickListener(
    private val fragment: RenameHomeFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // action 0 closes the page, any other action renames the home
            0 -> fragment.popBackOrFinish()
            else -> {
                // Trimmed, so surrounding spaces neither make a name valid nor stop a duplicate
                // match.
                var newName: String = fragment.textEditViewModel.text.value.toString().trim()
                // the name must be non-empty and not used by another home this user owns
                var nameAvailable = !newName.trim().isEmpty()
                    && kotlin.run {
                        // The home being renamed is skipped, so keeping its own name is not a
                        // clash. Without the argument the ID is empty.
                        val homeId = fragment.arguments?.getParcelable<BsHome>("key_home")?.homeId ?: ""
                        val homes = fragment.sharedViewModel.getHomes()
                        homes?.forEach {
                            // Only owned homes are checked, and names must match exactly,
                            // including case.
                            if (it.isOwner && it.homeId != homeId && it.homeName == newName) {
                                BaseFragment.showToastMessage(fragment.getString(R.string.home_has_exits))
                                // This exits only the run block, so nameAvailable becomes false
                                // after a single toast.
                                return@run false
                            }
                        }
                        true
                    }
                if (nameAvailable) {
                    // Without the home argument nothing is sent, even for a valid name.
                    fragment.arguments?.getParcelable<BsHome>("key_home")?.let {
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
