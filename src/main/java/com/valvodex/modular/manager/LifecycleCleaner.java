/*
 * Observes the owner given to FragmentController and acts on ON_DESTROY: it removes the fragment
 * named by controller.currentTag, empties the list getFragments returns and unregisters itself
 * from that owner.
 */
package com.valvodex.modular.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 宿主与生命周期保持一致
 */
class LifecycleCleaner implements LifecycleEventObserver{
    public final FragmentController controller;
    public final LifecycleOwner owner;

    public LifecycleCleaner(FragmentController controller , LifecycleOwner owner) {
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source , @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Nothing is removed while no fragment has been recorded as current.
            if (!TextUtils.isEmpty(controller.currentTag.get())) {
                FragmentTransaction transaction = controller.fragmentManager.beginTransaction();
                transaction.remove(controller.fragmentManager.findFragmentByTag(controller.currentTag.get()));
                // State may already be saved by destroy time, and a plain commit would then throw
                // IllegalStateException.
                transaction.commitAllowingStateLoss();
            }
            controller.fragmentManager.getFragments().clear();
            owner.getLifecycle().removeObserver(this);
        }
    }
}
