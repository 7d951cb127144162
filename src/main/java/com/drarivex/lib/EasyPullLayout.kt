/*
 * Lays out one content child with up to four edge children parked just outside its bounds, and
 * slides them together by a pull offset when the user drags toward an edge the content cannot
 * scroll past. Touch interception picks the edge and stores it in currentType. onTouchEvent turns
 * the drag into offset, and moveChildren applies that offset to each child's laid-out origin kept
 * in childViews. On release the edge either animates open to its full size, where it stays and
 * fires the trigger, or animates back to 0, which clears currentType. openHeader, openFooter and
 * the close methods drive the same animation from code.
 */
package com.drarivex.lib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.valvodex.devices.R
import kotlin.math.abs

/**
 * A layout whose content can be pulled from an edge to reveal the child standing there (its
 * layout_type: left, top, right, bottom; the content is "content"). Pulled past that child's size
 * and let go, it stays open and tells the [OnTriggerListener]; the caller closes it when done.
 */
class EasyPullLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /**
     * Ordinals match the TYPE_ constants, so a TYPE_ value indexes values() directly; for example,
     * TYPE_TOP (1) gives HEADER_VIEW.
     */
    enum class ViewType { LEFT_VIEW, HEADER_VIEW, RIGHT_VIEW, FOOTER_VIEW, CONTENT_VIEW }

    interface OnTriggerListener {
        fun onRefresh(easyPullLayout: EasyPullLayout, viewType: ViewType)
    }

    /** A child's laid-out place, the origin that pulls move it from. */
    class ChildViewAttr(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0) {
        val width get() = right - left
        val height get() = bottom - top
    }

    class LayoutParams : MarginLayoutParams {
        /**
         * Only the attribute constructor reads layout_type, so children given params from code
         * stay TYPE_CONTENT.
         */
        var type = TYPE_CONTENT

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.EasyPullLayout_Layout)
            type = array.getInt(R.styleable.EasyPullLayout_Layout_layout_type, TYPE_CONTENT)
            array.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    /**
     * Rebuilt on every onLayout. Keys are the children and values are their places before any
     * pull.
     */
    val childViews = HashMap<View, ChildViewAttr>()
    /** The edge being pulled (0 left, 1 top, 2 right, 3 bottom), -1 when none. */
    var currentType = -1
    /**
     * When set, a pull from that edge moves the edge child but leaves the content where it was
     * laid out.
     */
    var fixedContentLeft = false
    var fixedContentTop = false
    var fixedContentRight = false
    var fixedContentBottom = false

    private var onTriggerListener: OnTriggerListener? = null
    /**
     * How far a finger must travel before a drag is taken as a pull.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Current pull distance, from 0 up to twice the edge size. It is reapplied after each layout
     * and takes an animation's target as soon as that animation starts.
     */
    private var offset = 0f
    private var animator: ValueAnimator? = null

    fun setOnTriggerListener(listener: OnTriggerListener?) {
        onTriggerListener = listener
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // The layout takes the content child's measured size. If this lookup gives null, the
        // children are scanned for the one whose layout_type is content, and with none the size
        // resolves from 0.
        val content = childViews.findChildByIndex(TYPE_CONTENT) ?: (0 until childCount).map { getChildAt(it) }
            .firstOrNull { (it.layoutParams as LayoutParams).type == TYPE_CONTENT }
        setMeasuredDimension(
            resolveSize(content?.measuredWidth ?: 0, widthMeasureSpec),
            resolveSize(content?.measuredHeight ?: 0, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        childViews.clear()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            val attr = when ((child.layoutParams as LayoutParams).type) {
                // Edge children sit just outside the bounds. In a 1080-wide layout, a 200-wide
                // right child spans 1080 to 1280, and a pull of 200 brings it to 880..1080.
                TYPE_LEFT -> ChildViewAttr(-w, 0, 0, h)
                TYPE_TOP -> ChildViewAttr(0, -h, w, 0)
                TYPE_RIGHT -> ChildViewAttr(width, 0, width + w, h)
                TYPE_BOTTOM -> ChildViewAttr(0, height, w, height + h)
                else -> ChildViewAttr(0, 0, w, h)
            }
            child.layout(attr.left, attr.top, attr.right, attr.bottom)
            childViews[child] = attr
        }
        // Layout puts children back at their origins, so an edge that is open or mid-pull is moved
        // back to its pulled place.
        moveChildren(offset)
    }

    private fun edgeSize(type: Int): Int {
        // The first child of that type counts. With none the size is 0, which keeps that edge from
        // being pulled.
        val attr = childViews.entries.firstOrNull { (it.key.layoutParams as LayoutParams).type == type }?.value ?: return 0
        return if (type == TYPE_TOP || type == TYPE_BOTTOM) attr.height else attr.width
    }

    private fun content(): View? = childViews.findChildByIndex(TYPE_CONTENT)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // No new edge is chosen while an animation runs or while an edge is pulled or left
                // open.
                if (animator?.isRunning == true || currentType != -1) return false
                val dx = ev.x - downX
                val dy = ev.y - downY
                val content = content() ?: return false
                // A vertical pull needs vertical travel past the slop and past the horizontal
                // travel. For example, dy 40, dx 10 and slop 16 on content already at its top
                // picks TYPE_TOP, but the same move on content that can still scroll up gives -1.
                val type = when {
                    abs(dy) > touchSlop && abs(dy) > abs(dx) ->
                        if (dy > 0 && !content.canScrollVertically(-1)) TYPE_TOP
                        else if (dy < 0 && !content.canScrollVertically(1)) TYPE_BOTTOM else -1
                    abs(dx) > touchSlop ->
                        if (dx > 0 && !content.canScrollHorizontally(-1)) TYPE_LEFT
                        else if (dx < 0 && !content.canScrollHorizontally(1)) TYPE_RIGHT else -1
                    else -> -1
                }
                if (type != -1 && edgeSize(type) > 0) {
                    currentType = type
                    // The down point moves to where the pull was taken, so the offset starts from
                    // 0 instead of jumping by the slop.
                    downX = ev.x
                    downY = ev.y
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentType == -1) return false
        val size = edgeSize(currentType).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Half the finger's way, and never past twice the edge child's size
                val pulled = when (currentType) {
                    TYPE_TOP -> event.y - downY
                    TYPE_BOTTOM -> downY - event.y
                    TYPE_LEFT -> event.x - downX
                    else -> downX - event.x
                } / 2
                // For example, a 300 px drag down with a 120 px header gives 150, which lies
                // inside 0..240.
                offset = pulled.coerceIn(0f, size * 2)
                moveChildren(offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With the 150 above, 150 >= 120, so the header settles at 120 and the listener
                // hears HEADER_VIEW. A pull of 100 closes instead.
                if (offset >= size && size > 0) {
                    animateTo(size)
                    onTriggerListener?.onRefresh(this, ViewType.values()[currentType])
                } else {
                    close()
                }
            }
        }
        return true
    }

    /** Signed distance along the pulled axis: top and left pulls move children forward. */
    private fun signed(value: Float) = if (currentType == TYPE_TOP || currentType == TYPE_LEFT) value else -value

    private fun moveChildren(value: Float) {
        // For example, a bottom pull of 100 sets the content's y to -100 and the footer's y to
        // height - 100.
        val type = currentType
        if (type == -1) return
        childViews.forEach { (child, attr) ->
            val isContent = (child.layoutParams as LayoutParams).type == TYPE_CONTENT
            when (type) {
                TYPE_TOP -> if (!(isContent && fixedContentTop)) child.y = attr.top + signed(value)
                TYPE_BOTTOM -> if (!(isContent && fixedContentBottom)) child.y = attr.top + signed(value)
                TYPE_LEFT -> if (!(isContent && fixedContentLeft)) child.x = attr.left + signed(value)
                else -> if (!(isContent && fixedContentRight)) child.x = attr.left + signed(value)
            }
        }
    }

    private fun animateTo(target: Float) {
        val type = currentType
        if (type == -1) return
        // Cancelling runs the old animation's end, which must not clear the edge this one moves
        animator?.removeAllListeners()
        animator?.cancel()
        // The animation runs from the current signed place to the target's. The update listener
        // gets the start as a whole number, the distance, the animator, and 0 for a vertical edge
        // or 1 for a horizontal one.
        val start = signed(offset)
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        valueAnimator.addUpdateListener(
            PullAnimationUpdater(this, start.toInt(), signed(target) - start, valueAnimator, if (type == TYPE_TOP || type == TYPE_BOTTOM) 0 else 1)
        )
        valueAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Only a close clears the edge, so the layout takes new pulls after it. An open
                // leaves currentType set.
                if (target == 0f) currentType = -1
            }
        })
        // offset takes the target at once, so currentState and the next animateTo see where this
        // animation ends.
        offset = target
        animator = valueAnimator
        valueAnimator.start()
    }

    private fun open(type: Int) {
        // Ignored while another edge is pulled or open. Opening from code does not call the
        // listener.
        if (currentType != -1 && currentType != type) return
        currentType = type
        animateTo(edgeSize(type).toFloat())
    }

    /** Tells listener the edge pulled open: its TYPE_ number (0 left, 1 top, 2 right, 3 bottom). */
    fun setOnTriggerListener(listener: (Int?) -> Unit) {
        setOnTriggerListener(object : OnTriggerListener {
            override fun onRefresh(easyPullLayout: EasyPullLayout, viewType: ViewType) = listener(viewType.ordinal)
        })
    }

    private fun close() {
        if (currentType == -1) return
        animateTo(0f)
    }

    fun openHeader() = open(TYPE_TOP)
    fun openFooter() = open(TYPE_BOTTOM)
    /**
     * Each closes only when its own edge is the one pulled.
     */
    fun closeHeader() { if (currentType == TYPE_TOP) close() }
    fun closeFooter() { if (currentType == TYPE_BOTTOM) close() }

    /** Closes whichever edge is open. */
    fun c() = close()

    /** Closes the edge a trigger left open. */
    fun finishRefresh() = close()

    /** 0 while no edge is pulled, 1 while pulling, 2 while an edge stays open after its trigger. */
    val currentState: Int
        get() = if (currentType == -1) 0 else if (edgeSize(currentType) > 0 && offset >= edgeSize(currentType)) 2 else 1

    companion object {
        /**
         * Values 0 to 3 are also what currentType holds for the pulled edge.
         */
        const val TYPE_LEFT = 0
        const val TYPE_TOP = 1
        const val TYPE_RIGHT = 2
        const val TYPE_BOTTOM = 3
        const val TYPE_CONTENT = 4
    }
}
