/*
 * Base view model that keeps a SavedStateHandle, so subclasses can build LiveDataWrap values bound
 * to a saved-state key with a starting value.
 */
package com.valvodex.modular.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.livedata.LiveDataWrap

abstract class BaseViewModel(
    stateHandle: SavedStateHandle
) : ViewModel() {
    @JvmField
    var savedStateHandle: SavedStateHandle = stateHandle

    fun <T> createLiveData(initialValue: T, stateKey: String) = LiveDataWrap(savedStateHandle, stateKey, initialValue)
}
