/*
 * Uploads the app's log file from a screen with a toolbar and one tappable text view. The
 * toolbar's left button goes back, and a tap on the text view starts the upload through the view
 * model. The upload runs in a coroutine that shows a loading dialog, waits for the result, hides
 * the dialog and then shows a success toast or an error message. If the coroutine is cancelled,
 * the dialog is closed and a cancel toast is shown before the cancellation continues.
 */
package com.valvodex.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.viewmodel.UploadLogViewModel
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentUploadLogBinding
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

@Route
class UploadLogFragment: BaseFragment<ViewBinding>() {

    /**
     * Created by viewModels(), so the view model belongs to this fragment.
     */
    private val viewModel:  UploadLogViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentUploadLogBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun initView() {
        (binding as FragmentUploadLogBinding).toolBar.setLeftClickListener { onBackPressed() }

        (binding as FragmentUploadLogBinding).textView.clickWithTrigger {

            // lifecycleScope cancels this coroutine when the fragment's lifecycle ends, which
            // leads to the cancellation branch below.
            lifecycleScope.launch(){
                try {
                    showLoadingDialog2(false)
                    val result = viewModel.uploadLogFile()
                    hideLoadingDialog()
                    if (result.success) {
                        showToastMessage(getString(R.string.upload_log_success))
                    } else {
                        AppLog.e("Log upload fail msg: ${result.message} code: ${result.code}")
                        // A null server message falls back to the generic failure string.
                        val msg: String = result.message ?: getString(R.string.upload_failed)
                        showToastMessage(msg)
                    }
                }catch (e: CancellationException){
                    hideLoadingDialog()
                    showToastMessage("Upload cancel")
                    // Rethrowing lets the coroutine end as cancelled instead of quietly finishing
                    // as if it had completed.
                    throw e;
                }
            }

        }

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
    }

}
