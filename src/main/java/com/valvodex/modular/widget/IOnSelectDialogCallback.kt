package com.valvodex.modular.widget

/**
 * The row chosen in a BottomSelectDialog: its position and its item.
 */
fun interface IOnSelectDialogCallback<T> {
    fun onClickItem(position: Int, data: T)
}
