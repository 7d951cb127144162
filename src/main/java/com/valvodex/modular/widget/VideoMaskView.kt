/*
 * Draws an overlay over a video view that shows one state at a time: a loading animation, or an
 * icon with a tip line and at most one button. It also hides itself entirely while playing. Texts
 * and icons start from resources, may be replaced by XML attributes in init, and can later be
 * changed by setters. Each state method records maskState, stops the loading animation and then
 * fills in the icon, tip and button. setButtonVisible makes the whole mask visible again after
 * showPlaying hid it. A button click goes to the retry or turn-on listener, chosen by the button's
 * current label.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.databinding.LayoutVideoMaskingBinding
import com.calverex.sdk.log.R

/**
 * attrs may be null when the view is built in code; init then skips attribute parsing and keeps
 * every resource default.
 */
class VideoMaskView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var binding: LayoutVideoMaskingBinding
    private var retryClickListener: View.OnClickListener? = null
    private var turnOnClickListener: View.OnClickListener? = null
    /**
     * Written by each state method. Only setTurnOffTexts and setOfflineTip read it, to decide
     * whether to redraw at once or wait for the next call to the matching state.
     */
    private var maskState: MaskState = MaskState.LOADING
    /**
     * Guards playAnimation so that repeated showLoading calls do not restart the animation;
     * hideLoading clears it.
     */
    private var loadingShown: Boolean = false
    private var loadingText: String? = resources.getString(R.string.video_mask_loading)
    private var loadFailedMsg: String? = resources.getString(R.string.video_mask_load_failed)
    private var noVideoMsg: String? = resources.getString(R.string.video_mask_no_video)
    private var tipMsg: String? = resources.getString(R.string.video_mask_tip)
    private var extraMsg: String? = resources.getString(R.string.offline)
    private var turnOffTip: String? = resources.getString(R.string.device_wifi_hint_unsupported)
    private var retryText: String? = resources.getString(R.string.retry)
    private var limitButtonText: String? = resources.getString(R.string.video_mask_limit_button)
    private var turnOffText: String? = resources.getString(R.string.device_sleeping_title)
    private var videoNotExistMsg: String? = resources.getString(R.string.video_mask_video_not_exist)
    /**
     * Public, so callers may assign it directly; showMaximumSessionError reads it only at the
     * moment it runs.
     */
    var maximumSessionErrorMsg: String?= resources.getString(R.string.session_error_retry)
    private var loadingAnimRes: Int = R.raw.lottie_loading
    private var iconRes: Int = R.drawable.ic_status_offline
    private var defaultIconRes: Int = R.mipmap.ic_video_mask_default
    /**
     * 0 means no icon: showIcon hides ivIcon for 0, so the offline state shows no icon unless
     * attribute index 14 supplies one.
     */
    private var extraRes: Int = 0
    private var failIconRes: Int = R.drawable.ic_status_offline
    private var turnOffIconRes: Int = R.drawable.ic_video_mask_turn_off
    /**
     * Of the five sizes, only noVideoIconSize can be changed by an attribute (index 10); the
     * others keep their dimension resources.
     */
    private var loadingIconSize: Int = resources.getDimensionPixelSize(R.dimen.video_mask_icon_size)
    private var turnOffIconSize: Int = resources.getDimensionPixelSize(R.dimen.video_mask_icon_size)
    private var noVideoIconSize: Int = resources.getDimensionPixelSize(R.dimen.video_mask_no_video_icon_size)
    private var failIconSize: Int = resources.getDimensionPixelSize(R.dimen.video_mask_icon_size)
    private var extraIconSize: Int = resources.getDimensionPixelSize(R.dimen.video_mask_no_video_icon_size)
    enum class MaskState {
        NO_CHANGE,
        TURN_OFF,
        OFFLINE,
        LOADING,
        PLAYING,
        NO_VIDEO,
        PLAY_FINISH,
        LOAD_FAIL,
        VIDEO_NOT_EXIST,
        LOAD_FAIL_REACH_LIMIT,
        LOAD_FAIL_MAXIMUM_SESSION,
        LOAD_FAIL_MAXIMUM_SESSION_NO_BUTTON,
        PAUSE
    }

    init {
        // A clickable view consumes the touches it receives, so taps on the mask do not fall
        // through to the views beneath it.
        isClickable = true
        // The layout is inflated unattached and then added by hand, so the value passed to bind is
        // the layout's own root.
        val lp = LayoutInflater.from(context).inflate(R.layout.layout_video_masking, this, false)
        addView(lp)

        binding = LayoutVideoMaskingBinding.bind(lp)
        // The handler reads the label when the click happens, not when the listener is installed,
        // so it follows whatever state was drawn last.
        binding.tvBtn.clickWithTimer(300) {

            // The button text tells which action the current state offers
            val text = binding.tvBtn.text
            if (text == retryText) {
                retryClickListener?.onClick(binding.tvBtn)
            } else if (text == turnOffText) {
                turnOnClickListener?.onClick(binding.tvBtn)
            } else {
                // Any other label also goes to retry. For example, setLoadFailedReachLimitState
                // shows limitButtonText, which matches neither field, so its click reaches
                // retryClickListener.
                retryClickListener?.onClick(binding.tvBtn)
            }
        }

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, com.valvodex.modular.R.styleable.VideoMaskView).apply {
                // getIndex only yields attributes actually set in XML, so any attribute left out
                // of the loop keeps its field initializer.
                for (i in 0 until indexCount) {
                    val attr = getIndex(i)
                    // The branches match by styleable index. String cases fall back to the same
                    // resource default through ?: when getString returns null.
                    when (attr) {
                        4 -> {
                            iconRes = getResourceId(attr, R.drawable.ic_status_offline)
                        }
                        5 -> {
                            loadFailedMsg =
                                getString(attr) ?: resources.getString(R.string.video_mask_load_failed)
                        }
                        17 -> {
                            turnOffIconRes = getResourceId(attr, R.drawable.ic_video_mask_turn_off)
                        }
                        18 -> {
                            turnOffTip =
                                getString(attr) ?: resources.getString(R.string.device_wifi_hint_unsupported)
                        }
                        9 -> {

                            defaultIconRes = getResourceId(
                                attr,
                                R.mipmap.ic_video_mask_default
                            )
                        }
                        13 -> {
                            extraMsg =
                                getString(attr) ?: resources.getString(R.string.offline)
                        }
                        14 -> {
                            extraRes = getResourceId(attr, 0)
                        }
                        15 -> {
                            tipMsg =
                                getString(attr) ?: resources.getString(R.string.video_mask_tip)
                        }
                        10 -> {
                             noVideoIconSize =
                                 getDimensionPixelSize(
                                     attr,
                                     resources.getDimensionPixelSize(R.dimen.video_mask_no_video_icon_size)
                                 )
                        }
                        11 -> {
                            noVideoMsg = getString(attr) ?: resources.getString(R.string.video_mask_no_video)
                        }
                        6 -> {
                             loadingAnimRes = getResourceId(attr, R.raw.lottie_loading)
                            // The animation is applied here at once, because loadingAnimRes is not
                            // read again after init.
                            binding.animation.setAnimation(loadingAnimRes)
                        }
                        7 -> {
                            loadingText = getString(attr) ?: resources.getString(R.string.video_mask_loading)
                        }
                        12 -> {
                            failIconRes =
                                getResourceId(
                                    attr,
                                    R.drawable.ic_status_offline
                                )
                        }
                        8 -> {
                            maximumSessionErrorMsg =
                                getString(attr) ?: resources.getString(R.string.session_error_retry)
                        }
                        0 -> {
                            // This color goes straight onto rootLayout and is not stored;
                            // setMaskBgColor can replace it later.
                            val color = getColor(attr, resources.getColor(R.color.video_mask_background))
                            binding.rootLayout.setBackgroundColor(color)
                        }
                        16 -> {
                            val color = getColor(attr, resources.getColor(R.color.color_link))
                            binding.tvTip.setTextColor(color)
                        }
                        2 -> {
                            retryText = getString(attr) ?: resources.getString(R.string.retry)
                        }
                        3 -> {
                            turnOffText = getString(attr) ?: resources.getString(R.string.device_sleeping_title)
                        }
                        1 -> {
                            // -1 is the sentinel: getResourceId returns the default when the
                            // attribute is not a resource reference, so an inline color literal
                            // leaves the button untouched.
                            val colorBg = getResourceId(attr, -1)
                            if (colorBg != -1) {
                                val color = ContextCompat.getColor(context, colorBg)
                                binding.tvBtn.delegate.a(color)
                            }
                        }
                    }
                }
                // The TypedArray must not be touched after recycle, which is why every value is
                // copied out inside the loop.
                recycle()
            }
        }
        // Runs after attribute parsing so that an overridden loading text or animation is already
        // in place when the initial loading state is drawn.
        showLoading()
    }

    /**
     * Leaves groupLoading alone; callers pair it with hideLoading when both must go.
     */
    fun hideIconTipAndButton() {
        binding.ivIcon.visibility = GONE
        binding.tvTip.visibility = GONE
        binding.tvBtn.visibility = GONE
    }

    /**
     * Clearing loadingShown lets the next showLoading start the animation again.
     */
    fun hideLoading() {
        binding.groupLoading.visibility = GONE
        binding.animation.cancelAnimation()
        loadingShown = false
    }

    /**
     * Draws with iconRes and failIconSize and no button, matching the NO_BUTTON state it records.
     */
    fun showMaximumSessionError() {

        maskState = MaskState.LOAD_FAIL_MAXIMUM_SESSION_NO_BUTTON
        hideLoading()
        // Besides hiding the button, this makes the mask, icon and tip visible. It therefore has
        // to come before the icon step, which may hide ivIcon again when the resource is 0.
        setButtonVisible(false)
        binding.tvTip.text = maximumSessionErrorMsg
        if (iconRes == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = failIconSize
            params.width = failIconSize
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    /**
     * Icon, tip and button are hidden first so that only the loading group remains when it is
     * shown.
     */
    fun showLoading() {
        Log.i(logTag(), "setLoadingState: ")
        maskState = MaskState.LOADING
        hideIconTipAndButton()

        // Required because showPlaying sets the whole view GONE; without this a later showLoading
        // would stay invisible.
        visibility = VISIBLE
        binding.groupLoading.visibility = VISIBLE
        if (!loadingShown) {
            binding.animation.playAnimation()
            loadingShown = true
        }
        binding.tvTip.text = loadingText
    }

    /**
     * Both arguments apply to this call only; noVideoMsg and defaultIconRes stay unchanged. For
     * example, showNoVideo(iconRes = 0) hides the icon but keeps the default text.
     */
    fun showNoVideo(msg: String? = null, @DrawableRes iconRes: Int? = null) {
        maskState = MaskState.NO_VIDEO
        hideLoading()
        setButtonVisible(false)
        binding.tvTip.text = msg ?: noVideoMsg
        val icRes = iconRes ?: defaultIconRes
        if (icRes  == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = noVideoIconSize
            params.width = noVideoIconSize
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(icRes)
        }
    }

    /**
     * Stops the animation before hiding the whole mask, so nothing keeps playing while it is gone.
     */
    fun showPlaying() {
        Log.i(logTag(), "setPlayingState: ")
        maskState = MaskState.PLAYING
        hideIconTipAndButton()
        hideLoading()
        visibility = GONE
    }

    /**
     * The strings are resolved now. The screen is redrawn only if TURN_OFF is showing; otherwise
     * the next showTurnOff picks them up.
     */
    fun setTurnOffTexts(@StringRes buttonRes: Int, @StringRes tipRes: Int) {
        turnOffText = resources.getString(buttonRes)
        turnOffTip = resources.getString(tipRes)
        if (maskState == MaskState.TURN_OFF) {
            showTurnOff()
        }
    }

    fun showTurnOff() {
        Log.i(logTag(), "setTurnOffState: ")
        maskState = MaskState.TURN_OFF
        hideLoading()
        // The button carries turnOffText, so the click handler routes it to turnOnClickListener.
        setButtonVisible(true)
        if (turnOffIconRes == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = turnOffIconSize
            params.width = turnOffIconSize
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(turnOffIconRes)
        }
        binding.tvBtn.text = turnOffText
        binding.tvTip.text = turnOffTip
    }

    fun showVideoNotExist() {
        maskState = MaskState.VIDEO_NOT_EXIST
        hideLoading()
        setButtonVisible(false)
        binding.tvTip.text = videoNotExistMsg
        if (iconRes == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = failIconSize
            params.width = failIconSize
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    /**
     * The offline notice's title and tip, one line each. They show at once while the offline
     * state is up, otherwise at the next setOfflineState.
     */
    fun setOfflineTip(@StringRes titleRes: Int, @StringRes tipRes: Int) {
        // Title and tip are joined with a newline into the single tvTip text that setOfflineState
        // shows.
        extraMsg = resources.getString(titleRes) + "\n" + resources.getString(tipRes)
        if (maskState == MaskState.OFFLINE) {
            setOfflineState()
        }
    }

    /**
     * The offline notice: extraMsg with the extraRes icon (0 hides it) and no button.
     */
    fun setOfflineState() {
        maskState = MaskState.OFFLINE
        hideLoading()
        setButtonVisible(false)
        binding.tvTip.text = extraMsg
        // extraIconSize comes from the no-video size resource and cannot be changed by an
        // attribute.
        showIcon(extraRes, extraIconSize)
    }

    /**
     * Playback reached its end: tipMsg with the default icon and the retry button to play again.
     */
    fun setPlayFinishedState() {
        maskState = MaskState.PLAY_FINISH
        hideLoading()
        setButtonVisible(true)
        binding.tvBtn.text = retryText
        binding.tvTip.text = tipMsg
        // The finished state borrows loadingIconSize for the default icon.
        showIcon(defaultIconRes, loadingIconSize)
    }

    /**
     * Loading failed: loadFailedMsg with the fail icon and the retry button.
     */
    fun setLoadFailedState() {
        maskState = MaskState.LOAD_FAIL
        hideLoading()
        setButtonVisible(true)
        binding.tvBtn.text = retryText
        binding.tvTip.text = loadFailedMsg
        showIcon(failIconRes, failIconSize)
    }

    /**
     * Paused: the loading animation stops and the icon, tip and button are hidden, so the paused
     * frame stays in view.
     */
    fun showPause() {
        maskState = MaskState.PAUSE
        hideLoading()
        hideIconTipAndButton()
    }

    /**
     * Shared icon step: 0 hides ivIcon; any other value resizes it to a square of size pixels and
     * sets the drawable.
     */
    private fun showIcon(@DrawableRes res: Int, size: Int) {
        if (res == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = size
            params.width = size
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(res)
        }
    }

    /**
     * Public and used by every state that shows a tip. It always makes the view, icon and tip
     * visible, so a caller hiding the button also re-shows anything that showPlaying or showPause
     * hid.
     */
    fun setButtonVisible(visible: Boolean) {
        this.visibility = VISIBLE
        binding.ivIcon.visibility = VISIBLE
        binding.tvTip.visibility = VISIBLE
        binding.tvBtn.visibility = if (visible) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Stores the message only; it appears at the next setLoadFailedState, or at
     * setLoadFailedReachLimitState when that gets no msg.
     */
    fun setLoadFailedMsg(msg: String) {
        loadFailedMsg = msg
    }

    /**
     * A non-null msg overrides loadFailedMsg for this call only and does not replace the stored
     * field.
     */
    fun setLoadFailedReachLimitState(msg: String? = null) {
        maskState = MaskState.LOAD_FAIL_REACH_LIMIT
        hideLoading()
        setButtonVisible(true)
        binding.tvBtn.text = limitButtonText
        binding.tvTip.text = msg ?: loadFailedMsg
        if (iconRes == 0) {
            binding.ivIcon.visibility = GONE
        } else {
            val params = binding.ivIcon.layoutParams
            params.height = failIconSize
            params.width = failIconSize
            binding.ivIcon.layoutParams = params
            binding.ivIcon.setImageResource(iconRes)
        }
    }
    /**
     * Replaces whatever background attribute index 0 set in init.
     */
    fun setMaskBgColor(@ColorRes colorRes :Int){
        binding.rootLayout.setBackgroundColor(resources.getColor(colorRes))
    }
    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setRetryClickListener(listener: View.OnClickListener) {
        retryClickListener = listener
    }
    fun setTipsTextColor(@ColorRes colorRes :Int){
        binding.tvTip.setTextColor(resources.getColor(colorRes))
    }
    /**
     * Reached only while the button label equals turnOffText, as drawn by showTurnOff.
     */
    fun setTurnOnClickListener(listener: View.OnClickListener) {
        turnOnClickListener = listener
    }


}
