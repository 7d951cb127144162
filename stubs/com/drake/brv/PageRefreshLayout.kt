// Stand-in for com.drake.brv (BRV, served only from jitpack): a SmartRefreshLayout that pages a list. Pull to
// refresh sets index back to startIndex and runs onRefresh; loading more runs onLoadMore; addData puts a page into
// the list's BindingAdapter and says whether more may come. Minified names as the callers use them: x1 startIndex,
// p refresh, P showEmpty, O showContent, H finish, u finish(success), F addData, K refreshing,
// N setEnableRefresh, M setEnableLoadMore, r finishLoadMore.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    companion object {
        @JvmField var startIndex = 1
        @JvmField var x1 = 1

        /** showEmpty with its defaults */
        @JvmStatic fun P(layout: PageRefreshLayout) = layout.showEmpty()

        /** showContent; bit 1 of mask leaves hasMore at its default (true) */
        @JvmStatic fun O(layout: PageRefreshLayout, hasMore: Boolean, mask: Int) =
            layout.showContent(if (mask and 1 != 0) true else hasMore)
    }

    /** The page to load next; startIndex again after a refresh. */
    var index = startIndex

    var stateEnabled = true
        set(value) {
            field = value
            if (!value) stateLayout?.showContent()
        }

    var stateLayout: StateLayout? = null
        private set

    var rv: RecyclerView? = null
        private set

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    /** A first page is being loaded; a refresh asked meanwhile runs once it has come (pageAgain). */
    private var loadingFirstPage = false
    private var pageAgain = false

    init {
        setOnRefreshLoadMoreListener(this)
    }

    override fun onFinishInflate() {
        val content = if (childCount > 0) getChildAt(0) else null
        if (content != null && content !is StateLayout) {
            removeView(content)
            val state = StateLayout(context)
            state.layoutParams = content.layoutParams
            state.addView(content, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            addView(state, 0)
            stateLayout = state
        } else {
            stateLayout = content as? StateLayout
        }
        rv = findRecycler(content)
        super.onFinishInflate()
    }

    private fun findRecycler(view: View?): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findRecycler(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadingFirstPage = true
        index = startIndex
        setNoMoreData(false)
        (onRefresh ?: onLoadMore)?.invoke(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore?.invoke(this)
    }

    /** Loads the first page again, without the pull animation. */
    fun refresh() {
        if (loadingFirstPage) pageAgain = true else onRefresh(this)
    }

    fun p() = refresh()

    /**
     * Loads the first page: until content has shown, with the loading state, after that silently. Unlike
     * autoRefresh it loads while pull-to-refresh is off (a first load, a reload after a delete or a filter).
     */
    fun refreshing() = if (stateLayout?.loaded == true) refresh() else showLoading()

    fun K() = refreshing()

    fun N(enabled: Boolean) = setEnableRefresh(enabled)

    fun M(enabled: Boolean) = setEnableLoadMore(enabled)

    fun r(success: Boolean) = finishLoadMore(success)

    /**
     * Puts one page of data into the list: the first page replaces the models, later ones are added.
     * An empty first page shows the empty state; hasMore says whether another page may come.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.adapter as? BindingAdapter
            ?: throw NullPointerException("PageRefreshLayout has no BindingAdapter")
        val first = index == startIndex
        if (first) target.models = data else target.addModels(data)
        val more = target.hasMore()
        index++
        if (first && isEmpty()) {
            showEmpty()
        } else {
            showContent(more)
        }
    }

    fun F(
        data: List<Any?>?,
        adapter: BindingAdapter?,
        isEmpty: () -> Boolean,
        hasMore: BindingAdapter.() -> Boolean
    ) = addData(data, adapter, isEmpty, hasMore)

    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (state == RefreshState.Refreshing || state == RefreshState.None) {
            finishRefresh(success)
        }
        if (state == RefreshState.Loading) {
            finishLoadMore(success)
        }
        setNoMoreData(!hasMore)
        if (loadingFirstPage) {
            loadingFirstPage = false
            if (pageAgain) {
                pageAgain = false
                // After the page that finished is put in (addData counts it once this returns).
                post { refresh() }
            }
        }
    }

    fun H(success: Boolean, hasMore: Boolean) = finish(success, hasMore)

    fun u(success: Boolean) = finish(success)

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        if (stateEnabled) stateLayout?.showContent(tag)
    }

    fun O(hasMore: Boolean = true) = showContent(hasMore)

    fun showEmpty(tag: Any? = null) {
        finish(true, false)
        if (stateEnabled) stateLayout?.showEmpty(tag)
    }

    fun P() = showEmpty()

    fun showError(tag: Any? = null, force: Boolean = false) {
        finish(false)
        if (stateEnabled) stateLayout?.showError(tag)
    }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        if (stateEnabled) stateLayout?.showStatus(com.drake.statelayout.Status.LOADING, tag)
        if (refresh) refresh()
    }
}
