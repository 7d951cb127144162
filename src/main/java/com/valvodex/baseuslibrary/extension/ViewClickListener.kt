/*
 * Runs a click callback under one of three policies chosen by type. The trigger and plain types
 * both go through View.shouldTrigger, which reads a delay from view tags. The timer type compares
 * against its own pair of tags and records a click time only when the callback runs.
 */
package com.valvodex.baseuslibrary.extension

import android.view.View
import com.valvodex.baseuslibrary.R

class ViewClickListener<T : View>(private val view: T, private val block:(T)-> Unit, private val type:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            // TYPE_CLICK shares this path; with no delay tag set, the threshold is -1, so every
            // click passes.
            TYPE_CLICK,TYPE_CLICK_TRIGGER ->{
                if (view.shouldTrigger()){
                    block(v as T)
                }
            }
            else ->{
                val currentTime = System.currentTimeMillis()
                // With no recorded click, lastTime is 0, so delta is the full current time and the
                // first click passes.
                val lastTime = if (view.getTag(R.id.tag_with_click_timer_last_click_time) != null) view.getTag(R.id.tag_with_click_timer_last_click_time) as Long else 0L
                val delta = currentTime - lastTime

                val condition = if (view.getTag(R.id.tag_with_click_timer) != null) view.getTag(R.id.tag_with_click_timer) as Long else -1L
                // 只有满足间隔时才记录本次点击时间
                if (delta >= condition){
                    view.setTag(R.id.tag_with_click_timer_last_click_time,currentTime)
                    block(v as T)
                }
            }
        }
    }

    companion object{
        const val TYPE_CLICK_TRIGGER = 0
        const val TYPE_CLICK = 1
        const val TYPE_CLICK_TIMER = 2
    }
}
