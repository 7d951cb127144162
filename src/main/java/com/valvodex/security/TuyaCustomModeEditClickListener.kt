/*
 * Handles the leave and save clicks of the Tuya custom mode edit screen. Action 0 leaves. Save
 * validates the name, copies the edited text onto the current item and calls saveTuyaMode on the
 * IO dispatcher.
 */
package com.valvodex.security

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TuyaCustomModeEditClickListener(val fragment: TuyaSecurityCustomModeEditFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.popBackOrFinish()
            }
            else -> {
                val binding = fragment.binding
                // The mode name may be at most 30 characters long
                if ((binding.etModeName.text?.length ?: 0) > 30) {
                    // An over-long name shows the limit hint, highlights the field and stops the
                    // save, while a valid name clears both.
                    binding.tvLimitHint.visibility = View.VISIBLE
                    binding.etModeName.setHighlighted(true)
                    return
                } else {
                    binding.tvLimitHint.visibility = View.GONE
                    binding.etModeName.setHighlighted(false)
                }
                val list = fragment.viewModel.modeList.value
                val name = binding.etModeName.text.toString()
                val remarks = binding.etModeRemarks.text.toString()
                val currentItem = fragment.currentItem
                // A name already used by another mode blocks saving, but the current item's own
                // entry is excused by matching mode. For example, with A as mode 1, B as mode 2
                // and current mode 1, name A passes and name B is rejected.
                if (list.orEmpty().any { it.name == name && !(currentItem != null && it.mode == currentItem.mode) }) {
                    BaseFragment.showToastMessage(fragment.getString(R.string.tips_mode_name_exist))
                    return
                }
                fragment.currentItem?.run {
                    fragment.showLoadingDialog2(true)
                    this.name = name
                    this.remarks = remarks
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        saveTuyaMode(fragment, this@run)
                    }
                } ?: fragment.popBackOrFinish()
            }
        }
    }
}
