/*
 * Chains an avatar update after a file upload. The uploaded file's URL is wrapped in a JSON body
 * under the key url and sent to the account service's updateAvatar endpoint.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.component.net.utils.JsonParamUtils
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.FileUploadBackParamBean
import com.valvodex.modular.http.bean.UploadAvatarBean
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal object UploadAvatarFunction : Function<DataResponse<FileUploadBackParamBean>, Flowable<DataResponse<UploadAvatarBean>>> {
    override fun apply(response: DataResponse<FileUploadBackParamBean>): Flowable<DataResponse<UploadAvatarBean>> {
        // A missing data object or url is sent as an empty url value.
        val jsonObject = JsonParamUtils.createJsonBody("url" to (response.data?.url ?: ""))
        return AccountDataApiImpl.accountService?.updateAvatar(jsonObject)!!
    }

}
