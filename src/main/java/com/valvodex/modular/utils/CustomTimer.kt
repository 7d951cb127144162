/*
 * Adapts CountDownTimer to lambdas. onTick receives whole seconds left, truncated, so 2999 ms
 * reports 2 and sub-second intervals repeat values.
 */
package com.valvodex.modular.utils

import android.os.CountDownTimer

class CustomTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val onTick:((Long) -> Unit),
    val onFinish:(() -> Unit)
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        onFinish.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        val time = millisUntilFinished / 1000
        onTick.invoke(time)
    }
}
