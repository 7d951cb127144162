package com.calverex.android.eventbus;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * LiveData that by default delivers only values sent after an observer registers. sticky() and
 * stickyForever() also deliver the latest value.
 */
@Keep
public class ThingLiveData<T> extends MutableLiveData<T> {

    public static final String TAG = "ThingLiveData";

    public static final int START_VERSION = -1;

    /**
     * Version for sending events
     */
    private volatile int mVersion = START_VERSION;

    private final Map<Observer<? super T>, ThingObserverWrapper> mObserverWrapperMap = new HashMap<>();

    private String channelName;

    public ThingLiveData(String channelName) {
        super();
        this.channelName = channelName;
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Observes only values sent after registration.
     *
     * @param owner    LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner,
            @NonNull Observer<? super T> observer) {
        // A destroyed owner never sends further lifecycle events. Registering it would leave a map
        // entry that is never removed.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Keyed by the caller's observer, so observing it again reuses one wrapper and
        // removeObserver can find that wrapper.
        ThingObserverWrapper existing = mObserverWrapperMap.get(observer);
        if (existing == null) {
            ThingObserverWrapper wrapper = new LifecycleAttachedObserver(owner, observer);
            existing = wrapper;
            mObserverWrapperMap.put(observer, existing);
            // The wrapper also listens to the owner's lifecycle so it can drop its map entry on
            // destroy.
            owner.getLifecycle().addObserver((LifecycleEventObserver) wrapper);
        }
        super.observe(owner, existing);
    }

    /**
     * Observes forever, only values sent after registration.
     *
     * @param observer The observer that will receive the events
     */
    @Override
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        ThingObserverWrapper existing = mObserverWrapperMap.get(observer);
        if (existing == null) {
            ThingObserverWrapper wrapper = new ForeverActiveObserver(observer);
            existing = wrapper;
            mObserverWrapperMap.put(observer, existing);
        }
        super.observeForever(existing);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        // onInactive also runs when observers remain but none is active. The channel is handed to
        // the bus core for removal only when none remain at all.
        if (!hasObservers()) {
            // There are no observers, so remove the data
            ThingLiveBusCore.getDefault().remove(this);
        }
    }

    @Override
    public void postValue(T value) {
        // The version is counted when the value is posted, not when it is delivered.
        synchronized (this) {
            mVersion++;
        }
        super.postValue(value);
    }

    /**
     * @param observer The Observer to receive events.
     */
    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        // If there is no wrapper, the observer was registered directly through sticky() or
        // stickyForever().
        ThingObserverWrapper existing = mObserverWrapperMap.remove(observer);
        if (null == existing) {
            super.removeObserver(observer);
        } else {
            if (existing instanceof ThingLiveData.LifecycleAttachedObserver) {
                ((ThingLiveData.LifecycleAttachedObserver) existing).mOwner.getLifecycle()
                        .removeObserver((LifecycleEventObserver) existing);
            }
            super.removeObserver((Observer<T>) existing);
        }
    }

    @Override
    public void removeObservers(@NonNull final LifecycleOwner owner) {
        Iterator<Map.Entry<Observer<? super T>, ThingObserverWrapper>> iterator =
                mObserverWrapperMap.entrySet().iterator();
        while (iterator.hasNext()) {
            // Forever wrappers return false here, so they keep their map entries.
            ThingObserverWrapper wrapper = iterator.next().getValue();
            if (wrapper.isAttachedTo(owner)) {
                owner.getLifecycle().removeObserver((LifecycleEventObserver) wrapper);
                iterator.remove();
            }
        }
        super.removeObservers(owner);
    }

    /**
     * send message, on the main thread directly, otherwise posted
     *
     * @param value The new value
     */
    public void send(T value) {
        if (isMainThread()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    @Override
    public void setValue(T value) {
        synchronized (this) {
            mVersion++;
        }
        super.setValue(value);
    }

    /**
     * Observes without the version check, so the latest value is delivered as well.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    public void sticky(LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
    }

    /**
     * Observes forever without the version check, so the latest value is delivered as well.
     *
     * @param observer The observer that will receive the events
     */
    @MainThread
    public void stickyForever(@NonNull final Observer<? super T> observer) {
        super.observeForever(observer);
    }

    // wrapper that implements Observer and handles sticky logic
    public abstract class ThingObserverWrapper implements Observer<T> {

        public final Observer<? super T> mObserver;

        public int mLastVersion;

        /**
         * Takes the current version, so a value set before registration is not forwarded. Example:
         * after two sets the version is 1. The wrapper starts at 1 and drops the replayed latest
         * value. The next set makes it 2, and that value is delivered.
         */
        public ThingObserverWrapper(Observer<? super T> observer) {
            mObserver = observer;
            mLastVersion = mVersion;
        }

        @Override
        public void onChanged(T t) {
            int version = mVersion;
            if (mLastVersion >= version) {
                return;
            }
            mLastVersion = version;
            mObserver.onChanged(t);
        }

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

    }

    public class LifecycleAttachedObserver extends ThingObserverWrapper implements LifecycleEventObserver {

        @NonNull
        public final LifecycleOwner mOwner;

        public LifecycleAttachedObserver(@NonNull LifecycleOwner owner,
                Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        public boolean isAttachedTo(LifecycleOwner owner) {
            return mOwner == owner;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source,
                @NonNull Lifecycle.Event event) {
            // Acts only once the owner reaches DESTROYED. removeObserver drops both the map entry
            // and the LiveData registration.
            if (Lifecycle.State.DESTROYED == mOwner.getLifecycle().getCurrentState()) {
                removeObserver(mObserver);
                mOwner.getLifecycle().removeObserver(this);
            }
        }
    }

    public class ForeverActiveObserver extends ThingObserverWrapper {

        public ForeverActiveObserver(Observer<? super T> observer) {
            super(observer);
        }

    }

}
