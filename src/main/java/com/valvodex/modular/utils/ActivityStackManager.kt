/*
 * Keeps a private list of live activities by acting as lifecycle callbacks: each activity is added
 * when created and removed when destroyed. The other callbacks do nothing, and the object works
 * only once it is registered with an Application.
 */
package com.valvodex.modular.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.ArrayList

object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    /**
     * Entries are kept in creation order, and duplicates are possible if the same instance is
     * created twice.
     */
    private val activities = ArrayList<Activity>()


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
