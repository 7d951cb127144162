/*
 * Keeps one replaceable, nullable activity stack in a process-wide singleton and reads its newest
 * entry; nothing here pushes or pops, so the caller of setActivityStack owns the contents.
 */
package com.valvodex.modular.manager

import android.app.Activity
import java.util.Stack

object ActivitiesManager {
    /**
     * 存放activity的栈
     */
    private var mActivityStack: Stack<Activity>? = null

    @JvmStatic
    fun getActivityStack(): Stack<Activity>? = mActivityStack

    @JvmStatic
    fun setActivityStack(stack: Stack<Activity>?) {
        mActivityStack = stack
    }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     * @return Activity
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        if (mActivityStack == null || mActivityStack!!.empty()) {
            return null
        }
        // Stack appends at the end, so lastElement is the entry pushed most recently.
        return mActivityStack!!.lastElement()
    }
}
