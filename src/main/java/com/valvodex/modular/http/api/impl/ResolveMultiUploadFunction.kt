/*
 * Turns a list of file descriptors into one multipart upload request, for use as a flatMap step in
 * an RxJava chain. An empty list short-circuits to a response with code 0 and no data, so
 * downstream code sees a result without any network call.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.http.bean.MultiFilesUploadBackParamBean
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal object ResolveMultiUploadFunction : Function<List<FileUploadParamBean>, Flowable<DataResponse<MultiFilesUploadBackParamBean>>> {
    override fun apply(filelist: List<FileUploadParamBean>): Flowable<DataResponse<MultiFilesUploadBackParamBean>> {
        if (filelist.isEmpty()) return Flowable.just(
            DataResponse(
                0, null, null
            )
        )
        val accountService = AccountDataApiImpl.accountService ?: return null!!
        val parts = arrayListOf<MultipartBody.Part>()
        // Entries with a null or empty path are skipped. Every other file becomes a part named
        // "files" that carries its own file name and media type.
        filelist.forEach { bean ->
            if (bean.file.isNullOrEmpty()) return@forEach
            val mediaType = bean.mediaType.toMediaTypeOrNull()
            val file = File(bean.file!!)
            val requestFile = RequestBody.create(mediaType, file)
            val fileName = file.name
            val multipartBody =
                MultipartBody.Part.createFormData("files", fileName, requestFile)
            parts.add(multipartBody)
        }
        // The type of the first entry is sent for the whole batch, even when that entry was
        // skipped above.
        return accountService.uploadMultipleFiles(parts, filelist.first().type)
    }

}
