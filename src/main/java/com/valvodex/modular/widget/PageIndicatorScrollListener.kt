/*
 * Keeps a PageIndicator's curIndex equal to the RecyclerView's first visible item position on
 * every scroll change, redrawing only when it changes. Any other layout manager, or none, leaves
 * the indicator untouched.
 */
package com.valvodex.modular.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * PageIndicatorScrollListener
 * 根据 RecyclerView 第一个可见项更新 PageIndicator 的当前索引。
 */
class PageIndicatorScrollListener(
    private val recyclerView: RecyclerView,
    private val pageIndicator: PageIndicator
) : android.view.View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 监听 RecyclerView 滑动
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // With no items this returns RecyclerView.NO_POSITION (-1), which is then stored as
            // curIndex.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            // Comparing first skips an invalidate for scroll steps that stay on the same item.
            if (pageIndicator.curIndex != firstVisible) {
                pageIndicator.curIndex = firstVisible
                pageIndicator.invalidate()
            }
        } else if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            if (pageIndicator.curIndex != firstVisible) {
                pageIndicator.curIndex = firstVisible
                pageIndicator.invalidate()
            }
        }
    }
}
