/*
 * Shows a short toast with a custom layout, centred on screen. All callers share a single throttle
 * window. showToastResource and showToastText drop a request that comes less than minShowInterval
 * ms after the last accepted one. Otherwise they show it at once when on the main looper, or hand
 * it to post. showToastNow inflates R.layout.toast_layout using the application context and
 * cancels any toast still showing, so a new message replaces the old one rather than stacking.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication

object CustomToast {
    var toast: Toast? = null
    var lastShowTime: Long = 0
    /**
     * Example: a request is accepted at 5000 ms. A call at 5600 gives 600 < 1000 and is dropped; a
     * call at 6000 is shown.
     */
    var minShowInterval: Long = 1000

    fun showToastResource(@StringRes resId: Int?) {
        resId?.let {
            val currentTime = System.currentTimeMillis()
            // 如果距离上次显示未超过最小间隔，则忽略本次显示请求
            if (currentTime - lastShowTime < minShowInterval) {
                return
            }
            // The timestamp is set before posting, so a request still waiting in the post queue
            // already counts against the window.
            lastShowTime = currentTime

            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToastNow(BaseApplication.appContext?.getString(it))
            } else {
                post {
                    // 确保使用application context而非可能已销毁的activity context
                    val string = BaseApplication.appContext?.getString(it)
                    showToastNow(string)
                }
            }
        }
    }

    fun showToastText(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // 如果距离上次显示未超过最小间隔，则忽略本次显示请求
        if (currentTime - lastShowTime < minShowInterval) {
            return
        }
        lastShowTime = currentTime

        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastNow(text)
        } else {
            post {
                showToastNow(text)
            }
        }
    }

    fun showToastNow(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        val inflater =
            BaseApplication.appContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.toast_layout, null)
        val tvText = view.findViewById<TextView>(R.id.tv_toast_text)
        tvText?.text = text
        // Only one toast is tracked, and it is cancelled before its replacement is built.
        toast?.cancel()
        toast = Toast(BaseApplication.appContext).apply {
            duration = Toast.LENGTH_SHORT
        }
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.setView(view)
        toast?.show()
    }
}
