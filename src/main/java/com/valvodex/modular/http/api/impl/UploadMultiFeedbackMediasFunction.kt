/*
 * Zips the results of two multi-file uploads into one feedback response. The first argument is
 * logged as the image list and the second as the video list.
 */
package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.FeedbackUploadMultiFileBean
import com.valvodex.modular.http.bean.MultiFilesUploadBackParamBean
import io.reactivex.rxjava3.functions.BiFunction

class UploadMultiFeedbackMediasFunction : BiFunction<DataResponse<MultiFilesUploadBackParamBean>,
        DataResponse<MultiFilesUploadBackParamBean>, DataResponse<FeedbackUploadMultiFileBean>> {
    override fun apply(
        t1: DataResponse<MultiFilesUploadBackParamBean>,
        t2: DataResponse<MultiFilesUploadBackParamBean>
    ): DataResponse<FeedbackUploadMultiFileBean> {

        "imglist: ${t1.data?.urls} videoList: ${t2.data?.urls}".also {
            Log.i(logTag(), it)
        }

        // A combined response is built only when both codes are 0, and it reuses the first
        // upload's message.
        if (t1.code == 0 && t2.code == 0) {
            return DataResponse(0,t1.message,
                FeedbackUploadMultiFileBean(t1.data?.urls, t2.data?.urls))
        }
        // Otherwise the msg of the first failing upload is thrown, with a fixed fallback text when
        // that msg is null.
        throw Exception(
            (if (t1.code != 0) t1.msg
            else t2.msg)
                ?: "upload file error"
        )
    }
}
