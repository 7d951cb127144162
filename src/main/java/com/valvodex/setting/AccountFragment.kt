/*
 * Shows the signed-in user's account, nickname and avatar, and opens the nickname, password,
 * cancellation and logout flows. Changing the avatar is a chain of steps. The bottom sheet built
 * in initView offers a camera or a gallery source, and either source goes through
 * PickDocumentUtil.cropImage. onActivityResult then takes the cropped file's path and starts
 * uploadAvatar. The avatarLiveData observer stores the result in UserData and posts
 * ModifyUserInfoEvent(1), which onSharedEvent handles by reloading the image. The sheet dialog and
 * its binding are fields that initView creates and that initListener's handlers read.
 */
package com.valvodex.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.createPickMediaLauncher
import com.valvodex.modular.event.ModifyUserInfoEvent
import com.valvodex.modular.router.jump
import com.valvodex.modular.user.UserData
import com.valvodex.modular.user.getSealedMode
import com.valvodex.modular.databinding.ItemSheetLayoutWithoutCheckboxBinding
import com.valvodex.modular.utils.ImageLoader
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentAccountBinding
import com.valvodex.setting.databinding.FragmentFeedbackSheetBinding
import com.valvodex.setting.viewmodel.SettingViewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

@Route
class AccountFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to this fragment; its accountRequest performs the avatar upload and reports back
     * through avatarLiveData or avatarErrorLiveData.
     */
    private val viewModel by viewModels<SettingViewModel>()
    /**
     * Null until initView builds the sheet, so the ?. calls on it do nothing before that.
     */
    private var feedbackDialog: BottomSheetDialog? = null
    private var feedbackBinding: FragmentFeedbackSheetBinding? = null
    /**
     * Assigned in onCreate and launched from the gallery item, so launching it before onCreate has
     * run would throw UninitializedPropertyAccessException.
     */
    private lateinit var pickImage: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Both branches read the current value from UserData rather than from the event, so the event
     * only says which view to refresh; other types and other event classes are ignored.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (event is ModifyUserInfoEvent) {
            when (event.type) {
                DEFAULT_STATE -> {
                    (mBinding as FragmentAccountBinding).tvNickname.text = UserData.getAccountBean()?.accountInfo?.nickname
                }
                1 -> {
                    // Type 1 is what the avatarLiveData observer posts after a successful upload.
                    ImageLoader.loadRoundedImage(context, UserData.getAccountBean()?.accountInfo?.avatar, (mBinding as FragmentAccountBinding).ivAvatar)
                }
                else -> {}
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the image crop screen
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // If the intent is null, the extra is missing or the Uri has no path, nothing is
            // uploaded and no loader appears.
            val resultUri = data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            resultUri?.let {
                resultUri.path?.let { path ->
                    viewModel.accountRequest.uploadAvatar(path)
                    // The loader is hidden again by either observer in initViewLiveDataObserver.
                    showLoadingDialogDeprecated()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selection is capped at 1 item. Only the first selected Uri is cropped, and any rejected
        // items raise a toast, so both branches can run in one callback.
        pickImage = createPickMediaLauncher(1, null) { selected, rejected ->
            if (selected.isNotEmpty()) {
                val firstUri = selected.first()
                PickDocumentUtil.cropImage(this@AccountFragment, firstUri, PickDocumentUtil.createCropOptions())
            }

            if (rejected.isNotEmpty()) {
                showToastResId(R.string.batch_selection_tips)
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAccountBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        (mBinding as FragmentAccountBinding).run {
            toolbar.setLeftClickListener {
                onBackPressed()
            }

            tvChangeNickname.clickWithTrigger {
                jump("fragment_change_nickname")
            }

            // The sheet only opens once initView has inflated its binding; before that the tap is
            // ignored.
            tvFeedback.clickWithTrigger {
                if (feedbackBinding != null) {
                    feedbackDialog?.show()
                }
            }

            // These lines act on the binding as it is when initListener runs; if it is still null,
            // the ?. calls skip both the hiding and the cancel handler.
            feedbackBinding?.btnConfirm?.setVisibility(View.GONE)
            feedbackBinding?.tvCancel?.clickWithTrigger(800L) {
                feedbackDialog?.dismiss()
            }

            tvChangePassword.clickWithTrigger {
                jump("fragment_change_password")
            }

            tvCancellation.clickWithTrigger {
                jump("fragment_account_cancellation")
            }

            tvLogout.clickWithTimer {
                // The negative button signs out of the XM cloud, then logs out (SettingDialogClickListener
                // 1, LogoutCallBack); the positive button only closes the dialog.
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.log_out))
                    .setMessage(requireContext().getString(R.string.log_out_desc))
                    .setNegativeButton(getString(R.string.log_out), SettingDialogClickListener(this@AccountFragment, 1))
                    .setPositiveButton(getString(R.string.cancel)) { dialog, which ->
                        dialog.dismiss()
                    }
                    .apply { widthRatio = 0.8f }
                    .create().show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        (mBinding as FragmentAccountBinding).run {
            // Null fields from UserData leave the TextViews empty instead of failing.
            tvAccount.text = UserData.getAccountBean()?.accountInfo?.account
            tvNickname.text = UserData.getAccountBean()?.accountInfo?.nickname

            ImageLoader.loadRoundedImage(context, UserData.getAccountBean()?.accountInfo?.avatar, ivAvatar)
        }

        // A new dialog and binding are created each time initView runs, replacing the ones held in
        // the fields.
        feedbackDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogNoAnimation)
        feedbackBinding = FragmentFeedbackSheetBinding.inflate(LayoutInflater.from(context), null, false)
        // 设置布局
        feedbackDialog?.setContentView(feedbackBinding?.root!!)
        feedbackDialog?.setCanceledOnTouchOutside(true)
        feedbackBinding?.rvData?.run {
            linear().setup {
                addType<String>(R.layout.item_sheet_layout_without_checkbox)
                onBind {
                    val itemLabel = getModel<String>()
                    val value = getBinding<ItemSheetLayoutWithoutCheckboxBinding>()
                    value.itemText.setText(itemLabel)
                }
                // The index follows the models list set at the end of this block: position 0 is
                // the first string (take photo), and every other position goes to the gallery.
                // Reordering that list changes which branch runs.
                onFastClick(R.id.container) {
                    feedbackDialog?.dismiss()
                    when(modelPosition) {
                        0 -> {
                            // The camera is opened only from the lambda passed here; the two
                            // strings are the prompt and the denial message.
                            requestCameraPermission(
                                getString(R.string.avatar_camera_permission_prompt),
                                getString(R.string.avatar_permission_denied_prompt)
                            ) {
                                // 拍照
                                PictureSelector.create(this@AccountFragment)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                                        override fun onResult(result: ArrayList<LocalMedia>?) {
                                            // onResult Callback
                                            result?.firstOrNull()?.let {
                                                // Only the first captured item is used; a path that
                                                // parseUriFromString cannot turn into a Uri is
                                                // dropped without a message.
                                                PickDocumentUtil.parseUriFromString(it.path)?.let { uri ->
                                                    PickDocumentUtil.cropImage(this@AccountFragment, uri, PickDocumentUtil.createCropOptions())
                                                }
                                            }
                                        }

                                        // Cancelling the camera leaves the avatar unchanged and
                                        // shows nothing.
                                        override fun onCancel() {
                                        }

                                    })
                            }
                        }
                        else -> {
                            PictureSelector.create(this@AccountFragment).openPreview()

                            // Opens the system photo picker limited to images; its result arrives
                            // in the callback set up in onCreate.
                            pickImage.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                    }
                }
            }.models = arrayListOf(getString(R.string.take_photo), getString(R.string.from_gallery))
            feedbackBinding?.tvTitle?.setText(getString(R.string.replace_avatar_tips))
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The returned avatar is written into the cached account bean and saved through the login
        // mode. It is then announced with ModifyUserInfoEvent(1), so other listeners as well as
        // onSharedEvent can refresh.
        owner.observe(viewModel.accountRequest.avatarLiveData) {
            hideLoadingDialog()
            UserData.getAccountBean()?.accountInfo?.avatar = it.avatar
            UserData.getLoginMode()?.getSealedMode()?.save()
            sharedViewModel.postEvent(ModifyUserInfoEvent(1))
        }
        // Both outcomes hide the loader started in onActivityResult; on failure the cached avatar
        // is not changed.
        owner.observe(viewModel.accountRequest.avatarErrorLiveData) { error ->
            hideLoadingDialog()
            showToastMessage(error.toString())
        }
    }

    override fun initData() {}

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

    companion object {
        /**
         * The event type that refreshes the nickname in onSharedEvent; the avatar type is the
         * literal 1.
         */
        const val DEFAULT_STATE = 0
    }
}
