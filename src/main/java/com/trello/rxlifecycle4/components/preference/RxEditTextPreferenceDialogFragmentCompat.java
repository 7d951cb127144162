/*
 * Turns each lifecycle callback of an edit-text preference dialog fragment into a FragmentEvent
 * pushed onto lifecycleSubject, so observers can follow the fragment or tie work to a stage. Every
 * override is final and calls super. Events for coming up (ATTACH, CREATE, CREATE_VIEW, START,
 * RESUME) are pushed after super returns. Events for going down (PAUSE, STOP, DESTROY_VIEW,
 * DESTROY, DETACH) are pushed before super runs.
 */
package com.trello.rxlifecycle4.components.preference;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A Android [androidx.preference.EditTextPreferenceDialogFragmentCompat] which can be used to emit the
 * androidx.preference.DialogFragment's lifecycle events.
 */
public abstract class RxEditTextPreferenceDialogFragmentCompat extends EditTextPreferenceDialogFragmentCompat implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject keeps the latest event and replays it to each new subscriber, so an
     * observer that subscribes after RESUME still receives RESUME first.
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
        // Pushing DESTROY before super lets subscribers finish or unsubscribe while the fragment
        // is still intact.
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
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW follows super, so subscribers hear of it only after super has finished with
        // the view it was given.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

}
