/*
 * Mirrors the list preference dialog fragment's lifecycle into lifecycleSubject, one FragmentEvent
 * per callback. All overrides are final, so a subclass can't drop an event, and each one calls
 * super. Startup events are sent once super has finished, and shutdown events are sent just before
 * super tears down.
 */
package com.trello.rxlifecycle4.components.preference;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A Android [androidx.preference.ListPreferenceDialogFragmentCompat] which can be used to emit the
 * androidx.preference.DialogFragment's lifecycle events.
 */
public abstract class RxListPreferenceDialogFragmentCompat extends ListPreferenceDialogFragmentCompat implements LifecycleProvider<FragmentEvent> {

    /**
     * Because this is a BehaviorSubject, a new subscriber receives the most recent event at once;
     * before any callback has run there is none to replay.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is sent after super, so subscribers only hear of it once attachment has
        // completed.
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
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public final void onDetach() {
        // DETACH is the last event and is sent before super detaches.
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public final void onPause() {
        // PAUSE goes out before super so subscribers can stop work while the fragment is still
        // resumed.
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
