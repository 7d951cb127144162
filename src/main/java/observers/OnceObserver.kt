package observers

import androidx.lifecycle.Observer
import com.valvodex.baseuslibrary.livedata.SingleLiveEvent

/**
 * Forwards a change to [observer] only while [liveEvent] is pending, clearing the pending flag.
 */
class OnceObserver<T>(val liveEvent: SingleLiveEvent<T>, val observer: Observer<in T>) :
    Observer<T> {

    /**
     * compareAndSet lets exactly one change through per pending event, even across threads; later
     * changes are dropped.
     */
    override fun onChanged(value: T) {
        SingleLiveEvent.initialValue
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

}
