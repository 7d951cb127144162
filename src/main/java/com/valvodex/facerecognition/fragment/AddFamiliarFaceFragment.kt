/*
 * Lets the user name a face and save it, along one of two paths chosen by the "from" argument.
 * When "from" is 1, the face info passed in as "model" gets the new name and is saved directly
 * through addToFamiliarFace. Otherwise the fragment asks for upload URLs, uploads the local file
 * given as "path", and then waits on the shared view model's faceInputResult to supply a feature
 * and id before it calls addFaceFeature. Each step copies its fields into the view model's
 * faceInfo flow, which acts as the shared record. Success arrives through uploadState or
 * loadingState; both post a FaceListChangeEvent and close the screen.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeState
import com.valvodex.facerecognition.databinding.FragmentAddFamiliarFaceBinding
import com.valvodex.facerecognition.datamodel.AddFaceViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceInputResult
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.calverex.sdk.log.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@Route
class AddFamiliarFaceFragment : BaseFragment<FragmentAddFamiliarFaceBinding>() {

    val viewmodel: AddFaceViewmodel by viewModels()

    override fun initViewModel() {
        // The view model is tied to whatever device XmShareViewModel reports as current when the
        // view model is set up.
        viewmodel.initDevice(XmShareViewModel.getCurrentDevice())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddFamiliarFaceBinding {
        val binding = FragmentAddFamiliarFaceBinding.inflate(inflater, container, false)

        // The layout is bound to the stateHolder, so the submit handler reads the nickname from
        // stateHolder.nameInput and not from the EditText directly.
        binding.setHolder(viewmodel.stateHolder)

        return binding
    }

    override fun initView() {

        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }

        mBinding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // saving is true only for non-empty text; a null or empty Editable sets it to false.
            override fun afterTextChanged(s: android.text.Editable?) {
                viewmodel.stateHolder.saving.set(
                    s?.isNotEmpty() == true
                )
            }
        })

        mBinding.submitButton.clickWithTrigger {
            val nickname = viewmodel.stateHolder.nameInput.get()

            if (nickname.isNullOrEmpty()) {
                showToastMessage("please input nickname")
            } else {
                showLoadingDialog()
                // faceCount holds the "from" argument, not a count: 1 renames and saves an
                // existing face, and any other value, including the default 0, starts an upload.
                if (viewmodel.faceCount.get() == 1){
                    // updateAndGet is used only for its atomic copy of faceInfo; the returned
                    // value is discarded.
                    viewmodel.faceInfo.updateAndGet { it.copy(face_name = viewmodel.stateHolder.nameInput.get()) }
                    viewmodel.addToFamiliarFace()
                }else{
                    viewmodel.faceInfo.updateAndGet { it.copy(face_name = viewmodel.stateHolder.nameInput.get()) }
                    viewmodel.getPictureUploadUrl()
                }

            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // Bring up the keyboard on the nickname field once the view has settled
        mBinding.etNickname.postDelayed({
            mBinding.etNickname.requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(mBinding.etNickname, 0)
        }, 300)
        arguments?.apply {
            getString("path")?.let {
                // The "path" argument lands in phoneInput, which is later passed to uploadFile as
                // the local file to send.
                viewmodel.stateHolder.phoneInput.set((it))
            }
            // getInt returns 0 when "from" is absent, so a missing argument takes the upload path.
            val fromType = getInt("from")
            viewmodel.faceCount.set(fromType)
            if (fromType == 1){
                // If "model" is missing, faceInfo keeps its default, yet submitting with "from" 1
                // still calls addToFamiliarFace on it.
                getParcelable<FaceInfoBean>("model")?.let {
                    Log.i(TAG, "FROM_STRANGE: $it")
                    viewmodel.faceInfoState.set(it)
                    viewmodel.faceInfo.value = it
                }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        lifecycleScope.launch {
            // A null result is ignored. A success without an upload_path does nothing.
            viewmodel.pictureUrlResultFlow.collect { result ->
                result?.onSuccess { urlBean ->
                    Log.d("TAG", "获取的图片URL: ${urlBean?.down_path}")
                    urlBean?.upload_path?.let { url ->
                        val downPath = try {
                            // down_path is URL-encoded as UTF-8, so a path containing "/" or
                            // spaces becomes one query-safe token; if encoding throws, the raw
                            // path is sent.
                            URLEncoder.encode(urlBean.down_path, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            urlBean.down_path
                        }
                        viewmodel.uploadFile(
                            url,
                            viewmodel.stateHolder.phoneInput.get(),
                            urlBean.content_type,
                            downPath
                        )
                        // face_path is copied into faceInfo once the upload has been started, so
                        // later copies of faceInfo carry it.
                        viewmodel.faceInfo.updateAndGet { it.copy(face_path = urlBean.face_path) }
                    }
                }?.onFailure {
                    Log.e("TAG", "失败: ${it.message}")
                    showToastMessage(it.message)
                }
            }
        }
        lifecycleScope.launch {
            viewmodel.uploadState.collect{ state ->
                when (state){
                    is AddFaceViewmodel.UploadState.Idle ->{

                    }
                    is AddFaceViewmodel.UploadState.Success ->{

                        // Event type 2 carries the face id, or 0 when faceInfo has no id yet.
                        getSharedViewModel().postEvent(FaceListChangeEvent(2, viewmodel.faceInfo.value.face_id ?: 0L))
                        showToastMessage(getString(R.string.success))
                        hideLoadingDialog()
                        popBackOrFinish()
                    }
                    is AddFaceViewmodel.UploadState.Loading ->{
                        // Each Loading emission shows the loading dialog; Success and Error hide
                        // it.
                        showLoadingDialog(true)
                    }
                    is AddFaceViewmodel.UploadState.Error ->{
                        hideLoadingDialog()
                        showToastMessage(state.message)
                    }
                }
            }
        }

        owner.observeState(getSharedViewModel().xmMqttResult.faceInputResult) { result: FaceInputResult? ->
            if (result != null && result.result == 0) {
                // The device-supplied feature and id are merged into faceInfo before
                // addFaceFeature runs, so that call sees both.
                viewmodel.faceInfo.updateAndGet { it.copy(face_feature = result.feature, face_id = result.id) }
                viewmodel.addFaceFeature()
            } else {
                hideLoadingDialog()
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                builder.setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                builder.setContent(getString(R.string.add_face_failed_reason, result?.result.toString()))
                builder.subMessage = getString(R.string.add_face_failed_hint)
                // R.string.failed_to_add_face
                builder.setTitle(getString(R.string.failed_to_add_face))
                builder.messageGravity = Gravity.START
                builder.setConfirmButton(getString(com.calverex.smart.bizbundle.initializer.R.string.got_it)) { dialog ->
                    dialog.dismiss()
                }
                builder.widthRatio = 0.8f
                builder.create().show()
            }
        }

        // loadingState reports the outcome of the save: true gives a toast, a list-change event
        // and closes the screen; false only gives a toast.
        owner.observeState(viewmodel.loadingState.publicLiveData) { state ->
            hideLoadingDialog()
            if (state) {
                showToastMessage(getString(R.string.success))
                getSharedViewModel().postEvent(FaceListChangeEvent(2, viewmodel.faceInfo.value.face_id ?: 0L))
                popBackOrFinish()

            } else {
                showToastMessage(getString(R.string.fail))
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun onDestroy() {
        Log.i(TAG, "zzz onDestroy: ")
        // The keyboard opened in initData is hidden before teardown. When nothing has focus, a new
        // detached View is used, and its windowToken is null.
        val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = requireActivity().currentFocus ?: View(requireContext())
        view.clearFocus()
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        super.onDestroy()
    }

}
