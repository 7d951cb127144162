/*
 * Bottom sheet that shows filter groups, each bound as a labelled, wrapping list of checkable
 * options. The outer list binds each FilterEventUIHeadBean row and builds an inner list from its
 * secData. Tapping an option flips isSelect on that model and rebinds only that option. Cancel
 * just dismisses; confirm passes selectedItems to onConfirm, then dismisses. Callers assign
 * onConfirm, which does nothing by default, and put models on binding.list.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.HomeEventsSheetLayoutBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvItemBinding
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.valvodex.modular.http.bean.FilterEventUISecondBean
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class FilterBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.FilterBottomSheetDialogStyle) {

    companion object {
        const val DEFAULT_VALUE = 0

    }

    internal val binding: HomeEventsSheetLayoutBinding = HomeEventsSheetLayoutBinding.inflate(LayoutInflater.from(context))
    internal var onConfirm: (List<FilterEventUIHeadBean>) -> Unit = {}
    internal val selectedItems = arrayListOf<FilterEventUIHeadBean>()


    init {
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)

        binding.list.linear().setup {
            addType<FilterEventUIHeadBean>(R.layout.item_buttom_filter_rv)
            onBind {
                val rvBinding = getBinding<ItemButtomFilterRvBinding>()
                val itemData = getModel<FilterEventUIHeadBean>()
                val data = itemData.secData
                // Groups with null or empty secData skip all binding, so the row's label and inner
                // list are left as they are.
                if (!data.isNullOrEmpty()){
                    // The label comes from the first option's type: 0 gives detect_type, and any
                    // other value gives device_type. A null data also gives device_type, because
                    // null == 0 is false.
                    rvBinding.labelText.setText(
                        if (data.firstOrNull()?.data?.type == 0) R.string.detect_type
                        else R.string.device_type
                    )
                    // A FlexboxLayoutManager is set on every bind so options wrap onto new lines
                    // instead of scrolling in one row.
                    rvBinding.filterList.layoutManager = FlexboxLayoutManager(this.context)
                    rvBinding.filterList.setup {
                        addType<FilterEventUISecondBean>(R.layout.item_buttom_filter_rv_item)
                        onBind {
                            val model = getModel<FilterEventUISecondBean>()
                            val listItemBinding = getBinding<ItemButtomFilterRvItemBinding>()

                            listItemBinding.checkBox.text = model.data.getDisplayName()

                            Log.i("zzz","setupRecyclerView: ${model.isSelect}")

                            listItemBinding.checkBox.isChecked = model.isSelect

                        }
                        // The toggle is stored on the model itself, and the bind above reads
                        // isSelect back. The choice therefore survives recycling, and
                        // notifyItemChanged redraws only the tapped option.
                        onFastClick(R.id.checkBox) {
                            val model = getModel<FilterEventUISecondBean>()
                            model.isSelect = !model.isSelect
                            notifyItemChanged(modelPosition)
                        }
                    }
                    rvBinding.filterList.models = data
                }
            }
        }
        binding.list.adapter?.notifyDataSetChanged()



        binding.cancelText.setOnClickListener {
            dismiss()
        }
        binding.confirmText.clickWithTrigger {
            // The callback runs before dismiss, while the dialog and its list still exist.
            onConfirm(selectedItems)
            dismiss()
        }


    }


}
