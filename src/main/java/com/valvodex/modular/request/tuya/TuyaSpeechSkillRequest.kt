/*
 * Asks SocialAuthManagerClient for authority platforms, suspends until its callback answers, and
 * reduces the list to a yes/no check. getAuthStatus reads the result without a null check, which
 * works because getAuthStatusList always returns a non-null result.
 */
package com.valvodex.modular.request.tuya

import android.app.Application
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import com.calverex.smart.social.auth.manager.api.ResultCallback
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient

class TuyaSpeechSkillRequest {

    suspend fun getAuthStatus(application: Application): Boolean {
        val result = getAuthStatusList(application)
        if (!result.success) return false
        val list = result.getDataT<ArrayList<AuthorityBean>>()
        // True only if the call succeeded and at least one entry has clientType "a" or "d". An
        // empty or null list gives false, and null entries are skipped.
        return list != null && list.any { it?.clientType == "a" || it?.clientType == "d" }
    }


    suspend fun getAuthStatusList(application: Application): FlowDataResult<ArrayList<AuthorityBean>> {
        // If suspendRun yields null, the elvis fallback after this block substitutes
        // createResult(null, "timeout"), so callers always get a non-null result.
        return FlowDataResult.suspendRun {
            SocialAuthManagerClient.getInstance(application).getAuthorityPlatforms(object : ResultCallback<ArrayList<AuthorityBean>> {
                override fun onSuccess(t: ArrayList<AuthorityBean>) {
                    RequestErrorHandler.handleFlowResultSuccess(
                        this@suspendRun,
                        6,
                        dataT = t
                    )
                }

                override fun onFailure(code: String?, error: String?) {
                    // The SDK's failure code and error text are not forwarded; nulls are passed to
                    // the handler in their place.
                    RequestErrorHandler.handleFlowResultError(
                        null, null, this@suspendRun,
                        7
                    )
                }

            })
        } ?: FlowDataResult.createResult(null, "timeout")
    }

    companion object
}
