/*
 * Pairs a data-binding ObservableField with an UnPeekLiveData mirror, so a set can both notify
 * binding observers and post to LiveData. combine builds a State that recomputes from two sources
 * whenever either one changes.
 */
package com.valvodex.modular.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData

class State<T>(
    value: T, private val skipNotify: Boolean = false,
    private val postOnlyIfUnchanged: Boolean = false
) :
    ObservableField<T>(value) {
    val liveData = UnPeekLiveData<T>()
    /**
     * This is the same object as liveData, not a copy.
     */
    val publicLiveData: UnPeekLiveData<T> = liveData

    /** The held value, under the name the callers read and write it by. */
    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = get() as T
        set(value) = set(value)

    override fun set(value: T) {
        // Compares by identity, so setting the same instance again counts as unchanged.
        val skip: Boolean = get() === value
        super.set(value)
        // With postOnlyIfUnchanged true, only a different instance is posted; otherwise every set
        // posts.
        if (!postOnlyIfUnchanged || !skip) {
            liveData.postValue(value)
        }
        // ObservableField.set stays silent for the same instance, so this forces a notification in
        // that case unless skipNotify is set.
        if (!skipNotify && skip) {
            notifyChange()
        }
    }

    interface DiffCallback<T>
    fun interface BiFunction<A, B, R> {
        /**
         * Applies this function to the given arguments.
         *
         * @param left  the first function argument
         * @param right the second function argument
         * @return the function result
         */
        fun apply(left: A, right: B): R
    }

    companion object {
        fun <A, B, R> combine(
            a: State<A>,
            b: State<B>,
            combiner: BiFunction<A, B, R>
        ): State<R> {
            // The initial value uses !!, so both sources must be non-null at creation; later
            // changes while either source is null are skipped.
            val newState = State<R>(combiner.apply(a.get()!!, b.get()!!))
            val callback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val aval = a.get()
                    val bval = b.get()
                    if (aval == null || bval == null) return
                    newState.set(combiner.apply(aval, bval))
                }
            }
            a.addOnPropertyChangedCallback(callback)
            b.addOnPropertyChangedCallback(callback)
            return newState
        }
    }
}
