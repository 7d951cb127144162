/*
 * A pull-to-refresh header with two pull phases, reporting to a SwipeToLoadLayout2 parent and an
 * optional MultiPullAnimationListener. While the drag stays within headerHeight, onMove scrubs a
 * Lottie pull animation to match the drag. Beyond the view's own height, it cross-fades phaseOne
 * out and phaseTwo in, but only when the parent enables a second pull. The trigger callbacks then
 * switch animations: onPrepare plays the pull file, onRelease loops the refresh file, and
 * onComplete plays the done file. A release past the full phase distance is intercepted in
 * onRefreshRelease and scrolls the layout to the bottom.
 */
package com.calverex.smart.uispecs.component.swipetoloadlayout

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.R
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2

class MultiPullHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeRefreshHeaderLayout(context, attrs, defStyleAttr),
    SwipeTrigger2 {
    companion object {
        private const val STATUS_INIT = 0
        private const val STATUS_START = 1
        private const val STATUS_COMPLETE = 2

        private const val ANI_REFRESH = "homepage_ani_refresh_refresh.json"
        private const val ANI_PULL = "homepage_ani_refresh_pull.json"
        private const val ANI_DONE = "homepage_ani_refresh_done.json"

        private const val TAG = "PhaseTwoHeaderLayout"
    }


    /**
     * 动画
     */
    private lateinit var animationView: LottieAnimationView

    /**
     * Set to STATUS_START by onPrepare; onComplete plays the done animation only from that state
     * and then moves to STATUS_COMPLETE.
     */
    private var status = STATUS_INIT

    private lateinit var phaseOne: View
    private lateinit var phaseTwo: View
    private val headerHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.uispecs_refresh_pull_offset)
    }
    private val distanceA by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_a)
    }
    private val distanceB by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_b)
    }
    private val distanceC by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_c)
    }
    private val distanceR by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_r)
    }

    var animationListener: MultiPullAnimationListener? = null

    /**
     * False whenever the parent is not a SwipeToLoadLayout2.
     */
    private val isPhaseTwoEnabled: Boolean
        get() = (parent as? SwipeToLoadLayout2)?.isSecondPullEnabled ?: false

    /**
     * Also makes the view visible, so a view hidden by onRestoreState or onFinishInflate shows
     * again; alpha is clamped to 0..1.
     */
    private fun setViewAlpha(view: View, alpha: Float) {
        view.visibility = View.VISIBLE
        when {
            alpha > 1f -> view.alpha = 1f
            alpha < 0f -> view.alpha = 0f
            else -> view.alpha = alpha
        }
    }

    /**
     * The current animation is cancelled before the composition is swapped; a repeat count of 1
     * plays one extra pass after the first.
     */
    private fun startAni(aniPath: String, replay: Boolean) {
        animationView.cancelAnimation()
        animationView.setAnimation(aniPath)
        if (replay) animationView.setRepeatCount(ValueAnimator.INFINITE)
        else animationView.setRepeatCount(1)
        animationView.playAnimation()
    }

    private fun transAlpha(one: Float, two: Float) {
        // With the second pull disabled, the phases are reset instead of faded, keeping phaseTwo
        // hidden.
        if (!isPhaseTwoEnabled) {
            onRestoreState()
            return
        }
        setViewAlpha(phaseOne, one)
        setViewAlpha(phaseTwo, two)
    }

    override fun onComplete() {
        L.d(TAG, "onComplete")
        if (status == STATUS_START) {
            startAni(ANI_DONE, false)
            status = STATUS_COMPLETE
        }
    }

    @SuppressLint
    override fun onFinishInflate() {
        super.onFinishInflate()
        phaseOne = findViewById(R.id.phase_one)
        phaseTwo = findViewById(R.id.phase_two)
        phaseTwo.visibility = View.INVISIBLE

        // The color is read once, and each tint callback returns this same value.
        val color = ContextCompat.getColor(context, R.color.thing_theme_color_b1_n1)
        findViewById<LottieAnimationView?>(R.id.iv_load)?.also {
            animationView = it
            it.setAnimation(ANI_PULL)
            it.setRepeatCount(ValueAnimator.INFINITE)
            // Once the composition is loaded, tint the matching layers with the theme color
            val tintListener = LottieOnCompositionLoadedListener { _ ->
                val resolvedKeyPaths = it.resolveKeyPath(KeyPath("**"))
                for (resolvedKeyPath in resolvedKeyPaths) {
                    // Only layers whose key at depth 2 matches this literal name get the color
                    // override.
                    if (resolvedKeyPath.matches("AESCipher", 2)) {
                        it.addValueCallback(resolvedKeyPath, LottieProperty.COLOR, SimpleLottieValueCallback<Int> { color })
                    }
                }
            }
            // Tints right away if a composition is already loaded; the listener is also registered
            // for compositions loaded later.
            it.composition?.let { composition ->
                tintListener.onCompositionLoaded(composition)
            }
            it.addLottieOnCompositionLoadedListener(tintListener)
        }
    }

    override fun onHitBottom() {
        animationListener?.onHitBottom()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heights = MeasureSpec.getSize(heightMeasureSpec)
        // With a known nonzero size, every child is measured to exactly the full width and height.
        if (width > 0 && heights > 0) {
            val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(heights, MeasureSpec.EXACTLY)
            val count: Int = this.childCount
            for (i in 0 until count) {
                getChildAt(i).measure(widthSpec, heightSpec)
            }
            setMeasuredDimension(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onMove(curMoveY: Int, complete: Boolean, automatic: Boolean) {
        if (complete) return
        //第二阶段
        if (curMoveY >= height) {
            // Example with height 100, A 20, B 50, C 40, R 3: at 120 phaseOne is 1 and phaseTwo
            // clamps to 0; at 170 phaseOne is 0; phaseTwo goes from 0 at 200 to 1 at 240.
            transAlpha(
                (distanceA + distanceB + height - curMoveY) / distanceB.toFloat(),
                (curMoveY - distanceA - distanceB - height - distanceR * 10) / distanceC.toFloat()
            )
        } else {
            //第一阶段
            if (curMoveY >= headerHeight) {
                // From headerHeight up to the view height, the pull animation is left where it
                // stopped.
                return
            }
            // Pins progress to a narrow window ending at curMoveY/headerHeight, e.g. 30 of 60
            // gives 29/60 to 30/60, so the frame follows the finger.
            animationView.setMinAndMaxProgress(
                (curMoveY - 1) / headerHeight.toFloat(),
                (curMoveY) / headerHeight.toFloat()
            )
            animationView.resumeAnimation()
        }
    }

    override fun onPrepare() {
        L.d(TAG, "onPrepare")
        animationListener?.onPrepare()
        startAni(ANI_PULL, false)
        status = STATUS_START
    }

    override fun onRefresh() {
        L.d(TAG, "onRefresh")
    }

    override fun onRefreshRelease(layout: SwipeToLoadLayout2, distance: Int): Boolean {
        val maxDistance = headerHeight + distanceA + distanceB + distanceC
        // The threshold is headerHeight + A + B + C + 10R; past it, the listener and the layout
        // both receive 500 and true is returned to intercept the normal release.
        if (distance > maxDistance + distanceR * 10) {
            animationListener?.onStartScroll2Bottom(500)
            layout.scrollTop2Bottom(500)
            L.d(TAG, "onRefreshRelease: intercept yes")
            return true
        }
        L.d(TAG, "onRefreshRelease: intercept no")
        return false
    }

    override fun onRelease() {
        L.d(TAG, "onRelease")
        startAni(ANI_REFRESH, true)
    }

    /**
     * Returns to the phase-one look: phaseOne fully opaque, phaseTwo transparent and removed from
     * layout.
     */
    override fun onRestoreState() {
        phaseOne.alpha = 1f
        phaseTwo.alpha = 0f
        phaseTwo.visibility = View.GONE
    }
}
