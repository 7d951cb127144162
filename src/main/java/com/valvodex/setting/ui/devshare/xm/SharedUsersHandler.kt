/*
 * Handles a new shared-user list by filtering it for the current user and the serial filter. It
 * then refreshes the title, the list and the device rows, or leaves the screen when that user or
 * their devices are gone.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.setting.R
import com.drake.brv.utils.h

class SharedUsersHandler(
    private val fragment: DevShareDetailFragment
) : (List<SharedUserInfo>?) -> Unit {
    override fun invoke(shareUsers: List<SharedUserInfo>?) {
        // A null list is ignored and changes nothing.
        if (shareUsers != null) {
            // Nothing happens until a current shared user has been set.
            val user = fragment.stateHolder.sharedUserInfo ?: return
            fragment.selectDeleteModule.getSelectDeleteVm().postSelectAllState(2)
            val sharedUsers = fragment.devShareViewModel.filterShareUsers(
                user.userId,
                fragment.filterSharedDeviceSn,
                shareUsers
            )
            val userInfo = sharedUsers
                .firstOrNull { user.userId == it.userId }
            if (userInfo != null) {
                if (!userInfo.sharedDeviceList.isNullOrEmpty()) {
                    fragment.stateHolder.sharedUserInfo = userInfo
                    // The title is the shared_device text with the countDevices() result appended
                    // in parentheses.
                    fragment.stateHolder.userName.value = "${fragment.getString(R.string.shared_device)} (${userInfo.countDevices()})"
                    fragment.mBinding.refreshLayout.addData(sharedUsers) { false }
                    fragment.mBinding.devShareDetailRv.h(
                        userInfo.sharedDeviceList
                    )
                } else {
                    // Leaves the screen when the user is still present but has no shared devices
                    // left.
                    fragment.popBackOrFinish()
                }
            } else {
                // The current user is missing from the filtered list, so the screen is left as
                // well.
                fragment.popBackOrFinish()
            }
        }
    }
}
