/*
 * Switches one ViewFlipper between a loading animation, an error panel and caller content, and
 * records the shown state in currentStatus. The constructor adds the loading layout as child 0 and
 * the error layout as child 1, so any content view becomes child 2. The show methods pick the
 * displayed child, and animationStarted keeps the animation from being started twice.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.modular.databinding.CommonLoadFailedLayoutBinding
import com.valvodex.modular.databinding.LayoutLoadingContainerViewBinding
import com.calverex.sdk.log.R

class LoadingContainerView : ViewFlipper {
    private lateinit var loadingBinding: LayoutLoadingContainerViewBinding
    private lateinit var binding: CommonLoadFailedLayoutBinding

    /**
     * The values are 0 for loading, 1 for error and 2 for content.
     */
    var currentStatus = 0
        private set

    /**
     * Set false only by cancelAnimation, so playback is never restarted while it is still marked
     * as running.
     */
    private var animationStarted = false

    private var margin = 0
    private var animationRes = 0
    private var backgroundColorRes = com.calverex.sdk.log.R.color.transparent
    private var iconSize = 0
    private var iconRes = R.mipmap.img_empty

    private var message: String = ""
    private var textColor: Int? = null

    /**
     * Room for loading, error and one content view; the addView override enforces the limit.
     */
    private val maxChildCount = 3

    companion object {

        @JvmOverloads
        fun showLoading(view: LoadingContainerView) {
            view.currentStatus = 0
            view.run {
                visibility = VISIBLE
                displayedChild = 0
                if (!animationStarted) {
                    loadingBinding.loadingAnimation.playAnimation()
                    animationStarted = true
                }
                if (message.isNotEmpty()) {
                    loadingBinding.messageText.text = message
                    loadingBinding.messageText.isVisible = true
                } else {
                    loadingBinding.messageText.isVisible = false
                }
            }
        }

        @JvmOverloads
        fun showErrorDefault(view: LoadingContainerView, msg: String? = null, defaultFlag: Int = 0) {
            val finalMsg = if (defaultFlag and 1 != 0) {
                view.context.getString(R.string.request_failed_please_retry)
            } else {
                msg
            }
            view.showError(finalMsg, defaultFlag and 2 != 0)
        }
    }

    /**
     * Called after the view returns to loading on a retry tap; while it is null, the retry tap
     * does nothing.
     */
    private var retryClickListener: OnClickListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Defaults are assigned first, so attributes only override them. The two layouts are then
     * inflated in a fixed order, because the show methods rely on their child indices 0 and 1.
     */
    private fun initView(context: Context?, attrs: AttributeSet?) {
        margin = resources.getDimensionPixelSize(R.dimen.dimen_211dp)
        animationRes = R.raw.lottie_loading
        backgroundColorRes = com.calverex.sdk.log.R.color.transparent
        iconSize = resources.getDimensionPixelSize(R.dimen.dimen_120dp)
        iconRes = R.mipmap.img_empty
        isClickable = true
        attrs?.let {
            val typedArray =
                context!!.obtainStyledAttributes(attrs, com.valvodex.modular.R.styleable.LoadingContainerView)
            for (i in 0 until typedArray.indexCount) {
                val attr = typedArray.getIndex(i)
                // Styleable indices are compared as raw numbers, so they must match the order of
                // the entries in the LoadingContainerView styleable.
                if (attr == 1) {
                    backgroundColorRes =
                        typedArray.getResourceId(attr, com.calverex.sdk.log.R.color.transparent)
                } else if (attr == 0) {
                    animationRes = typedArray.getResourceId(attr, R.raw.lottie_loading)
                } else if (attr == 4) {
                    margin = typedArray.getDimensionPixelSize(
                        attr,
                        resources.getDimensionPixelSize(R.dimen.dimen_211dp)
                    )
                } else if (attr == 5) {
                    message = typedArray.getString(attr) ?: ""
                } else if (attr == 6) {
                    textColor = typedArray.getColor(
                        attr, ContextCompat.getColor(context, R.color.theme_text_color)
                    )
                } else if (attr == 2) {
                    iconRes = typedArray.getResourceId(attr, R.mipmap.img_empty)
                } else if (attr == 3) {
                    iconSize =
                        typedArray.getDimensionPixelSize(
                            attr,
                            resources.getDimensionPixelSize(R.dimen.dimen_120dp)
                        )
                }
            }
            typedArray.recycle()
        }

        // attachToRoot is false, so each layout is added through the overridden addView and counts
        // toward maxChildCount.
        var loadingLayout = LayoutInflater.from(context!!)
            .inflate(R.layout.layout_loading_container_view, this, false)
        addView(loadingLayout)
        loadingBinding = LayoutLoadingContainerViewBinding.bind(loadingLayout)
        loadingBinding.loadingAnimation.setAnimation(animationRes)
        loadingBinding.loadingAnimation.setBackgroundResource(backgroundColorRes)
        if (message.isNotEmpty()) {
            loadingBinding.messageText.text = message
            loadingBinding.messageText.isVisible = true
        }

        loadingLayout = LayoutInflater.from(context).inflate(
            R.layout.common_load_failed_layout, this, false
        )
        addView(loadingLayout)
        binding = CommonLoadFailedLayoutBinding.bind(loadingLayout)
        // Switches to loading before calling the listener, so the listener can start a request and
        // later call showError or showContent.
        binding.retryBtn.clickWithTimer(300) {
            if (this.retryClickListener != null) {
                showLoading(this)
                retryClickListener?.onClick(it)
            }
        }
        textColor?.let { binding.messageText.setTextColor(it) }
        // White is applied only when no background came from the XML attributes or the style.
        if (background == null) {
            setBackgroundColor(resources.getColor(com.calverex.sdk.log.R.color.white))
        }

        binding.iconImage.setImageResource(iconRes)
        val layoutParams = binding.iconImage.layoutParams
        layoutParams.height = iconSize
        layoutParams.width = iconSize
        binding.iconImage.layoutParams = layoutParams
    }

    /**
     * Also clears animationStarted, so the next showLoading or window attach plays the animation
     * again.
     */
    fun cancelAnimation() {
        loadingBinding.loadingAnimation.cancelAnimation()
        animationStarted = false
    }


    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Children 0 and 1 are the internal layouts, which leaves callers a single slot; adding a
        // fourth view throws IllegalStateException.
        if (childCount >= maxChildCount) {
            throw IllegalStateException("Can't add more than $maxChildCount views to a LoadingContainerView")
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * @param msg   错误提示语，为空时显示默认提示
     * @param canRetry   是否显示重试按钮
     */
    fun showError(msg: String?, canRetry: Boolean) {
        currentStatus = 1
        cancelAnimation()
        this.visibility = VISIBLE
        displayedChild = 1
        loadingBinding.loadingAnimation.cancelAnimation()
        // A null or empty msg falls back to the unknow_error string.
        binding.messageText.text =
            if (msg.isNullOrEmpty()) context.getString(R.string.unknow_error) else msg
        binding.retryBtn.visibility = if (canRetry) VISIBLE else GONE
    }

    /**
     * 显示内容，隐藏其它布局
     */
    fun showContent() {
        currentStatus = 2
        cancelAnimation()
        // Without a third child there is nothing to flip to, so the whole container is hidden
        // instead.
        if (childCount == maxChildCount) {
            visibility = VISIBLE
            displayedChild = 2
        } else {
            visibility = GONE
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes playback when the view is reattached while showing loading, because
        // onDetachedFromWindow cancels the animation.
        if (displayedChild == 0 && !animationStarted) {
            loadingBinding.loadingAnimation.playAnimation()
            animationStarted = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    fun setRetryClickListener(listener: OnClickListener) {
        retryClickListener = listener
    }
}
