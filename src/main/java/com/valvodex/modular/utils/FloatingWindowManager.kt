/*
 * Judges whether an Activity's window is overlaid by other windows by reading the private mViews
 * and mParams lists of android.view.WindowManagerGlobal through reflection. The nested Window
 * object resolves the class, its getInstance result and both fields lazily. It returns empty lists
 * when any step fails, which makes isCoveredByOtherWindow answer false. The check finds the decor
 * view's position among the views, takes the params at that position, and counts windows whose
 * token equals the window token, the parent token, or null.
 */
package com.valvodex.modular.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.WindowManager

object FloatingWindowManager {

    /**
     * 检查指定页面是否被其他应用的悬浮窗覆盖 (反射, 有风险)
     *
     * @param activity 目标页面
     * @return 如果目标页面被其他应用的悬浮窗覆盖，返回 true；否则返回 false
     */
    fun isCoveredByOtherWindow(activity: Activity): Boolean {
        val targetWindowToken = activity.window.decorView.windowToken

        // 1. 通过反射获取 WindowManagerGlobal 中的视图列表
        val globalViews = Window.getWindowViews()
        if (globalViews.isEmpty()) return false

        // 2. 找到目标 Activity 视图在列表中的索引
        val targetViewIndex = globalViews.indexOfFirst { it == activity.window.decorView }
        if (targetViewIndex == -1) { // 没找到目标视图，安全起见，返回 false
            return false
        }

        // 3. 通过反射获取 WindowManagerGlobal 中的布局参数列表
        val allParams = Window.getLayoutParams()
        // Guards the lookup below when the params list is shorter than the views list, such as
        // when only one reflective read failed.
        if (allParams.isEmpty() || targetViewIndex >= allParams.size) {
            return false
        }

        // 4. 获取目标 Activity 的 token
        val targetParams = allParams[targetViewIndex]
        // Tokens pass the filter when they equal this value, the decor view's window token, or
        // null. For example, tokens [P, null, X], with P as this parent token, keep P and null for
        // a count of 2, giving true; [P, X] keeps only P and gives false.
        val targetParentToken = targetParams.token

        // 5. 核心判断：统计 token 等于目标 token、父 token 或为 null 的窗口
        val otherWindowTokens = allParams
            .map { it.token }
            .filterNot { currentToken ->
                currentToken != targetWindowToken &&
                        currentToken != null &&
                        currentToken != targetParentToken
            }

        // 满足条件的 token 数量大于 1 时返回 true
        return otherWindowTokens.size > 1
    }

    object Window {
        /**
         * A failed class lookup becomes null here, which makes the three dependent lazies null
         * too. NONE adds no locking, so concurrent first reads may run an initializer twice.
         */
        private val windowManagerClass by lazy(LazyThreadSafetyMode.NONE) {
            try {
                Class.forName("android.view.WindowManagerGlobal")
            } catch (e: Throwable) {
                Log.w("WindowManagerSpy", e)
                null
            }
        }

        private val windowManagerInstance by lazy(LazyThreadSafetyMode.NONE) {
            // Exceptions from getInstance or the field lookups below escape these initializers.
            // The try blocks in getWindowViews and getLayoutParams then log them and return an
            // empty list, and the failed initializer runs again on the next read.
            windowManagerClass?.let { it.getMethod("getInstance").invoke(null) }
        }

        private val mViewsField by lazy(LazyThreadSafetyMode.NONE) {
            windowManagerClass?.let { it.getDeclaredField("mViews").apply { isAccessible = true } }
        }

        private val mParams by lazy(LazyThreadSafetyMode.NONE) {
            windowManagerClass?.let { it.getDeclaredField("mParams").apply { isAccessible = true } }
        }

        // 读取失败时返回空列表
        @Suppress("UNCHECKED_CAST")
        fun getWindowViews(): List<View> {
            try {
                val instance = windowManagerInstance
                if (instance != null) {
                    val field = mViewsField
                    if (field != null) {
                        return field.get(instance) as List<View>
                    }
                }
            } catch (e: Throwable) {
                Log.w("WindowManagerSpy", e)
            }
            return ArrayList()
        }

        // 读取失败时返回空列表
        @Suppress("UNCHECKED_CAST")
        fun getLayoutParams(): List<WindowManager.LayoutParams> {
            try {
                val instance = windowManagerInstance
                if (instance != null) {
                    val field = mParams
                    if (field != null) {
                        return field.get(instance) as List<WindowManager.LayoutParams>
                    }
                }
            } catch (e: Throwable) {
                Log.w("WindowManagerSpy", e)
            }
            return ArrayList()
        }
    }
}
