/*
 * Backs the account-help screen: submit checks that an email is present, sends the form through
 * AccountRequest and reports the outcome on submitResult. syncSelectedProblemType copies the
 * flagged entry from problemTypes into the form, so it must run before submit for the type to be
 * sent.
 */
package com.valvodex.module.sso.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.AccountTypeBean
import com.valvodex.modular.http.bean.requestBodyParam.AccountHelpParam
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.viewmodel.State

class AccountHelpViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    val emailError = State<Boolean>(false, true)
    val loading = State<Boolean>(false, false)
    val form = State(AccountHelpBean(), false)
    val problemTypes = State<List<AccountTypeBean>>(mutableListOf(), false)
    val submitResult = MutableLiveData<Result<String>>()
    val contentCount = State<String>("0/1000", false)

    /**
     * Built on first use, which is the first submit that passes the email check.
     */
    private val accountRequest: AccountRequest by lazy {
        AccountRequest()
    }

    fun submit() {
        // An empty or missing email stops here without a request, and emailError is then always
        // set to true.
        if (form.get()?.email.isNullOrEmpty()){
            emailError.set(form.get()?.email.isNullOrEmpty())
            return
        }
        accountRequest.submitAccountHelpFeedback(
            AccountHelpParam(
                form.get()?.problemType?.key ?: "",
                form.get()?.email ?: "",
                form.get()?.content ?: ""
            ),
            DataResult { result ->
                result?.onSuccess { _, _ ->
                    submitResult.postValue(Result.success("success"))
                }
                // postValue lets this callback publish from any thread.
                result?.onError {
                    // The error is wrapped in an Exception so observers receive a failed Result.
                    submitResult.postValue(Result.failure(Exception(it)))
                }
            }
        )
    }



    fun syncSelectedProblemType() {
        form.get()?.let {
            // findLast keeps the last flagged entry if several are selected; with none selected,
            // problemType becomes null.
            it.problemType = problemTypes.get()?.findLast { type -> type.isSelect }
            form.set(it)
        }
    }
}
