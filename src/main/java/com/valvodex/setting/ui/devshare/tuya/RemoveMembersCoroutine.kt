/*
 * A suspending entry point that only delegates to the fragment's removeMember.
 */
package com.valvodex.setting.ui.devshare.tuya

internal class RemoveMembersCoroutine(
    private val fragment: TuyaDevShareDetailFragment,
) {
    suspend operator fun invoke() {
        fragment.removeMember()
    }
}
