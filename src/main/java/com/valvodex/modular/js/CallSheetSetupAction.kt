/*
 * Sets up a bottom-sheet list of strings for a call prompt. Each row shows its string. Tapping the
 * row whose text equals the stored phone number opens the dialer with that number, and tapping any
 * other row dismisses the fragment's call dialog.
 */
package com.valvodex.modular.js

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.R
import com.valvodex.modular.databinding.ItemSheetLayoutWithoutCheckboxBinding
import com.drake.brv.BindingAdapter

internal class CallSheetSetupAction(
    private val fragment: WebViewFragment<ViewBinding>,
    private val phoneNumber: String
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(
        adapter: BindingAdapter, view: RecyclerView
    ) {
        adapter.addType<String> { R.layout.item_sheet_layout_without_checkbox }

        adapter.onBind {
            val value = getModel<String>()
            getBinding<ItemSheetLayoutWithoutCheckboxBinding>().itemText.setText(value)
        }

        adapter.onFastClick(R.id.item_text) {
            val value = getModel<String>()
            // Matching is exact string equality, so the phone number must appear verbatim as one
            // of the models; any other row, such as a cancel label, takes the dismiss branch.
            if (value == phoneNumber) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val data = Uri.parse("tel:$phoneNumber")
                intent.data = data
                // If the fragment has no context, nothing is started; the call dialog is not
                // dismissed on this path.
                fragment.context?.startActivity(intent)
            } else {
                fragment.callDialog?.dismiss()
            }
        }
    }
}
