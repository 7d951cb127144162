/*
 * A title bar built from an inflated layout, configured once from XML attributes in init and
 * afterwards through setter methods. Init reads the attributes, applies the title size and then
 * the title, and then decides which left and right controls show. Later steps override earlier
 * ones: left text hides the left icon, and right text hides both right icons. Click setters pass
 * each child view to clickWithTimer with 300 ms. updateTitle measures the title with a shared
 * Paint and, after layout, aligns it to the start or the center.
 */
package com.valvodex.modular.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.modular.R

/**
 * desc : 规范的ToolBar
 */
class ComToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {


    /**左侧图标*/
    var mIvLeftIcon: ImageView? = null

    /**中间标题*/
    var mTvTit: TextView? = null

    /**右侧图标*/
    var mIvRightIcon: ImageView? = null

    /**右侧第二个图标*/
    var mIvRightSecondIcon: ImageView? = null

    /**右文字控件*/
    var mTvRightTit: TextView? = null

    /**
     * Looked up from the same id as mTitleBarUnderline, so both fields hold the same view.
     */
    var viewLine: View? = null

    /**分割线*/
    var mTitleBarUnderline: View? = null

    /**右小圆点*/
    var mRightDot: View? = null

    /**
     * Shown in place of the left icon when leftTit is non-empty.
     */
    var mTvLeftTit: TextView? =null

    /**
     * Read from attribute index 7 and passed to updateTitle in init.
     */
    var mTitContent: String? = ""

    var mTitSize: Int? = -1

    var leftTit: String? = ""

    var rightTit: String? = ""

    private var mFlags: Int = -1

    /**
     * Pixel width of the title last measured by updateTitle; read later by the posted gravity
     * check.
     */
    private var textWidth = -1f

    val leftIconIv: ImageView?
        get() = mIvLeftIcon

    val rightIconIv: ImageView?
        get() = mIvRightIcon

    val titTv: TextView?
        get() = mTvTit

    /**
     * 获取左侧文字按钮
     */
    val titLeftTv: TextView?
        get() = mTvLeftTit

    /**
     * 获取右侧文字按钮
     */
    val titRightTv: TextView?
        get() = mTvRightTit


    /**
     * Reused for every title measurement, with its size and typeface copied from the title first.
     */
    private val textPaint = Paint()

    var leftIcon: Drawable? = null

    var rightIcon: Drawable? = null

    var rightSecondIcon: Drawable? = null

    /**
     * Read from index 3 with a default of false.
     */
    var showLine:Boolean?

    init {
        // Attributes are read by index, so each index must match the position of the intended
        // attribute in the R.styleable.ComToolBar array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComToolBar)
        mTitContent = typedArray.getString(7)
        // The title size is an integer in sp; -1 means no title size was set, and the check below
        // skips resizing.
        mTitSize = typedArray.getInt(6, -1)
        leftTit = typedArray.getString(4)
        rightTit = typedArray.getString(5)
        leftIcon = typedArray.getDrawable(0)
        rightIcon = typedArray.getDrawable(1)
        rightSecondIcon = typedArray.getDrawable(2)
        showLine = typedArray.getBoolean(3, false)
        // The TypedArray must not be used after recycle, so every value is copied into fields
        // first.
        typedArray.recycle()
        // With attachToRoot true, inflate returns this toolbar, so the lookups below search its
        // own children.
        val view = LayoutInflater.from(context).inflate(R.layout.util_toolbar2, this, true)
        mIvLeftIcon = view.findViewById(R.id.back)
        mTvTit = view.findViewById(R.id.title)
        mIvRightIcon = view.findViewById(R.id.iv_right)
        mIvRightSecondIcon = view.findViewById(R.id.iv_right_second_icon)
        mTvRightTit = view.findViewById(R.id.tv_right)
        viewLine = view.findViewById(R.id.title_bar_underline)
        mTvLeftTit = view.findViewById(R.id.tv_cannel)
        mTitleBarUnderline = view.findViewById(R.id.title_bar_underline)
        mRightDot = view.findViewById(R.id.right_dot)

        // The size is applied before the title, so updateTitle measures it at the final text size.
        if (mTitSize != -1) {
            val titleSize = mTitSize!!.toFloat()
            mTvTit?.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        }

        updateTitle(mTitContent)

        if (leftIcon != null) {
            mTvLeftTit?.visibility = GONE
            mIvLeftIcon?.visibility = VISIBLE
            mIvLeftIcon?.setImageDrawable(leftIcon)
        }
        if (rightIcon != null) {
            mIvRightIcon?.visibility = VISIBLE
            mTvRightTit?.visibility = GONE
            mIvRightIcon?.setImageDrawable(rightIcon)
        } else {
            mIvRightIcon?.visibility = GONE
        }

        // A second right icon forces the first right icon visible and hides the right text. This
        // happens even when no rightIcon was given, and then the first icon has no drawable.
        if (rightSecondIcon != null) {
            mIvRightIcon?.visibility = VISIBLE
            mIvRightSecondIcon?.visibility = VISIBLE
            mTvRightTit?.visibility = GONE
            mIvRightSecondIcon?.setImageDrawable(rightSecondIcon)
        } else {
            mIvRightSecondIcon?.visibility = GONE
        }

        // Runs after the icon steps, so a non-empty leftTit wins over a leftIcon.
        if (!leftTit.isNullOrEmpty()) {
            mIvLeftIcon?.visibility = GONE
            mTvLeftTit?.visibility = VISIBLE
            mTvLeftTit?.text = leftTit
        }

        // Runs after both right icon steps, so a non-empty rightTit hides both right icons.
        showRightText(rightTit)

        setLineVisible(showLine)

    }

