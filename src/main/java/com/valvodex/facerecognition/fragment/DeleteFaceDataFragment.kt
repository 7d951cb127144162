/*
 * Screen where the user confirms deleting all face data stored for the current device. The
 * checkbox gates the delete button, and tapping the tips text toggles the checkbox. A tap on
 * delete runs the request inside a one-shot flow that shows a loading dialog around it.
 * handleResult then either waits the server's estimated seconds, toasts and leaves, or shows a
 * dialog stating the time. onViewReady loads the current device into the view model, which
 * supplies the sn and productId that the delete request reads.
 */
package com.valvodex.facerecognition.fragment

import android.util.Log
import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.facerecognition.databinding.FragmentDeleteFaceDataBinding
import com.valvodex.facerecognition.datamodel.FaceManagementViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.http.bean.DeleteAllFaceResultPayload
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CheckableImageView
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.calverex.smart.bizbundle.initializer.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@Route()
class DeleteFaceDataFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to this fragment; holds the device info and the request object used for deletion.
     */
    private val viewModel by viewModels<FaceManagementViewmodel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDeleteFaceDataBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        (binding as FragmentDeleteFaceDataBinding).toolbar.setLeftClickListener(FragmentBackClickListener(this, 2))
        (binding as FragmentDeleteFaceDataBinding).checkbox.setOnCheckedChangeListener(object : CheckableImageView.OnCheckedChangeListener {
            // The button follows the checkbox state, so deletion is possible only while the box is
            // checked.
            override fun onCheckedChanged(v: CheckableImageView, isChecked: Boolean) {
                (binding as FragmentDeleteFaceDataBinding).deleteButton.isEnabled = isChecked
            }
        })
        (binding as FragmentDeleteFaceDataBinding).tvTips.click {
            (binding as FragmentDeleteFaceDataBinding).checkbox.toggle()
        }
        (binding as FragmentDeleteFaceDataBinding).deleteButton.clickWithTrigger {
            // Tied to the fragment's lifecycle, so leaving the screen cancels the request and any
            // pending delay in handleResult.
            lifecycleScope.launch {
                // The flow emits once, and emit suspends until collect's handleResult returns.
                // onCompletion therefore dismisses the loading dialog only after handleResult
                // finishes, including its wait of up to 30 seconds. It also runs on failure or
                // cancellation.
                flow<FlowDataResult<DeleteAllFaceResultPayload>> {
                    val result = viewModel.xmRequest.deleteDeviceAllFaceFeature(
                        viewModel.mDeviceExpandsLiveData.value.sn, viewModel.mDeviceExpandsLiveData.value.productId
                    )
                    emit(result)
                }.onStart {
                    showLoadingDialog2(message = getString(R.string.face_recognition_deleting))
                }.onCompletion {
                    dismissLoading()
                }.collect {
                    handleResult(it)
                }
            }
        }
    }

    private suspend fun handleResult(result: FlowDataResult<DeleteAllFaceResultPayload>) {
        if (result.success) {
            // Missing data counts as 0, which falls to the dialog branch.
            val time = result.data?.estimated_time ?: 0L
            AppLog.log(Log.DEBUG, TAG, "delete all face needs time: $time seconds")
            // Inclusive range. For example, 10 waits 10000 ms before the toast, while 0 or 45
            // shows the dialog instead.
            if(time in 1..30){
                //等待一段时间后执行对应操作
                delay(time * 1000)
                showToastResId(R.string.face_recognition_delete_success)
                // Posted before leaving so that listeners of the shared view model can refresh
                // their face list.
                sharedViewModel.postEvent(FaceListChangeEvent(3, 0))
                popBackOrFinish()
            } else {
                // Here the event is posted at once and the screen stays open. The dialog's button
                // listener decides what happens next.
                sharedViewModel.postEvent(FaceListChangeEvent(3, 0))
                val builder = CommonDialog.Builder(requireContext(),lifecycle)
                builder.setMessage(getString(R.string.private_dialog_delete_face_message_content,time.toString()))
                builder.setNegativeButton(getString(R.string.got_it), DeleteDataDialogClickListener(this))
                builder.create().show()
            }

        } else {
            // On failure only the server message is shown, and the user can retry.
            showToastMessage(result.message)
        }
    }

    /**
     * Syncs the button with the checkbox's initial state, because the change listener fires only
     * on later changes.
     */
    override fun initData(savedInstanceState: Bundle?) {
        (binding as FragmentDeleteFaceDataBinding).deleteButton.isEnabled = (binding as FragmentDeleteFaceDataBinding).checkbox.isChecked
        val highLightText = getString(R.string.privacy_policy)
        // The policy name is inserted into the tip through a format placeholder. It is then
        // located by text search.
        val content = getString(R.string.notice_face_delete_tip).format(highLightText)
        val spannableStringBuilder = SpannableStringBuilder(content)
        spannableStringBuilder.apply {
            // If the formatted tip does not contain the policy name, no link is added.
            val index = indexOf(highLightText)
            if (index >= 0) {
                // Only the first occurrence becomes a link. Taps reach it only because titleText
                // gets LinkMovementMethod below, and the transparent highlight color hides the
                // press highlight.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val bundle = Bundle()
                        // The web document route receives the privacy policy URL and a title to
                        // display.
                        bundle.putString("websocket_url", UrlManager.getPrivacyPolicyUrl())
                        bundle.putString("title", resources.getString(R.string.privacy_policy))
                        jumpWithBundle("fragment_web_document", bundle, true)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = resources.getColor(R.color.color_396ef5)
                    }
                }, index,index + highLightText.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        (binding as FragmentDeleteFaceDataBinding).titleText.text = spannableStringBuilder
        (binding as FragmentDeleteFaceDataBinding).titleText.movementMethod = LinkMovementMethod.getInstance()
        (binding as FragmentDeleteFaceDataBinding).titleText.highlightColor = resources.getColor(android.R.color.transparent)
    }

    override fun onViewReady() {
        // Must happen before any delete tap, since the request reads sn and productId from this
        // device info.
        viewModel.updateDeviceInfo(XmShareViewModel.getCurrentDevice())
    }

    /**
     * Left empty because this screen registers no observers.
     */
    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
    }

}
