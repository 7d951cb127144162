package com.valvodex.setting.ui.devshare.xm

/**
 * Passes each delete-mode switch straight into the page state's sharing state, which the device rows
 * read to show their check boxes.
 */
internal class DeleteModeToggle(
    private val owner: DevShareDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.stateHolder.sharing.set(value)
    }
}
