/*
 * Wraps FirebaseAnalytics behind a lazily created singleton and logs events, sending only the
 * parameter keys each AnalyticsEvent declares.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsHelper(context: Context) {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * 安全记录事件，只上报事件定义的参数
     * @param event 定义好的事件
     * @param params 事件对应的参数
     */
    fun logEvent(event: AnalyticsEvent, params: Map<String, String?>) {
        // Only keys listed in event.paramKeys with non-null values are copied, so with paramKeys
        // [a, b] and params {a=1, c=2} only a is sent.
        val bundle = Bundle()

        // 根据事件定义的参数key进行填充
        event.paramKeys.forEach { key ->
            params[key]?.let { value ->
                bundle.putString(key, value)
            }
        }

        // 调用 Firebase 的事件记录
        analytics.logEvent(event.eventName, bundle)
    }

    fun setUserId(id: String?) = analytics.setUserId(id)

    companion object {
        @Volatile
        private var instance: FirebaseAnalyticsHelper? = null

        fun getInstance(context: Context): FirebaseAnalyticsHelper {
            // Double-checked locking on the @Volatile field: the second null check inside
            // synchronized stops two threads from both creating an instance. The context from the
            // first call builds the instance, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: FirebaseAnalyticsHelper(context).also {
                    instance = it
                }
            }
        }
    }
}
