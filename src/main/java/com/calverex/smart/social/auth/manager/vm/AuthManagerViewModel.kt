/*
 * Runs the repository's two suspend requests in viewModelScope and publishes their outcomes as
 * LiveData. The dataLoading flag is raised around each request.
 */
package com.calverex.smart.social.auth.manager.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository

import kotlinx.coroutines.launch

/**
 * The de-authorise page's state: a click asks for the platform's status (authStatus), a confirmed
 * dialog de-authorises it (deAuthorizeStatus). A failed request, thrown or returned, goes to
 * failure.
 */
class AuthManagerViewModel(private val repository: IAuthManagerRepository) : ViewModel() {

    /**
     * There is one flag for both requests: each request sets it true when it starts and false when
     * it ends.
     */
    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _authStatus = MutableLiveData<Int>()
    val authStatus: LiveData<Int> = _authStatus

    private val _deAuthorizeStatus = MutableLiveData<Boolean>()
    val deAuthorizeStatus: LiveData<Boolean> = _deAuthorizeStatus

    private val _failure = MutableLiveData<Failure>()
    val failure: LiveData<Failure> = _failure

    fun doDeAuthorizeOnClicked(clientType: String) {
        request({ repository.getSocialPlatformAuthStatus(clientType) }) { _authStatus.value = it }
    }

    fun doDeAuthorizeOnConfirmed(clientType: String) {
        request({ repository.deAuthorizePlatform(clientType) }) { _deAuthorizeStatus.value = it }
    }

    /**
     * Success passes its data to onSuccess, and Error stores its failure. A thrown Exception is
     * wrapped in Failure.ServerError, so the page sees both kinds of failure through the same
     * LiveData.
     */
    private fun <T> request(call: suspend () -> Result<Failure, T>, onSuccess: (T) -> Unit) {
        // viewModelScope runs on the main dispatcher, which is why the LiveData value setters can
        // be used directly here.
        viewModelScope.launch {
            _dataLoading.value = true
            try {
                when (val result = call()) {
                    is Result.Success -> onSuccess(result.data)
                    is Result.Error -> _failure.value = result.failure
                }
            } catch (e: Exception) {
                _failure.value = Failure.ServerError(e)
            } finally {
                // The finally block clears the flag whether the call succeeded, returned an error
                // or threw.
                _dataLoading.value = false
            }
        }
    }
}
