/*
 * Activity lifecycle callbacks that keep ActivitiesManager's shared stack in step with activity
 * creation and destruction, and apply the language setting before creation to activities that are
 * not BaseActivity subclasses. Created activities are pushed and destroyed ones removed. The
 * process exits once no top activity is left outside a configuration change, and the other
 * callbacks are empty.
 */
package com.valvodex.security.ipc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.base.BaseActivity
import com.valvodex.modular.manager.ActivitiesManager
import java.util.Stack
import kotlin.system.exitProcess

class ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // BaseActivity subclasses are skipped at this hook; only other activities get the language
        // change here.
        if (activity !is BaseActivity<*>) {
            AppUtils.changeLanguage(false, false, null, activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Double-checked creation: the stack is made lazily for the first created activity, and
        // the lock on Activity's class object stops two threads from each installing a new stack.
        if (ActivitiesManager.getActivityStack() == null) {
            synchronized(Activity::class.java) {
                if (ActivitiesManager.getActivityStack() == null) {
                    ActivitiesManager.setActivityStack(Stack())
                }
            }
        }
        ActivitiesManager.getActivityStack()!!.run {
            this.push(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivitiesManager.getActivityStack()?.run {
            if (size != 0 && null != activity) {
                ActivitiesManager.getActivityStack()!!.remove(activity)
                // Finishes an activity that is destroyed while it is neither finishing nor being
                // recreated for a configuration change.
                if (!activity.isFinishing && !activity.isChangingConfigurations) {
                    activity.finish()
                }
            }
        }
        // No activity left, and none being recreated: terminate the process
        if (ActivitiesManager.getTopActivity() == null && !activity.isChangingConfigurations) {
            exitProcess(0)
        }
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
}
