/*
 * Application base that keeps a static context and installs MultiDex while attaching. On creation
 * it replaces that context with the application context, runs the subclass's initApp, and then
 * registers an activity lifecycle callback whose methods all do nothing.
 */
package com.valvodex.modular.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex

abstract class BaseApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null
    }

    override fun attachBaseContext(base: Context) {
        // Only the first attach stores base, and a context set earlier is kept.
        appContext = if (appContext == null) base else appContext
        MultiDex.install(this)
        super.attachBaseContext(appContext)
    }

    final override fun onCreate() {
        super.onCreate()
        // Replaced before initApp so that subclass setup reads the application context.
        appContext = applicationContext
        initApp()
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
    }

    abstract fun initApp()

     inner class MyActivityLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
