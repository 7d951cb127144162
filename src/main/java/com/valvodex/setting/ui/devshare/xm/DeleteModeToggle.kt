package com.valvodex.setting.ui.devshare.xm

/**
 * Passes each delete-mode switch straight into the user view model's deleteMode state.
 */
private class DeleteModeToggle(
    private val owner: DevShareDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.userViewModel.deleteMode.update(value)
    }
}
