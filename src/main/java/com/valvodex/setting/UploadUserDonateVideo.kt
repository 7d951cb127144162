/*
 * Uploads the video whose path arrives in the fragment arguments, then submits the returned file
 * URL along with the feedback text, selected issue type, model and sn. Control runs in this order:
 * check the arguments, call step1 on Main, upload the file, check the result and URL, submit the
 * details, call step2 on success, and call step3 last. Every path that reaches step1 also calls
 * step3 on Main before it ends. The early argument check returns before step1 and only shows a
 * toast and writes a log.
 */
package com.valvodex.setting

import com.valvodex.modular.http.bean.AppUserVideoParam
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CommonDialog
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun FeedBackFragment.uploadUserDonateVideo(
    dialog: CommonDialog
) {
    // Path, model and sn are required below, but the event id is not; a missing one becomes "" in
    // the submission.
    val donateVideoPath = arguments?.getString("donate_video_path")
    val videoEventId = arguments?.getString("donate_video_eventId")
    val videoProductName = arguments?.getString("dinate_video_model")
    val videoDid = arguments?.getString("donate_video_sn")
    val emptyVideoResParams = (
        donateVideoPath.isNullOrEmpty() ||
        videoProductName.isNullOrEmpty() ||
        videoDid.isNullOrEmpty()
    )
    // This return comes before step1, so no dialog step function runs on this path.
    if (emptyVideoResParams){
        showToastResId(R.string.shared_failure)
        AppLog.error("User donate video fail :params is null or empty," +
                " account: ${UserData.getAccountBean()?.accountInfo?.account} ")
        return
    }
    // Throws if the calling coroutine is already cancelled, so no dialog step or upload starts.
    coroutineContext.ensureActive()
    withContext(Dispatchers.Main){
        uploadUserDonateVideoStep1(dialog)
    }
    // Upload the video file first, then submit its URL together with the feedback details
    val uploadResult = settingViewModel.accountRequest.uploadMediaParamSuspend(
        FileUploadParamBean(
        type = 9,
        file = donateVideoPath,
        mediaType = "video/*",
    ))
    // A null result and success = false share this path; with a null result, the toast gets a null
    // message.
    if (uploadResult == null || !uploadResult.success){
        showToastMessage(uploadResult?.message)
        val errorMsg = uploadResult?.message
        val account = UserData.getAccountBean()?.accountInfo?.account
        AppLog.error("User donate video fail,msg: " +
                "$errorMsg account :$account")
        withContext(Dispatchers.Main){
            uploadUserDonateVideoStep3(dialog)
        }
        return
    }
    val fileBackData = uploadResult.data
    val fileUrl = fileBackData?.url
    // A successful upload that returns no URL is treated as a failure, because the submission
    // needs the URL.
    if (fileUrl.isNullOrEmpty()){
        showToastResId(R.string.shared_failure)
        AppLog.error("User donate video fail:" +
                "${UserData.getAccountBean()?.accountInfo?.account}")
        withContext(Dispatchers.Main){
            uploadUserDonateVideoStep3(dialog)
        }
        return
    }

    // model and sn can be passed as non-null because the earlier empty check proved they are.
    val uploadVideoResult = settingViewModel.accountRequest.uploadDonateVideo(
        AppUserVideoParam(
            content = mBinding.etContent.text.toString(),
            eventId = videoEventId ?: "",
            issueType = stateHolder.selectedIssueType.value?.uploadData ?: "",
            model = videoProductName,
            sn = videoDid,
            url = fileUrl,
        )
    )
    if (uploadVideoResult.success){
        withContext(Dispatchers.Main){
            uploadUserDonateVideoStep2()
        }
    }else{
        showToastMessage(uploadVideoResult.message)
    }
    // Runs after the submission both when it succeeds and when it fails.
    withContext(Dispatchers.Main){
        uploadUserDonateVideoStep3(dialog)
    }
}
