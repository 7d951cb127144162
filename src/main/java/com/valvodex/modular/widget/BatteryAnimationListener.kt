package com.valvodex.modular.widget

/**
 * 动画加载完成后设置到对应的充电视图并播放。
 */
class BatteryAnimationListener(
    private val batteryGroup: com.valvodex.modular.widget.BatteryViewGroup,
    private val mode: Int // 0 = solarChargingView, 其它 = chargingView
) : com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {

    /**
     * Mode 0 targets the solar view and any other mode targets the charging view.
     */
    override fun onResult(result: com.airbnb.lottie.LottieComposition) {
        when (mode) {
            0 -> {
                // The composition is set before playAnimation() is called on the same view.
                batteryGroup.solarChargingView.setComposition(result)
                batteryGroup.solarChargingView.playAnimation()
            }
            else -> {
                batteryGroup.chargingView.setComposition(result)
                batteryGroup.chargingView.playAnimation()
            }
        }
    }
}
