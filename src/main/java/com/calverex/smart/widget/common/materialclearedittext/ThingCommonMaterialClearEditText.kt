/*
 * Builds a rounded input field by inflating a material edit text and a clear icon into this
 * layout, reading styled attributes once and applying them through the same public setters callers
 * use. A text watcher and a focus listener on the inner edit text decide the icon's visibility: it
 * shows only while the field has focus and holds text, and hides on blur or after a clear. The
 * caller's watcher, focus listener and click listener each sit in a single slot and are forwarded
 * before this class reacts, so setting one again replaces the previous one.
 */
package com.calverex.smart.widget.common.materialclearedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.theme.dynamic.resource.ThingThemeViewHelper
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.uicommoncomponents.ThingCommonRoundCornerDelegate
import com.calverex.smart.widget.ThingEditText
import com.calverex.smart.widget.ThingImageView

class ThingCommonMaterialClearEditText @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IMaterialClearEditText {
    private var mContentView: View? = null
    private var mTextClearImg: ThingImageView? = null
    private var mEtText: ThingCommonMaterialEditText? = null
    private var mEtClearImgTintColor = 0
    private var mEtClearDrawable: Drawable? = null
    private var mEtBgColor = 0
    private var mEtHint: String? = null
    private var mClearClickListener: OnClickListener? = null
    private var mEditTextWatcher: TextWatcher? = null
    private var mEditTextFocusChangeListener: OnFocusChangeListener? = null
    private var isShowClearButton = true
    private var isSingleOmit = false
    // 圆角背景的委托，延迟创建
    private val roundCornerDelegate: ThingCommonRoundCornerDelegate by lazy {
        ThingCommonRoundCornerDelegate(this)
    }
    /**
     * 文本输入框中跳转到开头
     */
    private fun etTextScroll() {
        // Resets the scroll offset so the start of the text is visible again, for example after a
        // clear or an icon visibility change.
        mEtText?.scrollTo(0, 0)
    }

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // With a non-null root, inflate attaches the layout and returns that root, so mContentView
        // is this view itself and the findViewById calls below can find the children.
        mContentView = LayoutInflater.from(context).inflate(R.layout.thing_common_clearedittext_material_view, this);
        mTextClearImg = findViewById(R.id.img_text_clear)
        mEtText = findViewById(R.id.met_text)
        // Without a context no attributes are read and initUI never runs, so no listeners are
        // wired and the icon keeps whatever the layout gives it.
        if (context == null) return
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThingCommonMaterialClearEditText,
            defStyleAttr,
            0
        )
        mEtBgColor = ThingThemeViewHelper.getColor(a, R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_background, context.resources.getColor(R.color.thing_theme_color_b1))
        mEtClearImgTintColor =
            ThingThemeViewHelper.getColor(a, R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_deleteIconTintColor, context.resources.getColor(R.color.thing_theme_color_b3_n4))
        mEtClearDrawable =
            ThingThemeViewHelper.getDrawable(a, R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_deleteIcon)
        mEtHint = a.getString(R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_hint)
        isShowClearButton = a.getBoolean(
            R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_showClearButton,
            true
        )
        isSingleOmit = a.getBoolean(
            R.styleable.ThingCommonMaterialClearEditText_thing_common_mcet_isSingleOmit,
            false
        )
        // The typed array is released before parseAttrs, which reads the raw attrs on its own.
        a.recycle()
        if (null != attrs) {
            roundCornerDelegate.parseAttrs(attrs, context.resources.getDimension(R.dimen.thing_theme_dimen_c3_2))
        }
        // Falls back to the bundled delete icon when the attribute gave none.
        if (mEtClearDrawable == null) {
            mEtClearDrawable = context.resources.getDrawable(R.drawable.thing_common_input_delete_ic3_n4)
        }
        initUI()
    }

    /**
     * Order matters: the icon must be set before any tint because tinting reapplies the current
     * drawable, and setEditTextBackgroundColor overwrites the tint with a blended colour, so the
     * attribute tint applied after it is the one that stays.
     */
    private fun initUI() {
        // 设置是否为单行省略
        mEtText?.setSingleOmit(isSingleOmit)
        // 设置输入框的清除图标
        setClearIcon(mEtClearDrawable)
        // 设置输入框的背景颜色
        setEditTextBackgroundColor(mEtBgColor)
        // 设置输入框的清除图标颜色
        setEditClearImgTintColor(mEtClearImgTintColor)
        // 设置输入框的提示
        setEditHint(mEtHint)
        // 清除按钮隐藏
        setTextClearButtonVisibility(GONE)
        // 设置监听器
        setListener()
    }

    private fun setListener() {
        // 清除按钮的点击事件
        mTextClearImg?.setOnClickListener { v -> handleClearClick(v) }
        mEtText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (null != mEditTextWatcher) {
                    mEditTextWatcher!!.beforeTextChanged(s, start, count, after)
                }
            }

            // This only ever shows the icon; hiding is left to afterTextChanged, which makes the
            // final decision.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    if (mEtText?.hasFocus() == true) {
                        setTextClearButtonVisibility(VISIBLE)
                    }
                }
                if (null != mEditTextWatcher) {
                    mEditTextWatcher!!.onTextChanged(s, start, before, count)
                }
            }

            // The caller's watcher runs first. Typing "a" while focused then gives VISIBLE, and
            // deleting back to "" gives GONE.
            override fun afterTextChanged(s: Editable) {
                if (null != mEditTextWatcher) {
                    mEditTextWatcher!!.afterTextChanged(s)
                }
                // 长度大于0并且此输入框获得焦点时才显示
                val isVisible = (s.length > 0 && mEtText?.hasFocus() == true)
                setTextClearButtonVisibility(if (isVisible) VISIBLE else GONE)
            }
        })

        mEtText?.setOnFocusChangeListener { v, hasFocus -> handleFocusChange(v, hasFocus) }
    }

    /**
     * The caller's listener runs before the text is emptied, so it can still read the old content.
     * setText("") also fires the watcher, which hides the icon as well.
     */
    internal fun handleClearClick(v: View?) {
        if (null != mClearClickListener) {
            mClearClickListener!!.onClick(v)
        }
        mEtText?.setText("")
        etTextScroll()
        setTextClearButtonVisibility(GONE)
    }

    /**
     * The caller's focus listener is notified before the icon is updated. Gaining focus shows the
     * icon only if the trimmed content is non-empty.
     */
    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        if (null != mEditTextFocusChangeListener) {
            mEditTextFocusChangeListener!!.onFocusChange(v, hasFocus)
        }
        if (hasFocus) {
            if (!TextUtils.isEmpty(getEditTextContent())) {
                setTextClearButtonVisibility(VISIBLE)
            }
        } else {
            setTextClearButtonVisibility(GONE)
        }
        // Posted, so the single-omit text update runs on a later pass of the message loop, after
        // this focus change has been handled.
        post { handleSingleOmitText(hasFocus) }
    }

    private fun handleSingleOmitText(isFocus: Boolean) {
        mEtText?.setSingleOmitText(isFocus)
    }

    /**
     * When the clear button is disabled, every call is ignored, including the scroll reset, and
     * the icon keeps its current visibility.
     */
    private fun setTextClearButtonVisibility(visibility: Int) {
        if (isShowClearButton) {
            mTextClearImg?.visibility = visibility
            etTextScroll()
        }
    }

    override fun setSigleOmit(isSingleOmit: Boolean) {
        this.isSingleOmit = isSingleOmit
        mEtText?.setSingleOmit(isSingleOmit)
    }

    /**
     * Only stores the flag; the icon's current visibility is left as it is until the next text or
     * focus event.
     */
    override fun setShowClearButton(show: Boolean) {
        this.isShowClearButton = show
    }


    override fun getEditText(): ThingEditText? {
        return mEtText
    }

    /**
     * Strips characters at or below a space from both ends, as String.trim does. For "  ab \n",
     * start moves from 0 to 2, end moves from 5 to 3 and stops at 'b', so the result is "ab".
     * All-blank input pushes start past end and gives "".
     */
    override fun getEditTextContent(): String {
        return mEtText?.text.toString().let { text ->
            var start = 0
            var end = text.length - 1
            var startTrim = false
            while (start <= end) {
                val checkIndex = if (startTrim) end else start
                val match = text[checkIndex] <= ' '
                if (!startTrim) {
                    if (match) start++ else startTrim = true
                } else {
                    if (!match) break
                    end--
                }
            }
            text.subSequence(start, end + 1).toString()
        }
    }

    /**
     * setText fires the internal watcher first, then the single-omit display is refreshed for the
     * field's current focus state.
     */
    override fun setEditTextStr(str: String) {
        if (null != mEtText) {
            mEtText?.setText(str)
            mEtText?.setSingleOmitText(mEtText?.isFocused ?: false)
        }
    }

    /**
     * Holds only one watcher, so a second call replaces the first instead of adding to it.
     */
    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        mEditTextWatcher = textWatcher
    }

    override fun clearEditTextFocus() {
        mEtText?.clearFocus()
    }

    /**
     * A null icon is ignored and the previous drawable stays.
     */
    override fun setClearIcon(etDeleteIcon: Drawable?) {
        if (null != etDeleteIcon) {
            mTextClearImg?.setImageDrawable(etDeleteIcon)
        }
    }

    /**
     * Hint, text, floating label and icon tint are all derived from the background colour. This
     * overwrites any custom icon tint, so call setEditClearImgTintColor afterwards to keep one.
     */
    override fun setEditTextBackgroundColor(etBgColor: Int) {
        roundCornerDelegate.setBackgroundColor(etBgColor)
        mEtText?.setHintTextColor(ColorTextBlender(etBgColor).n4)
        mEtText?.setTextColor(ColorTextBlender(etBgColor).n1)
        mEtText?.setFloatingLabelTextColor(ColorTextBlender(etBgColor).n3)
        setEditClearImgTintColor(ColorTextBlender(etBgColor).n4)
    }

    override fun setEditClearImgTintColor(imgTintColor: Int) {
        // Reapplies whatever drawable is currently shown, so setClearIcon has to run before this
        // call for a new icon to be tinted.
        mTextClearImg?.setImageDrawable(mTextClearImg?.drawable, imgTintColor)
    }

    override fun setEditHint(etHint: String?) {
        if (null != etHint) {
            mEtText?.hint = etHint
        }
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    override fun setClearClickListener(listener: OnClickListener) {
        mClearClickListener = listener
    }

    /**
     * The size is in raw pixels, not scaled sp.
     */
    override fun setEditTextSize(textSize: Float) {
        mEtText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    /**
     * mContentView is this layout itself, so the padding applies to the whole view.
     */
    override fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mContentView?.setPadding(left, top, right, bottom)
    }
}
