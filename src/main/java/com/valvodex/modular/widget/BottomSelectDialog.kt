package com.valvodex.modular.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogBottomSelectSheetBinding
import com.valvodex.modular.databinding.ItemBottomSheetBinding
import androidx.databinding.DataBindingUtil
import razerdp.basepopup.BasePopupWindow

/**
 * A bottom sheet listing choices by name; tapping one closes the sheet and hands it to the
 * callback, cancel just closes it.
 */
class BottomSelectDialog(
    context: Context,
    private val list: List<ListData>,
    private val callback: IOnSelectDialogCallback<ListData>
) : BasePopupWindow(context) {

    constructor(context: Context, list: List<ListData>, onSelect: (ListData) -> Unit) :
        this(context, list, IOnSelectDialogCallback { _, data -> onSelect(data) })

    private var binding: DialogBottomSelectSheetBinding? = null
    private var titleText: String? = null

    init {
        setContentView(R.layout.dialog_bottom_select_sheet)
        popupGravity = Gravity.BOTTOM
    }

    override fun onViewCreated(contentView: View) {
        val binding = DataBindingUtil.bind<DialogBottomSelectSheetBinding>(contentView)!!
        this.binding = binding
        binding.cancelText.setOnClickListener { dismiss() }
        binding.recyclerView.linear().setup {
            addType<ListData>(R.layout.item_bottom_sheet)
            onBind {
                getBinding<ItemBottomSheetBinding>().labelText.text = getModel<ListData>().name
            }
            onFastClick(R.id.item_text) {
                dismiss()
                callback.onClickItem(modelPosition, getModel())
            }
        }
        binding.recyclerView.models = list
        setTitleText(titleText)
    }

    /** A title above the choices; none hides it. */
    fun setTitleText(title: String?) {
        titleText = title
        binding?.titleText?.text = title
        binding?.titleText?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showDialog() = showPopupWindow()
}
