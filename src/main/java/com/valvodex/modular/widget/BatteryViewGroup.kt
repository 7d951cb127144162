/*
 * Draws a battery gauge whose fill bar width follows a stored percentage and whose charging
 * animations follow a bit-flag charge state. The init block inflates the layout, reads styled
 * attributes for colors, drawables and Lottie asset names, looks up the child views, and mirrors
 * both animations in right-to-left layouts. setBatteryPercentage chooses the background and bar
 * colors, shows the lightning icon at full charge while bit 1 of chargeState is set, and resizes
 * the bar. setIsCharging stores the state, toggles the animation views, then calls
 * setBatteryPercentage with the stored level so colors and icon match the new state.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.R
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ChargeType
import com.flyco.roundview.RoundTextView

/**
 * 电池,支持太阳能
 */
class BatteryViewGroup(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object

    /**
     * Last level applied; it is kept when a null percentage is passed and reused by setIsCharging.
     * It is not clamped, so 150 gives a bar 1.5 times the inner width.
     */
    var showPercentage: Int = 0
    /**
     * Bit flags: 1 or 2 start the normal animation, 4 starts the solar one, and several may be set
     * at once.
     */
    var chargeState: Int = 0
    /**
     * Asset file names that setIsCharging loads through LottieCompositionFactory; styled
     * attributes can replace them.
     */
    private var chargeAnimNormal = "charge_anim_normal.json"
    private var chargeAnimSolar = "charge_anim_solar_energy.json"

    /**
     * 电量显示
     */
    private val viewBatteryRemain: RoundTextView

    /**
     * 默认背景
     */
    private val gpNormal: Group

    /**
     * 快充
     */
    val chargingView: LottieAnimationView

    /**
     * 太阳能动画
     */
    val solarChargingView: LottieAnimationView

    /**
     * 电池样式
     */
    private val batteryBaseView: View

    /**
     * 电池背景图
     */
    private val ivBg: ImageView

    private val rootView: ConstraintLayout

    /**
     * 电池闪电
     */
    private val ivlightning: ImageView

    /**
     * Assigned from the styled attributes in init, so the null fallbacks in setBatteryPercentage
     * repeat the same defaults.
     */
    private var normalColor: Int? = null

    /**
     * 背景图
     */
    private var bgResId: Int? = null

    /**
     * 闪电图标
     */
    private var lightningResId: Int? = null

    /**
     * Passed to e() only in the non-low branch of setBatteryPercentage; the default is
     * transparent.
     */
    private var strokeColor: Int? = null

    init {
        inflate(context, R.layout.layout_charge_group, this)
        // Attributes are read by index into this styleable; width and height are only logged.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryViewGroup)
        val width = typedArray.getDimensionPixelSize(4, -2)
        val height = typedArray.getDimensionPixelSize(3, -2)
        normalColor = typedArray.getColor(
            5,
            ContextCompat.getColor(context, R.color.main_color)
        )
        bgResId = typedArray.getResourceId(
            0,
            R.drawable.charge_battery_bg
        )
        lightningResId = typedArray.getResourceId(
            2,
            R.drawable.charge_lightning
        )
        strokeColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.transparent)
        )
        // 正常的动画
        typedArray.getString(6)?.let {
            chargeAnimNormal = it
        }
        // 太阳能的动画
        typedArray.getString(7)?.let {
            chargeAnimSolar = it
        }
        AppLog.log(Log.DEBUG, logTag(this), "init: height: $height ---- width: $width")
        // Every attribute read happens before this; the typed array must not be used afterwards.
        typedArray.recycle()
        viewBatteryRemain = requireViewById(R.id.view_battery_remain)
        gpNormal = requireViewById(R.id.gp_normal)
        chargingView = requireViewById(R.id.charging_view)
        solarChargingView = requireViewById(R.id.solar_charging_view)
        batteryBaseView = requireViewById(R.id.view)
        ivBg = requireViewById(R.id.iv_bg)
        rootView = requireViewById(R.id.root_view)
        ivlightning = requireViewById(R.id.iv_lightning)
        // In right-to-left layouts both animations are flipped with scaleX -1; otherwise scale is
        // set back to 1.
        val layoutDirection: Int = resources.configuration.layoutDirection
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            chargingView.scaleX = -1F
            solarChargingView.scaleX = -1F
        } else {
            chargingView.scaleX = 1F
            solarChargingView.scaleX = 1F
        }
    }

    /** Sets the level; the listener gets this view, whether it loaded, and whether the level is low. */
    fun refreshBattery(percentage: Int?, listener: (View, Boolean, Boolean) -> Unit) =
        setBatteryPercentage(percentage, callBack = { isLowBattery -> listener(this, true, isLowBattery) })

    /**
     * 设置进度
     */
    fun setBatteryPercentage(
        _percentage: Int?,
        width: Int? = null,
        height: Int? = null,
        callBack: ((Boolean) -> Unit)? = null) {
        // A null argument keeps the previous level, so callers can re-apply colors without
        // changing it.
        _percentage?.let {
            showPercentage = it
        }
        // Below 10 counts as low: 9 gives the red background and true to the callback, 10 gives
        // the normal colors and false. The callback runs before any view is updated.
        if (showPercentage < 10) {
            // bg_red
            callBack?.invoke(true)
            ivBg.setImageResource(R.drawable.charge_battery_bg_red)
            viewBatteryRemain.getDelegate().apply {
                a(ContextCompat.getColor(context, R.color.colorAccent))
                e(ContextCompat.getColor(context, R.color.transparent))
            }
        } else {
            callBack?.invoke(false)
            // bg_green
            val bgIndexNormal = bgResId ?: R.drawable.charge_battery_bg
            ivBg.setImageResource(bgIndexNormal)
            viewBatteryRemain.getDelegate().apply {
                a(normalColor ?: ContextCompat.getColor(context, R.color.main_color))
                this@BatteryViewGroup.strokeColor?.let {
                    e(it)
                }
            }
        }
        // Full charge with bit 1 set overrides the colors chosen above with blue and shows the
        // lightning icon: state 3 at 100 shows it, state 2 at 100 hides it.
        if (showPercentage == 100 && (chargeState and 1) == 1) {
            val bgIndexNormal = bgResId ?: R.drawable.charge_battery_bg
            ivBg.setImageResource(bgIndexNormal)
            // 蓝色
            viewBatteryRemain.getDelegate().apply {
                a(ContextCompat.getColor(context, R.color.main_color_blue))
                e(ContextCompat.getColor(context, R.color.transparent))
            }
            ivlightning.setImageResource(lightningResId ?: R.drawable.charge_lightning)
            ivlightning.visibility = View.VISIBLE
        } else {
            ivlightning.visibility = View.GONE
        }
        Log.i(logTag(this),"setBatteryPercentage: $width----$height")
        // Sizes apply only when both are given; the same params object goes to rootView and
        // solarChargingView, so they share one size.
        if (width != null && height != null) {
            val layoutParamsX = rootView.layoutParams as LinearLayout.LayoutParams
            layoutParamsX.width = width
            layoutParamsX.height = height
            rootView.layoutParams = layoutParamsX
            solarChargingView.layoutParams = layoutParamsX
        }
        // The fill area is 8/12 of the root width in integer math: root 120 gives 80, and 45% then
        // fills 0.45 × 80 = 36 px. Bar height is a third of the root height, so 60 gives 20.
        val w = rootView.layoutParams.width * 8 / 12

        // 里面显示占外层比例
        val batteryInnerWidth = w

        val realWidth = showPercentage.toFloat() / 100 * batteryInnerWidth
        val fillWidth = realWidth.toInt()
        val layoutParams: ConstraintLayout.LayoutParams =
            viewBatteryRemain.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = fillWidth
        layoutParams.height = rootView.layoutParams.height * 1 / 3
        viewBatteryRemain.layoutParams = layoutParams
    }

    /**
     * 是否充电
     */
    fun setIsCharging(state: Int) {
        AppLog.debugNullable("setIsCharging: $state")
        chargeState = state
        // When ChargeType reports no charging, the normal animation stops and the default group
        // shows again.
        if (!ChargeType.isCharging(state)) {
            chargingView.cancelAnimation()
            chargingView.visibility = View.GONE
            gpNormal.visibility = View.VISIBLE
        }
        // 太阳能
        if (state and 4 == 4) {
            solarChargingView.visibility = View.VISIBLE
            val jsonFileName = chargeAnimSolar
            solarChargingView.cancelAnimation()
            LottieCompositionFactory.fromAsset(context, jsonFileName)
                .addListener { composition ->
                    solarChargingView.setComposition(composition)
                    solarChargingView.playAnimation()
                }
        } else {
            solarChargingView.visibility = View.GONE
        }
        // 快充
        if (state and 2 == 2 || state and 1 == 1) {
            chargingView.visibility = View.VISIBLE
            gpNormal.visibility = View.GONE
            val jsonFileName = chargeAnimNormal
            chargingView.cancelAnimation()
            LottieCompositionFactory.fromAsset(context, jsonFileName)
                .addListener { composition ->
                    chargingView.setComposition(composition)
                    chargingView.playAnimation()
                }
        }
        // At 100 this undoes the step above, hiding the animation and showing the default group.
        if ((state and 2 == 2 || state and 1 == 1) && showPercentage == 100) {
            chargingView.cancelAnimation()
            chargingView.visibility = View.GONE
            gpNormal.visibility = View.VISIBLE
        }
        // Re-applies the stored level so the blue colors and lightning icon reflect the new
        // chargeState.
        setBatteryPercentage(showPercentage)
    }
}
