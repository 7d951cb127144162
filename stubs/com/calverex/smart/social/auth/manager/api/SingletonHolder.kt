// Stand-in for a class of the device-cloud SDK (its core is not part of this app): makes one
// instance from the first argument it is asked with and hands that one out afterwards.
package com.calverex.smart.social.auth.manager.api

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
