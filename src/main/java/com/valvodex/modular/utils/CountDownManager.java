/*
 * Declares a lifecycle observer with a private constructor, a holder whose static initializer
 * builds one unreferenced instance, and an empty ON_DESTROY hook.
 */
package com.valvodex.modular.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class CountDownManager implements LifecycleObserver {
    private CountDownManager() {
    }

    public static class Holder {
        static {
            new CountDownManager();
        }
    }

    public interface Callback {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
    }
}
