/*
 * Base for view models that supply loadData; a private suspend helper launches loadData as a new
 * coroutine in the scope it is given.
 */
package com.valvodex.modular.viewmodel.renovation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseViewModel: ViewModel() {
    private val initFlag = AtomicBoolean(false)
    abstract fun loadData()

    private suspend fun initDataFlow(coroutineScope: CoroutineScope){
        coroutineScope.launch {
            loadData()
        }
    }



}
