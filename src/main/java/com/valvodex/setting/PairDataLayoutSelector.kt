/*
 * Chooses the row layout for a bottom-sheet item: the title layout when isTypeData is set, and the
 * plain item layout otherwise.
 */
package com.valvodex.setting

object PairDataLayoutSelector : Function2<FeedBackFragment.BottomDialogBean, Int, Int> {
    override fun invoke(
        bean: FeedBackFragment.BottomDialogBean,
        position: Int,
    ): Int {
        return if (bean.isTypeData) R.layout.item_sheet_title_layout else R.layout.item_sheet
    }
}
