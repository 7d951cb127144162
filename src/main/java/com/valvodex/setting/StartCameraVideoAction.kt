/*
 * Opens a PictureSelector camera capture from the feedback fragment and turns the first returned
 * clip into a compressed entry of the fragment's video list. The passed granted flag is never
 * read. The capture result flows through parsing, compression inside the fragment's loading block,
 * then the adapter list and count label.
 */
package com.valvodex.setting

import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class StartCameraVideoAction(
    private val fragment: FeedBackFragment
) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        val pictureSelector = PictureSelector.create(fragment)
        val cameraModel = PictureSelectionCameraModel(pictureSelector, 2)
        // Both recording length and allowed selection duration are capped at 15 seconds.
        cameraModel.setRecordVideoMaxSecond(15)
        cameraModel.setSelectMaxDurationSecond(15)
        cameraModel.forResultActivity(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    fragment.logSelectedMedia(result)
                    // Only the first item is used; an empty result does nothing.
                    result.firstOrNull()?.let { media ->
                        val path = media.path
                        val uri = PickDocumentUtil.parseUriFromString(path)
                        if (uri != null) {
                            fragment.launchWithLoading {
                                val context = fragment.requireContext()
                                val result =
                                    PickDocumentUtil.compressVideo(context, uri)
                                val outputUri = result.data
                                // The clip is added only when compression succeeds and yields an
                                // output Uri.
                                if (result.success && outputUri != null) {
                                    fragment.videoAdapter.selectList.add(LocalMedia().apply {
                                        this.path = outputUri.path
                                        this.realPath = outputUri.path

                                        this.mimeType = outputUri.getMimeType(fragment.requireContext())
                                    })
                                    fragment.videoAdapter.notifyDataSetChanged()
                                    // Shows the list size over a fixed 3, e.g. "2/3".
                                    fragment.mBinding.tvVideoCount.text =
                                        "${fragment.videoAdapter.selectList.size}/3"
                                }
                            }
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }
}
