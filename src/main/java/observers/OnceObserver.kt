package observers

import androidx.lifecycle.Observer
import com.valvodex.baseuslibrary.livedata.SingleLiveEvent

/**
 * Forwards a change to [observer] only while [liveEvent] is pending, clearing the pending flag.
 */
class OnceObserver(val liveEvent: SingleLiveEvent, val observer: Observer<Any?>) :
    Observer<Any?> {

    /**
     * compareAndSet lets exactly one change through per pending event, even across threads; later
     * changes are dropped.
     */
    override fun onChanged(value: Any?) {
        SingleLiveEvent.initialValue
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

}
