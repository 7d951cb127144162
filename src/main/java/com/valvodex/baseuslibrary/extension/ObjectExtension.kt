package com.valvodex.baseuslibrary.extension

/**
 * The simple class name as a log tag; called on Any where a class has a getTag() of its own.
 */
fun Any.getTag(): String = tagOf(this)
