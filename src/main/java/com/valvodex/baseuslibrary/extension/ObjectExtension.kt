package com.valvodex.baseuslibrary.extension

import android.util.Log

/**
 * The simple class name as a log tag; called on Any where a class has a getTag() of its own.
 */
fun Any.getTag(): String = tagOf(this)

/**
 * Notes in the debug log that an object was made, under its class name.
 */
fun Any.onObjectCreated() {
    Log.d(tagOf(this), "created")
}
