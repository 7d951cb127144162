/*
 * Attaches ViewClickListener in its three modes and holds the trigger check. Delays and last-click
 * times live in view tags, so they outlast the listener. click does not clear a delay tag left by
 * an earlier clickWithTrigger on the same view, so that view stays throttled.
 */
package com.valvodex.baseuslibrary.extension

import android.view.View
import com.valvodex.baseuslibrary.R

/**
 * 防抖点击：距上次点击不少于 time 毫秒时才回调
 */
fun <T : View> T.clickWithTrigger(time: Long, block:(T)-> Unit){
    setTag(R.id.tag_with_click_trigger_delay,time)
    setOnClickListener (ViewClickListener(this,block,ViewClickListener.TYPE_CLICK_TRIGGER))
}

fun <T : View> T.clickWithTrigger(block:(T)-> Unit) = clickWithTrigger(800L,block)

fun <T : View> T.clickWithTimer(time: Long, block:(T)-> Unit){
    setTag(R.id.tag_with_click_timer,time)
    setOnClickListener (ViewClickListener(this,block,ViewClickListener.TYPE_CLICK_TIMER))
}

fun <T : View> T.clickWithTimer(block:(T)-> Unit) = clickWithTimer(300L,block)

infix fun <T : View> T.click(block:(T)-> Unit){
    setOnClickListener (ViewClickListener(this,block,ViewClickListener.TYPE_CLICK))
}

/**
 * Unlike the timer mode, this stores the current time on every call, even rejected ones. With
 * delay 800, taps at 10000, 10500 and 11000 ms give: the first passes, and the second and third
 * are each 500 ms after the last tap and are rejected.
 */
fun <T : View> T.shouldTrigger():Boolean{
    val currentTime = System.currentTimeMillis()
    val lastTime = if (getTag(R.id.tag_with_click_trigger) != null) getTag(R.id.tag_with_click_trigger) as Long else 0L
    val delta = currentTime - lastTime

    val condition = if (getTag(R.id.tag_with_click_trigger_delay) != null) getTag(R.id.tag_with_click_trigger_delay) as Long else -1L
    val should = (delta) >= condition
    setTag(R.id.tag_with_click_trigger,currentTime)
    return should
}