    fun setLeftClickListener(click: OnClickListener) {
        mIvLeftIcon?.clickWithTimer(300L) { click.onClick(it) }
    }

    /** The left control, text or (with no leftTit) the back icon, whichever shows. */
    fun setLeftTvClickListener(click: OnClickListener) {
        mTvLeftTit?.clickWithTimer(300L) { click.onClick(it) }
        mIvLeftIcon?.clickWithTimer(300L) { click.onClick(it) }
    }

    fun setOnActionClickListener(listener: ToolBar.OnActionClickListener) {
        // The listener gets the title's current text, or an empty string if the view or its text
        // is null.
        mTvTit?.clickWithTimer(300L) { listener.clickTitle(mTvTit?.text?.toString() ?: "") }
    }

    fun setRightIconClickListener(click: OnClickListener) {
        mIvRightIcon?.clickWithTimer(300L) { click.onClick(it) }
    }

    /**
     * 设置中间TextView额外的Drawable
     */
    @SuppressLint("")
    fun setCenterTvDrawable(@DrawableRes drawableId: Int) {
        val drawable = context?.resources?.getDrawable(drawableId)
        drawable?.let {
            val width =
                context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_15)?.toInt() ?: 0
            val height =
                context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_17)?.toInt() ?: 0
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to the
            // resource_15 by resource_17 dimensions.
            it.setBounds(0, 0, width, height)
        }
        titTv?.setCompoundDrawables(null, null, drawable, null)
        titTv?.compoundDrawablePadding = context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_5)?.toInt() ?: 0
    }

    /**
     * 设置左侧TextView drawable
     */
    fun setLeftTvDrawable(@DrawableRes drawableId: Int) {
        val drawable = context?.resources?.getDrawable(drawableId)
        drawable?.let {
            val width =
                context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_15)?.toInt() ?: 0
            val height =
                context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_17)?.toInt() ?: 0
            it.setBounds(0, 0, width, height)
        }
        // The drawable goes in the right-hand slot, after the text, and replaces whatever was
        // there.
        titLeftTv?.setCompoundDrawables(null, null, drawable, null)
        titLeftTv?.compoundDrawablePadding = context?.resources?.getDimension(com.valvodex.modular.R.dimen.resource_5)?.toInt() ?: 0

    }

    /**
     * 设置分割线
     */
    fun setLineVisible(show: Boolean?) {
        // Only true shows the underline; null and false both hide it.
        this.mTitleBarUnderline?.visibility = if (show == true) VISIBLE else GONE
    }

    /**
     * 设置右侧icon是否显示小圆点
     */
    fun setRightIconDot(show: Boolean) {
        mRightDot?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Unlike showRightText, this leaves the second right icon as it was.
     */
    fun setRightIconResource(resId: Int) {
        mIvRightIcon?.visibility = VISIBLE
        mTvRightTit?.visibility = GONE
        mIvRightIcon?.setImageResource(resId)
    }

    fun setRightTextClickListener(click: OnClickListener) {
        mTvRightTit?.clickWithTimer(300L) { click.onClick(it) }
    }

    /**
     * 显示右侧文字
     */
    fun showRightText(text: String?) {
        // Null or empty text hides only the right text; the icons keep their current visibility.
        if (text.isNullOrEmpty()) {
            mTvRightTit?.visibility = GONE
        } else {
            mIvRightIcon?.visibility = GONE
            mIvRightSecondIcon?.visibility = GONE
            mTvRightTit?.visibility = VISIBLE
            mTvRightTit?.text = text
        }
    }

    /**
     * 更新标题
     */
    fun updateTitle(title: String?) {
        mTvTit?.let {
            it.text = title ?: ""
            // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll
            // without focus.
            it.isSelected = true
            textPaint.textSize = it.textSize
            textPaint.typeface = it.typeface
            // For example, a title that measures 400 px in a 300 px-wide view is aligned to the
            // start, and one of 250 px is centered.
            textWidth = textPaint.measureText(it.text.toString())
            // Posted because the view's width is known only after layout; during init it is still
            // 0.
            it.post {
                // 标题宽度超出控件宽度时靠左显示，否则居中
                it.gravity = if (textWidth > it.width) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
