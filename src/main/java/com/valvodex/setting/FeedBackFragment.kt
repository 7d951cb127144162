package com.valvodex.setting

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.pictureselector.ImageFileCompressEngine
import com.valvodex.modular.widget.pictureselector.MeSandboxFileEngine
import com.valvodex.setting.databinding.BottomDialogBottomListBinding
import com.valvodex.setting.databinding.FragmentFeedbackBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 问题反馈
 */
open class FeedBackFragment :
    BaseFragment<FragmentFeedbackBinding>() {

    private val viewModel: FeedBackVM by viewModels()
    private val feedbackModel: FeedbackModel by viewModels()

    private var sheetDialog : AppCompatDialog? = null
    private var sheetAdapter : BindingAdapter ? = null
    private val imageAdapter = FeedBackImageAdapter()
    private lateinit var pickImage: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var pickVideo: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Fills the bottom sheet list and wires its clicks for one dialog type. Types 0, 1, 2 and 6
     * pick one row and commit it on confirm; types 4 and 5 act at once on the tapped row.
     */
    private fun pairData(bottomBinding: BottomDialogBottomListBinding, type: Int){
        sheetAdapter = bottomBinding.recyclerPurchaseWay.linear().setup {
            addType<BottomDialogBean>(R.layout.bottom_dialog_purchage)
            onBind {
                itemView.isSelected = getModel<BottomDialogBean>().isSelected
            }
            R.id.tv_name.let { clickId ->
                onFastClick(clickId) {
                    when (type) {
                        // 4: take or pick an image
                        4 -> {
                            // The sheet is dismissed before the camera or picker opens. Row 0 is
                            // the camera, and any other row opens the system media picker.
                            sheetDialog?.dismiss()
                            if (modelPosition == 0) {
                                startCameraImageAction()
                            } else {
                                pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            }
                        }
                        // 5: record or pick a video
                        5 -> {
                            sheetDialog?.dismiss()
                            if (modelPosition == 0) {
                                startCameraVideoAction()
                            } else {
                                pickVideo.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                            }
                        }
                        else -> {
                            // Inside the coroutine, this is the CoroutineScope, so the clicked
                            // holder is kept here to read its position.
                            val holder = this
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    // Marks only the tapped row as selected and clears the rest,
                                    // so the list stays single-choice. Rows that are not
                                    // BottomDialogBean are left alone.
                                    this@setup.models?.forEachIndexed { index, model ->
                                        if (model is BottomDialogBean) {
                                            model.isSelected = index == holder.modelPosition
                                        }
                                    }
                                }
                                viewModel.bottomSelectState.setValue(true)
                                // Runs after withContext returns, back on the lifecycleScope
                                // dispatcher, so the list is redrawn off the IO thread.
                                this@setup.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        bottomBinding.tvDialogConfirm.clickNoRepeat {
            sheetDialog?.dismiss()
            // Takes the last selected row. If none is selected, the sheet still closes but no
            // state changes.
            val typeBean = sheetAdapter?.models?.lastOrNull { model -> model is BottomDialogBean && model.isSelected } as BottomDialogBean?
                ?: return@clickNoRepeat
            when (type) {
                0 -> {
                    viewModel.productState.setValue(typeBean)
                }
                1 -> {
                    viewModel.reasonState.setValue(typeBean)
                }
                2 -> {
                    viewModel.purchagetState.setValue(typeBean)
                    val key = typeBean.key
                    // Clears the field before the new filters go on, so a number typed for the
                    // previous channel is not kept under the new format's rules.
                    mBinding.etOrderNumContent.setText("")
                    viewModel.isUnchecked.setValue(false)
                    val sb =StringBuilder()
                    // flag true shows the order field with the hint built in sb. false, for an
                    // unknown key, hides it. "Other" hides it and returns at once, so the hint is
                    // not changed.
                    val flag = when(key){
                        "Valvodex.com"->{
                            // Used as an InputFilter, DigitsKeyListener drops any character
                            // outside this set. The length is capped at 9.
                            mBinding.etOrderNumContent.setFilters(arrayOf(InputFilter.LengthFilter(9),DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ#")))
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_TEXT)
                            val examplePrefix = getString(R.string.baseui_commem_example)
                            sb.append("($examplePrefix) ")
                                .append("#BS1234")
                                .append(" ")
                                .append(getString(R.string.BS_Webstore_BS_AC_ID))
                                .append(" ")
                                .append("#EUBS1234")
                            true
                        }
                        "Amazon"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER)
                            // 19 is the length of the sample hint: 3 + 1 + 7 + 1 + 7 = 19
                            // characters, counting the two dashes.
                            mBinding.etOrderNumContent.setFilters(arrayOf(InputFilter.LengthFilter(19),
                                DigitsKeyListener.getInstance("0123456789-")))
                            val examplePrefix = getString(R.string.baseui_commem_example)
                            sb.append("($examplePrefix) ").append("123-1234567-1234567")
                            true
                        }
                        "Tiktok"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            // TYPE_CLASS_NUMBER limits the keyboard to digits. The same limit (18)
                            // is passed into the hint string, so the two agree.
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(18))
                            sb.append(getString(2131955685, 18))
                            true
                        }
                        "Lazada"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(15))
                            sb.append(getString(2131955685, 15))
                            true
                        }
                        "Aliexpress"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(16))
                            sb.append(getString(2131955685, 16))
                            true
                        }
                        "Shopee"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_TEXT)

                            mBinding.etOrderNumContent.setFilters(arrayOf(InputFilter.LengthFilter(14),
                                DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")))
                            // Letters and digits only, at most 14, and the same number goes into
                            // the hint.
                            sb.append(getString(2131955680, 14))
                            true
                        }
                        "Other"->{
                            mBinding.tvOrderNum.visibility = View.GONE
                            mBinding.etOrderNumContent.visibility = View.GONE
                            return@clickNoRepeat
                        }
                        else-> false
                    }
                    if (flag){
                        mBinding.tvOrderNum.visibility = View.VISIBLE
                        mBinding.etOrderNumContent.visibility = View.VISIBLE
                        mBinding.etOrderNumContent.hint = sb
                    }else{
                        mBinding.tvOrderNum.visibility = View.GONE
                        mBinding.etOrderNumContent.visibility = View.GONE
                    }
                }
                6 -> {
                    viewModel.contactState.setValue(typeBean)
                }
            }
        }
    }

    private fun startCameraImageAction() {
        // The camera opens only inside the permission callback, so nothing starts if permission is
        // refused.
        requestCameraPermission(getString(2131953121), getString(2131953115)) {
            PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(
                    ImageFileCompressEngine()
                )
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        logSelectedMedia(result)
                        // Captured images are appended to what is already listed, and the counter
                        // shows the total against 6, e.g. 2 listed + 1 new gives "3/6".
                        imageAdapter.mediaList.addAll(result)
                        imageAdapter.notifyDataSetChanged()
                        mBinding.tvFaqTwo.text = "${imageAdapter.mediaList.size}/6"
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    private fun startCameraVideoAction() {
        requestCameraPermission(getString(2131953121), getString(2131953115)) {
            PictureSelector.create(this)
                .openCamera(SelectMimeType.ofVideo())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        logSelectedMedia(result)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Logs the path and size of each returned item, one line per item.
     */
    private fun logSelectedMedia(result: ArrayList<LocalMedia>) {
        result.forEach { media ->
            Log.d("FeedBackFragment", "feed = " + media.path + "," + media.size)
        }
    }
}
