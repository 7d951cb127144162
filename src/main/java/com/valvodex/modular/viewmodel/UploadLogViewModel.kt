/*
 * Packs the app's log directory into a dated tar.gz archive in the app root, uploads it, then
 * sends the returned URL with the user's feedback to a save call. All work runs on the IO
 * dispatcher. Each failing step stores its error result first, then throws CancellationException
 * to skip the remaining steps. The catch keeps that stored result, and the finally block deletes
 * the archives whatever the outcome.
 */
package com.valvodex.modular.viewmodel

import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.FlowDataResultStatus
import com.valvodex.modular.utils.ArchiverUtil
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class UploadLogViewModel: ViewModel() {

    private val accountRequest = AccountRequest()
    /**
     * This suffix both names the archive and selects which files deleteLogZipFiles removes.
     */
    private val logZipFileName = "logZip.tgz"

    /**
     * On success the result carries an empty string. Every failure comes back as a result rather
     * than a thrown exception.
     */
    suspend fun uploadLogFile(feedback: String = ""): FlowDataResult<String> {
        var uploadResult: FlowDataResult<String>? = null
        withContext(Dispatchers.IO){
            try {
                //判断log文件是否存在，存在则上传，不存在则跳过上传
                val logAppDirectory = AppFileUtil.getAppRootPath("/log")
                val logFileDir = File(logAppDirectory)
                val appDirectory = AppFileUtil.getAppRootPath("")
                val currentTimeLocal = System.currentTimeMillis()
                // Locale.US keeps the date digits ASCII. Calls on the same day reuse the same
                // path.
                val zipFilePath = "$appDirectory/${DateUtil.formatDateWithPattern(currentTimeLocal, "yyyy-MM-dd", Locale.US)}-${logZipFileName}"
                val zipFile = File(zipFilePath)
                //压缩文件不存在则创建
                if (!zipFile.exists()) {
                    zipFile.createNewFile()
                }
                // The empty archive created above still exists here and is removed by the finally
                // block.
                if (!logFileDir.exists() || logFileDir.listFiles().isNullOrEmpty()) {
                    uploadResult = FlowDataResult.build<String>(
                        FlowDataResultStatus.ERROR,
                        msg = "Log file do not exist"
                    )
                    // The catch below ignores this exception, so the error just assigned is what
                    // gets returned.
                    throw CancellationException()
                }
                // If the coroutine was cancelled, this throws before any result is set, so the
                // final fallback returns an ERROR with an empty message.
                ensureActive()
                //将log目录打包压缩
                ArchiverUtil.tarGzipDirectory(zipFile, logFileDir)
                val fileUploadParamBean = FileUploadParamBean(
                    7,
                    zipFile.absolutePath,
                    "application/gzip"
                )
                //文件上传并得到文件上传后的url地址
                val fileUploadResult = accountRequest.uploadMediaParamSuspend(fileUploadParamBean)
                if (fileUploadResult == null || !fileUploadResult.success) {
                    // The message is null when the upload call returned nothing.
                    uploadResult = FlowDataResult.build(FlowDataResultStatus.ERROR, msg = fileUploadResult?.message)
                    throw CancellationException()
                }
                val uploadUrl = fileUploadResult.data?.url
                if (uploadUrl.isNullOrEmpty()) {
                    uploadResult = FlowDataResult.build(
                        FlowDataResultStatus.ERROR,
                        msg = "Upload url is null"
                    )
                    throw CancellationException()
                }
                val saveLogFileResult = accountRequest.saveLogFile(
                    uploadUrl,
                    feedback
                )
                if (saveLogFileResult == null || !saveLogFileResult.success) {
                    uploadResult = FlowDataResult.build<String>(
                        FlowDataResultStatus.ERROR,
                        msg = saveLogFileResult?.message
                    )
                    throw CancellationException()
                }
                uploadResult = FlowDataResult.createSuccess<String>("")
            } catch (e: CancellationException){
                //错误结果已在抛出前设置，此处仅结束上传流程
            } catch (e: Exception) {
                // Any other exception, including ones from archiving, becomes UNKNOWN_ERROR
                // carrying the exception text.
                uploadResult = FlowDataResult.build(FlowDataResultStatus.UNKNOWN_ERROR, errorMessage = e.toString())
            } finally {
                // This runs on every path, including early exits, so no archive stays in the app
                // root.
                deleteLogZipFiles(AppFileUtil.getAppRootPath(""))
            }
        }
        // This fallback is only reached when the work ended without assigning a result.
        return uploadResult ?: FlowDataResult.build(FlowDataResultStatus.ERROR, msg = "")
    }

    /**
     * Deletes a single matching file, or the matching files directly inside a directory.
     * Subdirectories are not searched.
     */
    private fun deleteLogZipFiles(path: String) {
        val file = File(path)
        if (!file.exists() || !file.canRead()) {
            return
        }
        if (file.isFile) {
            if (file.canWrite() && file.name.endsWith(logZipFileName)) {
                file.delete()
            }
            return
        }
        if (file.isDirectory) {
            // listFiles returns null on an I/O error, which is treated the same as an empty
            // directory.
            val childFile = file.listFiles()
            if (childFile == null || childFile.isEmpty()) {
                return
            }
            for (f in childFile) {
                if (f.isFile && f.exists() && f.canWrite() && f.name.endsWith(logZipFileName)) {
                    f.delete()
                }
            }
        }
    }
}
