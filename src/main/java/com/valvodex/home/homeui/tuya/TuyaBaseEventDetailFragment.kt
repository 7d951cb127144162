package com.valvodex.home.homeui.tuya

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.databinding.HomeEventsSheetLayoutBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvBinding
import com.valvodex.modular.databinding.ItemButtomFilterRvItemBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class TuyaBaseEventDetailFragment() : Fragment() {


    private fun showButtomFilterSheet(data:List<FilterEventUIHeadBean>) {
        // Tied to the fragment's lifecycle, so the sheet is not built after the fragment is
        // destroyed.
        lifecycleScope.launch {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val buttomSheetBinding = HomeEventsSheetLayoutBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(buttomSheetBinding.root)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()

            buttomSheetBinding.rvFilter.apply {
                linear().setup {
                    addType<FilterEventUIHeadBean>(R.layout.item_buttom_filter_rv)
                    onBind {
                        val rvBinding = getBinding<ItemButtomFilterRvBinding>()
                        val headModel = getModel<FilterEventUIHeadBean>()
                        // A group with no entries binds neither a title nor a nested list.
                        if (!headModel.secData.isNullOrEmpty()) {
                            // group title depends on the category of the first entry
                            when (headModel.secData[0].data.type) {
                                // Types other than 0 or 1 set no title.
                                0 -> rvBinding.tvTitle.setText(2131952639)
                                1 -> rvBinding.tvTitle.setText(2131952758)
                            }
                            // Each bound group gets its own layout manager, so chips wrap inside
                            // that group.
                            rvBinding.flexboxRv.layoutManager = FlexboxLayoutManager(requireContext())

                            rvBinding.flexboxRv.setup {
                                addType<FilterEventUISecondBean>(R.layout.item_buttom_filter_rv_item)
                                onBind {
                                    getBinding<ItemButtomFilterRvItemBinding>().checkBox.text =
                                        getModel<FilterEventUISecondBean>().data.getDisplayName()
                                    // 如果 forceSelect 为 true，强制取消选中状态
                                    if (getModel<FilterEventUISecondBean>().data.forceSelect) {
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isChecked = false
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isEnabled = false

                                    } else {
                                        // 其他情况下，根据模型数据设置选中状态
                                        getBinding<ItemButtomFilterRvItemBinding>().checkBox.isChecked =
                                            getModel<FilterEventUISecondBean>().selected
                                    }
                                }

                                onFastClick(R.id.check_box) {
                                    // Forced entries ignore clicks, so their selection state never
                                    // changes here.
                                    if (!getModel<FilterEventUISecondBean>().data.forceSelect) {
                                        // Choosing "all" marks every entry in this group selected
                                        // before the clicked entry's own toggle below runs.
                                        if (getModel<FilterEventUISecondBean>().data.key == "all") {
                                            models?.forEach {
                                                if (it is FilterEventUISecondBean) {
                                                    it.selected = true
                                                }
                                            }
                                        } else {
                                            run breaking@{
                                                models?.forEach {
                                                    // A non-"all" click deselects the "all" entry,
                                                    // stopping at the first match because only one such
                                                    // entry is expected.
                                                    if (it is FilterEventUISecondBean && it.data.key == "all") {
                                                        it.selected = false
                                                        return@breaking
                                                    }
                                                }
                                            }
                                        }

                                        getModel<FilterEventUISecondBean>().selected =
                                            !getModel<FilterEventUISecondBean>().selected
                                        // A whole refresh is needed because the clicked row and
                                        // the "all" row can both change.
                                        notifyDataSetChanged()
                                    }
                                }

                            }.models = headModel.secData
                        }
                    }

                }.models = data
            }

            buttomSheetBinding.cancelText.setOnClickListener(TuyaSheetClickListener(dialog, 0))

            buttomSheetBinding.confirmText.clickWithTrigger {
                // Rebuilding from scratch keeps only the current selections, keyed by key, so a
                // repeated key keeps the last entry seen.
                stateHolder.labelFilterMap.clear()
                buttomSheetBinding.rvFilter.bindingAdapter.models?.forEach {
                    if (it is FilterEventUIHeadBean) {
                        it.secData.forEach { data ->
                            if (data.selected) {
                                stateHolder.labelFilterMap[data.data.key] = data.data
                            }
                        }
                    }
                }
                // 手动更新 filter_rv，更新顶部筛选状态，再刷新adapter
                refreshTopFilter(stateHolder.labelFilterMap.values.toMutableList())
                dialog.dismiss()
                getBinding().refreshLayout.p()
            }
        }
    }

}
