/*
 * Keeps the agreement's agree button enabled only while the watched checkbox is checked, by
 * copying isChecked straight into isEnabled on every change.
 */
package com.valvodex.setting

import android.widget.CompoundButton
import com.valvodex.setting.databinding.FragmentAccountCancellationBinding

class AccountCancellationCheckListener constructor(
    private val fragment: com.valvodex.setting.AccountCancellationFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val me = fragment
        // The fragment's binding must be the account cancellation binding, or this cast throws.
        val b = (me.binding as FragmentAccountCancellationBinding).agreementLayout.agreeButton
        b.isEnabled = isChecked
    }
}
