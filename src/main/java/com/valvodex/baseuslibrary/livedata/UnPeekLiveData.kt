package com.valvodex.baseuslibrary.livedata

class UnPeekLiveData<T>:ProtectedUnPeekLiveData<T>(){


    /**
     * Posts a task to a main thread to set the given value. So if you have a following code
     * executed in the main thread:
     * ```
     * liveData.postValue("a");
     * liveData.setValue("b");
     * ```
     * The value "b" would be set at first and later the main thread would override
     * the value with "a".
     *
     * If you called this method multiple times before a main thread executed a posted task, only
     * the last value would be dispatched.
     *
     * @param value The new value
     */
    public override fun postValue(value: T?) {
        // LiveData applies posted values through setValue on the main thread, so posts also bump
        // the version.
        super.postValue(value)
    }

    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    class Builder<T>{
        var allowNullValue = false
            @JvmName("allowNullValue") set

        fun setAllowNullValue(allowNullValue: Boolean): Builder<T> = apply { this.allowNullValue = allowNullValue }

        fun create(): UnPeekLiveData<T> = build()

        fun build():UnPeekLiveData<T>{
            return UnPeekLiveData<T>().apply {
                // Null values are not dispatched unless allowNullValue was set on the builder.
                allowNullValue = this@Builder.allowNullValue
            }
        }

    }
}
