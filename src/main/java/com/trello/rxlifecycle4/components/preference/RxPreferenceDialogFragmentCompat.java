/*
 * Reports the lifecycle of a preference dialog fragment as FragmentEvent values on
 * lifecycleSubject. Each final override calls super. The event comes after super for ATTACH,
 * CREATE, CREATE_VIEW, START and RESUME, and before super for PAUSE, STOP, DESTROY_VIEW, DESTROY
 * and DETACH. Subscribers therefore see the fragment fully in a state when that state begins and
 * still in it when it ends.
 */
package com.trello.rxlifecycle4.components.preference;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A Android [androidx.preference.PreferenceDialogFragmentCompat] which can be used to emit the
 * androidx.preference.DialogFragment's lifecycle events.
 */
public abstract class RxPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat implements LifecycleProvider<FragmentEvent> {

    /**
     * Holds the last event and replays it to new subscribers; since the field is public, any code
     * holding the fragment can also read it or push events on it.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public final void onDestroyView() {
        // DESTROY_VIEW is sent while the view still exists, before super takes it down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public final void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public final void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public final void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public final void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public final void onStop() {
        // STOP precedes super so subscribers react while the fragment is still started.
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

}
