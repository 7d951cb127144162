// Stand-in for com.drake.statelayout (served only from jitpack): a frame that shows its content, or instead an
// empty, error or loading layout inflated on first use. Minified names as the callers use them: g showStatus,
// d the loaded flag.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Whether content has been shown once. */
    @JvmField var d: Boolean = false

    var loaded: Boolean
        get() = d
        set(value) { d = value }

    var status: Status = Status.CONTENT
        private set

    private val contentViews = ArrayList<View>()
    private val stateViews = HashMap<Status, View>()
    private val layouts = HashMap<Status, Int>()
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    fun setEmptyLayout(layout: Int) = setLayout(Status.EMPTY, layout)

    fun setErrorLayout(layout: Int) = setLayout(Status.ERROR, layout)

    fun setLoadingLayout(layout: Int) = setLayout(Status.LOADING, layout)

    private fun setLayout(status: Status, layout: Int) {
        layouts[status] = layout
        stateViews.remove(status)?.let { removeView(it) }
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    fun showStatus(status: Status, tag: Any? = null) {
        this.status = status
        if (status == Status.CONTENT) d = true
        val shown = if (status == Status.CONTENT) null else stateView(status)
        for (view in contentViews) view.visibility = if (status == Status.CONTENT) View.VISIBLE else View.GONE
        for ((key, view) in stateViews) view.visibility = if (key == status) View.VISIBLE else View.GONE
        shown?.visibility = View.VISIBLE
        // This stub runs onRefresh on every LOADING status, while the library's showLoading can
        // skip it with refresh set to false.
        if (status == Status.LOADING) onRefresh?.invoke(this, tag)
    }

    fun g(status: Status, tag: Any?) = showStatus(status, tag)

    private fun stateView(status: Status): View? {
        stateViews[status]?.let { return it }
        val layout = layouts[status] ?: return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[status] = view
        return view
    }

    fun showContent(tag: Any? = null) = showStatus(Status.CONTENT, tag)

    fun showEmpty(tag: Any? = null) = showStatus(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = showStatus(Status.ERROR, tag)

    fun showLoading(tag: Any? = null) = showStatus(Status.LOADING, tag)
}
