/*
 * Drives a feedback form that collects a device, feedback type, store, optional order number,
 * text, email and up to 6 images and 3 videos, checks them, uploads the media and then submits the
 * feedback. Each choice is made in a bottom sheet: bottomDialogShow builds the sheet, pairData
 * fills it by selector type, and the confirm button writes the chosen BottomDialogBean into
 * FeedBackStateHolder, which the layouts bind to. Three startup requests (feedback params, product
 * categories, home devices) set one AtomicBoolean each, and the loading view turns to content only
 * once all three are set. Submitting on page type 0 is a chain: the media upload runs first, its
 * result observer builds and sends the feedback, and the submit result switches to the success
 * screen. Page type 1 checks issue type, content and agreement, then hands off to the
 * donated-video upload.
 */
package com.valvodex.setting

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.applyEdge
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.createPickMediaLauncher
import com.valvodex.modular.http.bean.FeedbackUpParamBean
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.router.navigateTo
import com.valvodex.modular.router.navigateWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LimitPeekBottomSheetDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.modular.widget.pictureselector.GlideEngine
import com.valvodex.modular.widget.pictureselector.createPictureSelectorStyle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.adapter.GridImageAdapter
import com.valvodex.setting.databinding.FragmentFeedbackBinding
import com.valvodex.setting.databinding.FragmentFeedbackSheetBinding
import com.valvodex.setting.databinding.LayoutDonateLoadingBinding
import com.valvodex.setting.viewmodel.SettingViewModel
import com.valvodex.setting.viewmodel.state.FeedBackStateHolder
import com.blankj.utilcode.util.RegexUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import androidx.appcompat.app.AppCompatDialog
import com.valvodex.modular.widget.pictureselector.ImageFileCompressEngine
import com.valvodex.modular.widget.pictureselector.MeSandboxFileEngine
import com.valvodex.setting.databinding.BottomDialogBottomListBinding

/**
 * 问题反馈
 *
 * Feedback form with two page types read from the "feedback_type" argument: 0 for the general
 * form, 1 for the form with the issue type, agreement checkbox and video-only upload.
 */
@Route
open class FeedBackFragment : BaseFragment<FragmentFeedbackBinding>(true) {
    /**
     * Runs the requests whose LiveData results initViewLiveDataObserver handles: feedback params,
     * categories, home devices, media uploads and the final submit.
     */
    val settingViewModel: SettingViewModel by viewModels()
    /**
     * Holds every choice, option list, URL list and error flag of the form. Both the page binding
     * and each sheet binding get this holder, so a value set here shows in the layouts without
     * manual view updates.
     */
    val stateHolder: FeedBackStateHolder by viewModels()
    /**
     * The sheet now on screen. Each bottomDialogShow call replaces it, and the sheet buttons and
     * handleSelectResults dismiss it through this field.
     */
    @JvmField
    var sheetDialog: LimitPeekBottomSheetDialog? = null
    /**
     * Adapter of the current sheet's list. The confirm buttons read the selected bean back from
     * its models, so it has to point at the sheet that is showing.
     */
    @JvmField
    var sheetAdapter: BindingAdapter? = null
    @JvmField
    var sheetBinding: FragmentFeedbackSheetBinding? = null
    /**
     * Set in onCreate, because activity result launchers have to be registered before the fragment
     * is started. The album row of the image and video sheets launches them.
     */
    private lateinit var imagePickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var videoPickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * One flag per startup request. Each observer sets its own flag and then shows content only if
     * the other two are set, so the order of arrival doesn't matter. initData clears all three
     * before a new round.
     */
    @JvmField
    var categoryLoaded = AtomicBoolean(false)
    @JvmField
    var feedbackParamLoaded = AtomicBoolean(false)
    /**
     * Set on both success and error of the device request, so a failed device list never leaves
     * the page stuck loading.
     */
    @JvmField
    val deviceListLoaded = AtomicBoolean(false)
    /**
     * Fixed last row of the device sheet. It is lazy because getString needs an attached context.
     * Its key is "othersDevice", so picking it stores that key and not the label. It is also
     * preselected when feedback_value_type is 1.
     */
    private val otherDeviceBean: BottomDialogBean by lazy {
        BottomDialogBean(getString(R.string.others), key = "othersDevice")
    }

    /**
     * Read from the feedback_comment_id argument, with -1 meaning none. Only a value of 0 or more
     * is sent with the feedback; anything else goes as null.
     */
    var feedbackCommentId = -1L

    /**
     * Image grid capped at 6. Its add tile opens sheet type 4 (camera or album), and its count
     * callback keeps the "count/max" label in step with the adapter.
     */
    val imageAdapter: GridImageAdapter = GridImageAdapter().also { adapter ->
        adapter.maxSelectNum = 6
        adapter.onItemClickListener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                bottomDialogShow(4)
            }

            override fun onCountChanged(count: Int, max: Int) {
                mBinding.tvImageCount.text = "$count/$max"
            }

            // Position indexes adapter.selectList directly, so preview order matches the grid order.
            override fun onItemClick(position: Int) {
                PictureSelector.create(this@FeedBackFragment)
                    .openPreview()
                    .setImageEngine(GlideEngine.getInstance())
                    .setSelectorUIStyle(createPictureSelectorStyle(requireContext()))
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(position, false, adapter.selectList)
            }
        }
    }

    /**
     * Video grid capped at 3. Its add tile opens sheet type 5. Tapping an item opens the video
     * player route, passing the item's availablePath under "Url".
     */
    val videoAdapter: GridImageAdapter = GridImageAdapter().also { adapter ->
        adapter.maxSelectNum = 3
        adapter.onItemClickListener = object : GridImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                bottomDialogShow(5)
            }

            override fun onCountChanged(count: Int, max: Int) {
                mBinding.tvVideoCount.text = "$count/$max"
            }

            override fun onItemClick(position: Int) {
                val bundle = Bundle()
                bundle.putString("Url", adapter.selectList[position].availablePath)
                this@FeedBackFragment.navigateWithBundle("fragment_video_player", bundle, true)
            }
        }
    }

    companion object

    /**
     * Fills in width and height for picks that arrive with 0 in either one, measuring the file as
     * an image or a video by its MIME type; any other type keeps the zeros. It changes the passed
     * LocalMedia items in place, and the caller then adds those same items to a grid. After
     * logging each item it closes the sheet that started the pick.
     */
    private fun handleSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(context, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(context, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            AppLog.log(Log.DEBUG, logTag(), "\u6587\u4ef6\u540d: " + media.fileName)
            AppLog.log(Log.DEBUG, logTag(), "\u662f\u5426\u538b\u7f29:" + media.isCompressed)
            AppLog.log(Log.DEBUG, logTag(), "\u538b\u7f29:" + media.compressPath)
            AppLog.log(Log.DEBUG, logTag(), "\u521d\u59cb\u8def\u5f84:" + media.path)
            AppLog.log(Log.DEBUG, logTag(), "\u7edd\u5bf9\u8def\u5f84:" + media.realPath)
            AppLog.log(Log.DEBUG, logTag(), "\u662f\u5426\u88c1\u526a:" + media.isCut)
            AppLog.log(Log.DEBUG, logTag(), "\u88c1\u526a\u8def\u5f84:" + media.cutPath)
            AppLog.log(Log.DEBUG, logTag(), "\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal)
            Log.i(logTag(), "\u539f\u56fe\u8def\u5f84:" + media.originalPath)
            Log.i(logTag(), "\u6c99\u76d2\u8def\u5f84:" + media.sandboxPath)
            Log.i(logTag(), "\u6c34\u5370\u8def\u5f84:" + media.watermarkPath)
            Log.i(logTag(), "\u89c6\u9891\u7f29\u7565\u56fe:" + media.videoThumbnailPath)
            Log.i(logTag(), "\u539f\u59cb\u5bbd\u9ad8: " + media.width + "x" + media.height)
            Log.i(logTag(), "\u88c1\u526a\u5bbd\u9ad8: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(logTag(), "\u6587\u4ef6\u5927\u5c0f: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(logTag(), "\u6587\u4ef6\u65f6\u957f: " + media.duration)
            Log.i(logTag(), "\u5b58\u5728\u8def\u5f84: " + media.availablePath)
        }
        // Closes the source sheet once a camera result is back.
        sheetDialog?.dismiss()
    }

    /**
     * Builds a fresh sheet for a selector type: 0 device, 1 feedback type, 2 store, 3 country, 4
     * image source, 5 video source, 6 issue type. sheetItemSelected is reset to false so every
     * sheet opens with nothing confirmed. The show listener forces the fully expanded state, and
     * pairData fills the list before show, so the sheet never appears empty.
     */
    private fun bottomDialogShow(type: Int) {
        sheetDialog = LimitPeekBottomSheetDialog(requireContext())
        sheetBinding = FragmentFeedbackSheetBinding.inflate(layoutInflater)
        stateHolder.sheetItemSelected.set(false)
        sheetBinding?.setStateHolder(stateHolder)
        sheetDialog?.setCanceledOnTouchOutside(true)
        sheetDialog?.setOnShowListener {
            sheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        sheetBinding?.let { binding ->
            sheetDialog?.setContentView(binding.root)
            pairData(binding, type)
            sheetDialog?.show()
        }
        // Cancel only dismisses the sheet. Rows marked in the list are not written to the state
        // holder.
        sheetBinding?.tvCancel?.clickWithTimer(800L) {
            sheetDialog?.dismiss()
        }
    }

    // Fills the bottom sheet with the options of the given selector type
    private fun pairData(binding: FragmentFeedbackSheetBinding, type: Int) {
        // This overload fills FragmentFeedbackSheetBinding. The overload taking
        // BottomDialogBottomListBinding further down is a separate version with store-specific
        // order-number setup.
        val rvData = binding.rvData
        rvData.linear()
        sheetAdapter = rvData.setup {
            // Headers take the title row and choices the checked row, each showing its name
            addType<BottomDialogBean>(PairDataLayoutSelector)
            onBind(PairDataOnBind(this@FeedBackFragment))
            // Header rows (isTypeData) ignore taps. In the media sheets, position 0 is the camera
            // and any other row is the system picker. Camera results go through
            // handleSelectResults and are appended to the matching grid. All other sheets are
            // single choice: every row is cleared, the tapped row is marked, sheetItemSelected
            // turns true, and the list is redrawn.
            onClick(R.id.item_root) {
                val item = getModel<BottomDialogBean>()
                if (item.isTypeData) return@onClick
                if (type == 4 || type == 5) {
                    if (modelPosition == 0) {
                        PictureSelector.create(this@FeedBackFragment)
                            .openCamera(if (type == 4) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    handleSelectResults(result)
                                    val adapter = if (type == 4) imageAdapter else videoAdapter
                                    adapter.selectList.addAll(result)
                                    adapter.notifyDataSetChanged()
                                }

                                override fun onCancel() {
                                }
                            })
                    } else if (type == 4) {
                        imagePickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    } else {
                        videoPickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }
                    return@onClick
                }
                models?.forEach { if (it is BottomDialogBean) it.isSelected = false }
                item.isSelected = true
                stateHolder.sheetItemSelected.set(true)
                notifyDataSetChanged()
            }
        }
        // Confirm takes the first selected bean and stores it in the state field of this sheet's
        // type. With nothing selected it only dismisses, so the previous choice stays. Types 4 and
        // 5 hide this button because a tap acts at once.
        binding.btnConfirm.clickWithTrigger {
            val selected = sheetAdapter?.models?.firstOrNull { it is BottomDialogBean && it.isSelected } as? BottomDialogBean
            if (selected != null) {
                when (type) {
                    0 -> stateHolder.selectedDevice.set(selected)
                    1 -> stateHolder.selectedFeedbackType.set(selected)
                    2 -> stateHolder.selectedStore.set(selected)
                    3 -> stateHolder.selectedCountry.set(selected)
                    6 -> stateHolder.selectedIssueType.set(selected)
                }
            }
            sheetDialog?.dismiss()
        }
        when (type) {
            0 -> {
                // The device list is built in up to three sections: the shared view model's
                // devices, then this home's devices, then catalogue names. Each row is marked when
                // its key equals the key of the currently chosen device.
                val list = ArrayList<BottomDialogBean>()
                val devices = xmShareViewModel.getDeviceList()
                val hasMyDevices: Boolean
                if (devices.size > 0) {
                    list.add(BottomDialogBean(getString(R.string.my_devices), true))
                    for (device in devices) {
                        // Devices without a name or serial are skipped. The serial is the
                        // selection key, and the model, or the serial when there is no model, is
                        // the value that gets uploaded.
                        val deviceName = device.device_name ?: continue
                        val deviceSn = device.device_sn ?: continue
                        val uploadData = device.device_model ?: deviceSn
                        val selected = stateHolder.selectedDevice.value?.key == device.device_sn
                        list.add(BottomDialogBean(deviceName, false, deviceSn, uploadData, selected))
                        // Child devices are listed flat after their parent. A child needs both a
                        // serial and a model, and its label falls back to the model when it has no
                        // name.
                        device.child_list?.forEach { child ->
                            val childSn = child.child_sn ?: return@forEach
                            val childModel = child.child_model ?: return@forEach
                            val childName = child.child_name ?: childModel
                            val childUploadData = child.child_model ?: childSn
                            val childSelected = stateHolder.selectedDevice.value?.key == childSn
                            list.add(BottomDialogBean(childName, false, childSn, childUploadData, childSelected))
                        }
                    }
                    hasMyDevices = true
                } else {
                    hasMyDevices = false
                }
                // Home devices add the "my devices" header only if the first section did not add
                // it. Their upload value is the catalogue model found by product id, or the device
                // name when no product matches.
                val thingDevices = stateHolder.deviceList
                if (thingDevices.isNotEmpty()) {
                    if (!hasMyDevices) {
                        list.add(BottomDialogBean(getString(R.string.my_devices), true))
                    }
                    for (bean in thingDevices) {
                        val modelName = sharedViewModel.findCategoryProduct(bean.productId)?.model
                        val selected = stateHolder.selectedDevice.value?.key == bean.devId
                        list.add(BottomDialogBean(bean.name, false, bean.devId, modelName ?: bean.name, selected))
                    }
                }
                // Catalogue names form the last section. Its header appears only when rows come
                // before it, and the fixed others row is added only when at least one name exists.
                // Example: no devices and names [A, B] give rows A, B, others, with no header.
                val otherNames = stateHolder.otherDeviceNames.value
                if (otherNames != null) {
                    if (list.size > 0) {
                        list.add(BottomDialogBean(getString(R.string.other_devices), true))
                    }
                    if (otherNames.size > 0) {
                        for (name in otherNames) {
                            val selected = stateHolder.selectedDevice.value?.key == name
                            list.add(BottomDialogBean(name, false, name, name, selected))
                        }
                        otherDeviceBean.isSelected = stateHolder.selectedDevice.value?.key == otherDeviceBean.key
                        list.add(otherDeviceBean)
                    }
                }
                sheetAdapter?.models = list
                binding.tvTitle?.text = getString(R.string.feedback_choose_device)
                binding.btnConfirm?.visibility = View.VISIBLE
            }

            1 -> {
                val feedbackTypes = stateHolder.feedbackTypes.value
                // The option lists from the params observer are reused, so each row is re-marked
                // by key to show the last confirmed choice. For issue types the key is the label
                // text, because that observer sets only uploadData.
                feedbackTypes?.forEach {
                    if (it is BottomDialogBean) {
                        it.isSelected = it.key == stateHolder.selectedFeedbackType.value?.key
                    }
                }
                sheetAdapter?.models = feedbackTypes
                binding.tvTitle?.text = getString(R.string.feedback_type)
                binding.btnConfirm?.visibility = View.VISIBLE
            }

            2 -> {
                val stores = stateHolder.stores.value
                stores?.forEach {
                    if (it is BottomDialogBean) {
                        it.isSelected = it.key == stateHolder.selectedStore.value?.key
                    }
                }
                sheetAdapter?.models = stores
                binding.tvTitle?.text = getString(R.string.feedback_choose_store)
                binding.btnConfirm?.visibility = View.VISIBLE
            }

            3 -> {
                val countries = stateHolder.countries.value
                countries?.forEach {
                    if (it is BottomDialogBean) {
                        it.isSelected = it.key == stateHolder.selectedCountry.value?.key
                    }
                }
                sheetAdapter?.models = countries
                binding.tvTitle?.text = getString(R.string.feedback_choose_country)
                binding.btnConfirm?.visibility = View.VISIBLE
            }

            // Two fixed rows whose order matters: the click handler treats position 0 as the
            // camera and position 1 as the album.
            4, 5 -> {
                sheetAdapter?.models = arrayListOf(
                    BottomDialogBean(getString(R.string.camera)),
                    BottomDialogBean(getString(R.string.album))
                )
                binding.tvTitle?.text = getString(if (type == 4) R.string.feedback_add_image else R.string.feedback_add_video)
                binding.btnConfirm?.visibility = View.GONE
            }

            6 -> {
                val issueTypes = stateHolder.issueTypes.value
                issueTypes?.forEach {
                    if (it is BottomDialogBean) {
                        it.isSelected = it.key == stateHolder.selectedIssueType.value?.key
                    }
                }
                sheetAdapter?.models = issueTypes
                binding.tvTitle?.text = getString(R.string.feedback_choose_issue_type)
                binding.btnConfirm?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onBackPressed(): Boolean {
        // Always consumes back and routes it through popBackOrFinish().
        popBackOrFinish()
        return true
    }

    /**
     * Runs on first load and again from the retry button. The three flags are cleared before the
     * three requests start, so content waits for this round's replies. Devices are requested for
     * the current home id, which is null when no home is current.
     */
    override fun initData() {
        categoryLoaded.set(false)
        feedbackParamLoaded.set(false)
        deviceListLoaded.set(false)
        settingViewModel.accountRequest.getFeedbackParam()
        settingViewModel.accountRequest.requestCategoriesParam()
        val homes = sharedViewModel.getHomes()
        val homeId = sharedViewModel.currentHome.value?.homeId?.toLong()
        settingViewModel.getHomesDevList(homeId, homes)
        feedbackCommentId = arguments?.getLong("feedback_comment_id", -1L) ?: -1L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launchers are created here so they exist before any sheet row can launch them.
        initMediaSelector()
    }

    private fun initMediaSelector() {
        // Picks are capped by what the grids still hold (6 images, 3 videos) before they are
        // copied; the helpers then add them to the grids and update the counters.
        imagePickLauncher = createPickMediaLauncher(6, { uris ->
            @Suppress("UNCHECKED_CAST")
            limitItems(uris, this) as List<Uri>
        }) { limitList, overList ->
            addImageMedia(limitList, overList, this)
        }
        // Videos follow the same flow as images, with pickVideos deciding which picked URIs are
        // kept and addVideoMedia adding them.
        videoPickLauncher = createPickMediaLauncher(1, { uris -> pickVideos(uris, this) }) { limitList, overList ->
            addVideoMedia(limitList, overList, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Binds the state holder so the layout reads choices and error flags straight from it.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFeedbackBinding {
        val binding = FragmentFeedbackBinding.inflate(inflater)
        binding.setStateHolder(stateHolder)
        return binding
    }

    // Returns true when a required field is missing or malformed
    private fun hasInputError(): Boolean {
        // The checks run in a fixed order and stop at the first failure. Each failure shows a
        // toast, sets its error flag and returns true. Each passing check clears its own flag, so
        // flags of fields after the failure keep their old state until a later submit reaches
        // them.
        val pageType = stateHolder.pageType.value
        if (pageType == 0) {
            if (TextUtils.isEmpty(stateHolder.selectedDevice.value?.key)) {
                showToastMessage(getString(R.string.feedback_select_device))
                stateHolder.deviceError.set(true)
                return true
            }
            stateHolder.deviceError.set(false)
            if (TextUtils.isEmpty(stateHolder.selectedFeedbackType.value?.key)) {
                showToastMessage(getString(R.string.feedback_select_type))
                stateHolder.feedbackTypeError.set(true)
                return true
            }
            stateHolder.feedbackTypeError.set(false)
            if (TextUtils.isEmpty(stateHolder.selectedStore.value?.key)) {
                showToastMessage(getString(R.string.feedback_select_store))
                stateHolder.storeError.set(true)
                return true
            }
            stateHolder.storeError.set(false)
            // The order number is optional and is checked only when something has been typed,
            // using a rule chosen by the selected store's key.
            if (!TextUtils.isEmpty(mBinding.etOrderNumContent.text)) {
                // The !! holds here, because the store check above already returned when the key
                // was null or empty.
                val store = stateHolder.selectedStore.value?.key!!
                val orderNumber = mBinding.etOrderNumContent.text.toString()
                // Each store has its own order number format
                val isOrderNumberValid = when (store) {
                    "Lazada" -> {
                        val valid = orderNumber.length == 15
                        if (!valid) showToastMessage(getString(R.string.feedback_order_length, 15))
                        valid
                    }

                    "Shopee" -> {
                        val valid = orderNumber.length == 14
                        if (!valid) showToastMessage(getString(R.string.feedback_order_length_alnum, 14))
                        valid
                    }

                    "Tiktok" -> {
                        val valid = orderNumber.length == 18
                        if (!valid) showToastMessage(getString(R.string.feedback_order_length, 18))
                        valid
                    }

                    "Aliexpress" -> {
                        val valid = orderNumber.length == 16
                        if (!valid) showToastMessage(getString(R.string.feedback_order_length, 16))
                        valid
                    }

                    "Amazon" -> {
                        // Example: "123-1234567-1234567" is 19 characters and splits on "-" into
                        // parts of 3, 7 and 7, so it passes. Any other length fails before the
                        // split.
                        val valid = if (orderNumber.length == 19) {
                            val parts = orderNumber.split("-")
                            parts.size == 3 && parts[0].length == 3 && parts[1].length == 7 && parts[2].length == 7
                        } else {
                            false
                        }
                        if (!valid) showToastMessage(getString(R.string.feedback_order_invalid))
                        valid
                    }

                    "Valvodex.com" -> {
                        // The prefix is matched case-insensitively through the upper-cased copy,
                        // but the digits are cut from the original text. Example: "#bs1234"
                        // upper-cases to "#BS1234", and substring(3) is "1234", four digits, so it
                        // is valid. "#EUBS1234" misses the first prefix, and substring(5) is
                        // "1234".
                        val upperCase = orderNumber.uppercase(Locale.ROOT)
                        if (upperCase.startsWith("#BS")) {
                            val digits = orderNumber.substring(3)
                            val valid = digits.length == 4 && digits.all { it.isDigit() }
                            if (!valid) showToastMessage(getString(R.string.feedback_order_invalid))
                            valid
                        } else if (upperCase.startsWith("#EUBS")) {
                            val digits = orderNumber.substring(5)
                            val valid = digits.length == 4 && digits.all { it.isDigit() }
                            if (!valid) showToastMessage(getString(R.string.feedback_order_invalid))
                            valid
                        } else {
                            showToastMessage(getString(R.string.feedback_order_invalid))
                            false
                        }
                    }

                    else -> true
                }
                // A store key with no rule reaches here as valid, so any non-empty number is
                // accepted for it.
                if (!isOrderNumberValid) {
                    stateHolder.orderNumberError.set(true)
                    return true
                }
                stateHolder.orderNumberError.set(false)
            } else {
                stateHolder.orderNumberError.set(false)
            }
            if (TextUtils.isEmpty(mBinding.etContent.text)) {
                showToastMessage(getString(R.string.feedback_content_empty))
                stateHolder.contentError.set(true)
                return true
            }
            stateHolder.contentError.set(false)
            // The email must be present and then match RegexUtils' email pattern. Passing that
            // last check ends validation with no error.
            if (TextUtils.isEmpty(mBinding.etEmail.text)) {
                showToastMessage(getString(R.string.feedback_email_empty))
                stateHolder.emailError.set(true)
                return true
            }
            if (RegexUtils.isEmail(mBinding.etEmail.text)) {
                stateHolder.emailError.set(false)
                return false
            }
            showToastMessage(getString(R.string.feedback_email_invalid))
            stateHolder.emailError.set(true)
            return true
        } else if (pageType == 1) {
            if (TextUtils.isEmpty(stateHolder.selectedIssueType.value?.key)) {
                showToastMessage(getString(R.string.feedback_select_issue_type))
                stateHolder.issueTypeError.set(true)
                return true
            }
            stateHolder.issueTypeError.set(false)
            if (TextUtils.isEmpty(mBinding.etContent.text)) {
                showToastMessage(getString(R.string.feedback_content_empty))
                stateHolder.contentError.set(true)
                return true
            }
            stateHolder.contentError.set(false)
            if (!mBinding.cbAgreement.isChecked) {
                showToastMessage(getString(R.string.feedback_agree_tip))
                return true
            }
            return false
        }
        // Any other page type has no checks and passes.
        return false
    }

    private fun uploadUserDonateVideo() {
        // Blocking dialog that can't be dismissed by the user while the donated video uploads
        // (the arguments' donate_video_* values, see UploadUserDonateVideo).
        val inflate = LayoutDonateLoadingBinding.inflate(layoutInflater)
        val dialog = CommonDialog.CustomViewBuilder(
            this@FeedBackFragment.requireContext(),
            inflate.root,
            lifecycle,
            true,
            R.style.DonateLoadingDialogStyle
        ).apply {
            cancelable = false
            canceledOnTouchOutside = false
        }.create()
        // The suspending overload runs in lifecycleScope, so the coroutine is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            uploadUserDonateVideo(dialog)
        }
    }

    /** The donated video's upload starts: the blocking dialog shows. */
    fun uploadUserDonateVideoStep1(dialog: CommonDialog) {
        dialog.show()
    }

    /** The donated video was submitted: the page turns to its success screen, as a sent feedback does. */
    fun uploadUserDonateVideoStep2() {
        stateHolder.submitSuccess.set(true)
        applyStatusBarStyle(R.color.transparent)
        mBinding.titleBar.setBackgroundResource(0)
        mBinding.clRoot.setBackgroundResource(R.mipmap.feedback_success_bg)
    }

    /** The donated video's upload ended, either way: the dialog goes. */
    fun uploadUserDonateVideoStep3(dialog: CommonDialog) {
        dialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        mBinding.titleBar.setLeftClickListener { popBackOrFinish() }
        mBinding.tvIssueTypeComment.clickWithTrigger {
            bottomDialogShow(6)
        }
        mBinding.tvDeviceComment.clickWithTrigger {
            bottomDialogShow(0)
        }
        mBinding.tvFeedbackComment.clickWithTrigger {
            bottomDialogShow(1)
        }
        mBinding.tvPlatformComment.clickWithTrigger {
            bottomDialogShow(2)
        }
        // Submit validates first. Page 1 goes to the donated-video upload. Page 0 shows a loading
        // dialog and sends every grid item's picked path as FileUploadParamBean with type 6 and a
        // wildcard MIME per grid. The multiMediaUploadLiveData observer continues the chain, and
        // the dialog is hidden only by a submit result or an upload error.
        mBinding.btnSubmit.clickWithTrigger {
            if (!hasInputError()) {
                val pageType = stateHolder.pageType.value
                if (pageType == 1) {
                    uploadUserDonateVideo()
                } else if (pageType == 0) {
                    showLoadingDialog(false)
                    val imageList = imageAdapter.selectList.map { FileUploadParamBean(6, it.path, "image/*") }
                    val videoList = videoAdapter.selectList.map { FileUploadParamBean(6, it.path, "video/*") }
                    settingViewModel.accountRequest.uploadMultiFeedbackMedias(ArrayList(imageList), ArrayList(videoList))
                }
            }
        }
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Keeps the cursor line visible as the text grows. Example: if the cursor line's
                // bottom is at 900 px and the scroll view shows 800 px, it scrolls to y = 100. The
                // scroll is posted so it runs after the layout has taken the new text.
                val selectionStart = mBinding.etContent.selectionStart
                val layout = mBinding.etContent.layout
                if (layout != null) {
                    val lineBottom = layout.getLineBottom(layout.getLineForOffset(selectionStart))
                    val visibleHeight = mBinding.scrollView.height - mBinding.scrollView.paddingBottom
                    // Keep the cursor line visible while typing
                    mBinding.scrollView.post {
                        if (lineBottom > visibleHeight) {
                            mBinding.scrollView.scrollTo(0, lineBottom - visibleHeight)
                        }
                    }
                }
                // A null editable shows "0/1000". Any non-null change clears the content error,
                // even when the text becomes empty.
                val length = editable?.length
                mBinding.tvContentCount.text = "${length ?: "0"}/1000"
                if (length != null) {
                    stateHolder.contentError.set(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The choice labels get their text from the state holder bindings. Once a label gets
        // non-empty text, its field's error flag clears, and the three watchers after this one do
        // the same for their fields.
        mBinding.tvDeviceComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    stateHolder.deviceError.set(false)
                }
            }
        })
        mBinding.tvIssueTypeComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    stateHolder.issueTypeError.set(false)
                }
            }
        })
        mBinding.tvFeedbackComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    stateHolder.feedbackTypeError.set(false)
                }
            }
        })
        mBinding.tvPlatformComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    stateHolder.storeError.set(false)
                }
            }
        })
        // The email error clears only once the text is a valid address. Invalid text leaves the
        // flag as it was until the next submit.
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && RegexUtils.isEmail(s)) {
                    stateHolder.emailError.set(false)
                }
            }
        })
        mBinding.successLayout.tvDone.clickWithTrigger {
            popBackOrFinish()
        }
        // Retry shows the spinner again and reruns initData, which restarts all three requests.
        mBinding.loading.setRetryClickListener {
            LoadingContainerView.showLoading(mBinding.loading)
            initData()
        }
        mBinding.tvAboutDonation.clickWithTrigger {
            navigateTo(false, "fragment_about_donation")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adds the top inset as padding so the title bar sits below the status bar, keeping the
        // other paddings.
        mBinding.root.applyEdge { view, insets ->
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
        }
        val arguments = arguments
        if (arguments != null) {
            // A missing feedback_type means 0. A value other than 0 or 1 leaves the layout's own
            // title but is still stored as pageType, so validation then passes with no checks.
            val type = arguments.getInt("feedback_type", 0)
            if (type == 0) {
                mBinding.titleBar.updateTitle(getString(R.string.feedback_title))
            } else if (type == 1) {
                mBinding.titleBar.updateTitle(getString(R.string.feedback_donate_title))
                mBinding.tvAboutDonation.text = getString(R.string.about_donation_link) + " >"
            }
            stateHolder.pageType.set(type)
        } else {
            mBinding.titleBar.updateTitle(getString(R.string.feedback_title))
            stateHolder.pageType.set(0)
        }
        LoadingContainerView.showLoading(mBinding.loading)
        ImageView(requireContext())
        // Prefills the email with the stored login id.
        mBinding.etEmail.setText(MMKVUtils.getString("login_id"))
        // Spacing for a grid: the first column has no left gap and the last column has no right
        // gap, while middle columns and all top and bottom edges get the spacing. Example with 3
        // columns: position 3 (column 0) gets left 0, and position 5 (column 2) gets right 0.
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childLayoutPosition = parent.getChildLayoutPosition(view)
                val manager = parent.layoutManager as GridLayoutManager
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.feedback_grid_spacing)
                val spanCount = manager.spanCount
                if (childLayoutPosition % spanCount == 0) {
                    outRect.left = 0
                    outRect.right = dimensionPixelSize
                    outRect.bottom = dimensionPixelSize
                    outRect.top = dimensionPixelSize
                } else if (childLayoutPosition % spanCount == spanCount - 1) {
                    outRect.left = dimensionPixelSize
                    outRect.right = 0
                    outRect.bottom = dimensionPixelSize
                    outRect.top = dimensionPixelSize
                } else {
                    outRect.left = dimensionPixelSize
                    outRect.right = dimensionPixelSize
                    outRect.bottom = dimensionPixelSize
                    outRect.top = dimensionPixelSize
                }
            }
        }
        // The same decoration serves both grids, and both use 3 columns.
        mBinding.rvImage.addItemDecoration(decoration)
        mBinding.rvVideo.addItemDecoration(decoration)
        val rvImage = mBinding.rvImage
        rvImage.grid(3)
        rvImage.adapter = imageAdapter
        val rvVideo = mBinding.rvVideo
        rvVideo.grid(3)
        rvVideo.adapter = videoAdapter
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observeData(settingViewModel.accountRequest.feedbackParamLiveData) { bean ->
            AppLog.log(Log.DEBUG, logTag(), "initLiveDataObserver: $bean")
            val countries = ArrayList<Any>()
            val stores = ArrayList<Any>()
            val feedbackTypes = ArrayList<Any>()
            val issueTypes = ArrayList<Any>()
            // Countries and stores arrive as plain strings, so a row's label, key and upload value
            // are the same text. Entries that are not strings are dropped.
            bean?.countries?.forEach {
                if (it is String) {
                    countries.add(BottomDialogBean(it))
                }
            }
            bean?.stores?.forEach {
                if (it is String) {
                    stores.add(BottomDialogBean(it))
                }
            }
            // Feedback types keep the server key as both key and upload value and show the server
            // value as the label.
            bean?.feedbackTypeList?.forEach {
                feedbackTypes.add(BottomDialogBean(it.value, key = it.key, uploadData = it.key))
            }
            // Issue types show the value and upload the server key. Their key defaults to the
            // label, which is what selection and validation compare.
            bean?.issueTypes?.forEach {
                issueTypes.add(BottomDialogBean(it.value, uploadData = it.key))
            }
            stateHolder.countries.set(countries)
            stateHolder.stores.set(stores)
            stateHolder.feedbackTypes.set(feedbackTypes)
            stateHolder.issueTypes.set(issueTypes)
            feedbackParamLoaded.set(true)
            if (categoryLoaded.get() && deviceListLoaded.get()) {
                mBinding.loading.showContent()
            }
            val arguments = arguments
            if (arguments != null) {
                // When feedback_value_type is 1, the device is preset to the others row, the type
                // to the one keyed "suggestions" and the store to the one keyed "others", both
                // matched without case. A missing match leaves that field unset. This runs on
                // every emission of the params.
                val valueType = arguments.getInt("feedback_value_type", 0)
                if (valueType == 1) {
                    stateHolder.selectedDevice.set(otherDeviceBean)
                    val suggestions = feedbackTypes.firstOrNull {
                        (it as BottomDialogBean).key.equals("suggestions", true)
                    } as BottomDialogBean?
                    if (suggestions != null) {
                        stateHolder.selectedFeedbackType.set(suggestions)
                    }
                    val otherStore = stores.firstOrNull {
                        (it as BottomDialogBean).key.equals("others", true)
                    } as BottomDialogBean?
                    if (otherStore != null) {
                        stateHolder.selectedStore.set(otherStore)
                    }
                }
            }
        }
        // A failure of either parameter request shows the default error view, whose retry reruns
        // initData.
        owner.observeData(settingViewModel.accountRequest.feedbackParamErrorLiveData) {
            LoadingContainerView.showErrorDefault(mBinding.loading)
        }
        owner.observeData(settingViewModel.accountRequest.categoriesParamLiveData) { bean ->
            stateHolder.otherDeviceNames.value?.clear()
            bean?.categoryList?.forEach { category ->
                for (product in category.productList) {
                    stateHolder.otherDeviceNames.value?.add(product.name)
                }
            }
            categoryLoaded.set(true)
            if (feedbackParamLoaded.get() && deviceListLoaded.get()) {
                mBinding.loading.showContent()
            }
        }
        owner.observeData(settingViewModel.accountRequest.categoriesParamErrorLiveData) {
            LoadingContainerView.showErrorDefault(mBinding.loading)
        }
        // The end of the submit chain: the loading dialog goes, and the page turns to the success
        // screen with a transparent status bar and the success background.
        owner.observeData(settingViewModel.accountRequest.feedbackSubmitLiveData) {
            hideLoadingDialog()
            stateHolder.submitSuccess.set(true)
            applyStatusBarStyle(R.color.transparent)
            mBinding.titleBar.setBackgroundResource(0)
            mBinding.clRoot.setBackgroundResource(R.mipmap.feedback_success_bg)
        }
        owner.observeData(settingViewModel.accountRequest.feedbackSubmitErrorLiveData) { message ->
            hideLoadingDialog()
            showToastMessage(message.toString())
        }
        // A single upload result is sorted by its URL: ".jpg" goes to the image list and anything
        // else to the video list.
        owner.observeData(settingViewModel.accountRequest.mediaUploadLiveData) { bean ->
            hideLoadingDialog()
            if (bean.url.endsWith(".jpg")) {
                stateHolder.imageUrls.value?.add(bean.url)
            } else {
                stateHolder.videoUrls.value?.add(bean.url)
            }
        }
        owner.observeData(settingViewModel.accountRequest.mediaUploadErrorLiveData) { message ->
            hideLoadingDialog()
            showToastMessage(message.toString())
        }
        // The second step of the submit chain. Both URL lists are replaced by the server's lists,
        // and the feedback is built from the current form. A missing device, store or type becomes
        // "", an empty order number becomes null, and a negative comment id becomes null. The
        // loading dialog stays up until the submit result arrives.
        owner.observeData(settingViewModel.accountRequest.multiMediaUploadLiveData) { bean ->
            stateHolder.imageUrls.value?.clear()
            val imageList = bean.imageList
            if (imageList != null) {
                AppLog.log(Log.DEBUG, logTag(), "imageList: $imageList")
                stateHolder.imageUrls.value?.addAll(imageList)
            }
            stateHolder.videoUrls.value?.clear()
            val videoList = bean.videoList
            if (videoList != null) {
                AppLog.log(Log.DEBUG, logTag(), "videoList: $videoList")
                stateHolder.videoUrls.value?.addAll(videoList)
            }
            val uploadData = stateHolder.selectedDevice.value?.uploadData ?: ""
            val content = mBinding.etContent.text.toString()
            val email = mBinding.etEmail.text.toString()
            val imageUrls = stateHolder.imageUrls.value ?: ArrayList()
            val videoUrls = stateHolder.videoUrls.value ?: ArrayList()
            val store = stateHolder.selectedStore.value?.key ?: ""
            val feedbackType = stateHolder.selectedFeedbackType.value?.key ?: ""
            val orderNumber = mBinding.etOrderNumContent.text.toString().ifEmpty { null }
            val commentId = if (feedbackCommentId >= 0L) feedbackCommentId else null
            val feedbackUpParamBean = FeedbackUpParamBean(
                content,
                "",
                email,
                uploadData,
                imageUrls,
                videoUrls,
                store,
                feedbackType,
                orderNumber,
                commentId
            )
            settingViewModel.accountRequest.submitFeedbackUpParam(feedbackUpParamBean)
        }
        owner.observeData(settingViewModel.accountRequest.multiMediaUploadErrorLiveData) { message ->
            hideLoadingDialog()
            showToastMessage(message.toString())
        }
        // Home devices replace the holder's list, which the device sheet reads when it opens.
        owner.observeData(settingViewModel.homeDevices) { list ->
            stateHolder.deviceList.clear()
            stateHolder.deviceList.addAll(list)
            deviceListLoaded.set(true)
            if (categoryLoaded.get() && feedbackParamLoaded.get()) {
                mBinding.loading.showContent()
            }
        }
        // A device-list error still counts as loaded, so the form can open without home devices.
        // The message is shown as a toast.
        owner.observeData(settingViewModel.errorMessage) { message ->
            deviceListLoaded.set(true)
            if (categoryLoaded.get() && feedbackParamLoaded.get()) {
                mBinding.loading.showContent()
            }
            showToastMessage(message)
        }
    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

    /**
     * One row of any sheet. key and uploadData default to the label. isTypeData marks a section
     * header that ignores taps. isSelected is flipped by the sheet click handlers and read by the
     * confirm buttons. Because this is a data class, equals also compares isSelected.
     */
    data class BottomDialogBean(
        val name: String,
        val isTypeData: Boolean = false,
        val key: String = name,
        val uploadData: String = name,
        var isSelected: Boolean = false
    )

    /**
     * A pair of URL lists, either of which may be null.
     */
    data class UploadFiles(
        val imageList: List<String>?,
        val videoList: List<String>?
    )

    /**
     * The list-sheet version of pairData. For types 4 and 5 a tap dismisses the sheet first and
     * then starts the camera (after the permission request) or the system picker. For other types
     * the tapped row becomes the only marked one: the loop runs on the IO dispatcher, and the flag
     * and redraw happen back on the main thread. Confirm dismisses first and takes the last
     * selected bean; with none selected it stops there.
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
                            sheetDialog?.dismiss()
                            if (modelPosition == 0) {
                                startCameraImageAction()
                            } else {
                                imagePickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            }
                        }
                        // 5: record or pick a video
                        5 -> {
                            sheetDialog?.dismiss()
                            if (modelPosition == 0) {
                                startCameraVideoAction()
                            } else {
                                videoPickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                            }
                        }
                        else -> {
                            val holder = this
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    this@setup.models?.forEachIndexed { index, model ->
                                        if (model is BottomDialogBean) {
                                            model.isSelected = index == holder.modelPosition
                                        }
                                    }
                                }
                                stateHolder.sheetItemSelected.set(true)
                                this@setup.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        bottomBinding.tvDialogConfirm.clickWithTrigger {
            sheetDialog?.dismiss()
            val typeBean = sheetAdapter?.models?.lastOrNull { model -> model is BottomDialogBean && model.isSelected } as BottomDialogBean?
                ?: return@clickWithTrigger
            when (type) {
                0 -> {
                    stateHolder.selectedDevice.set(typeBean)
                }
                1 -> {
                    stateHolder.selectedFeedbackType.set(typeBean)
                }
                // Picking a store clears the order number and its error, then sets length limit,
                // input type, allowed characters and an example hint for that key. The
                // 19-character dashed hint "123-1234567-1234567" matches the 3-7-7 check, and the
                // 9-character limit fits "#EUBS1234". A key of "Other" hides the field and
                // returns. Unknown keys leave flag false, which hides it too.
                2 -> {
                    stateHolder.selectedStore.set(typeBean)
                    val key = typeBean.key
                    mBinding.etOrderNumContent.setText("")
                    stateHolder.orderNumberError.set(false)
                    val sb =StringBuilder()
                    val flag = when(key){
                        "Valvodex.com"->{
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
                            mBinding.etOrderNumContent.setFilters(arrayOf(InputFilter.LengthFilter(19),
                                DigitsKeyListener.getInstance("0123456789-")))
                            val examplePrefix = getString(R.string.baseui_commem_example)
                            sb.append("($examplePrefix) ").append("123-1234567-1234567")
                            true
                        }
                        "Tiktok"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(18))
                            sb.append(getString(R.string.feedback_order_hint_digits, 18))
                            true
                        }
                        "Lazada"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(15))
                            sb.append(getString(R.string.feedback_order_hint_digits, 15))
                            true
                        }
                        "Aliexpress"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_NUMBER)
                            mBinding.etOrderNumContent.filters = arrayOf(InputFilter.LengthFilter(16))
                            sb.append(getString(R.string.feedback_order_hint_digits, 16))
                            true
                        }
                        "Shopee"->{
                            mBinding.etOrderNumContent.setInputType(InputType.TYPE_CLASS_TEXT)

                            mBinding.etOrderNumContent.setFilters(arrayOf(InputFilter.LengthFilter(14),
                                DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")))
                            sb.append(getString(R.string.feedback_order_hint_alnum, 14))
                            true
                        }
                        "Other"->{
                            mBinding.tvOrderNum.visibility = View.GONE
                            mBinding.etOrderNumContent.visibility = View.GONE
                            return@clickWithTrigger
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
                    stateHolder.selectedIssueType.set(typeBean)
                }
            }
        }
    }

    /**
     * After the permission request, this captures one image, which the compress and sandbox
     * engines process, and appends it to the image grid. The counter is written directly as
     * "count/6" instead of through the adapter callback.
     */
    private fun startCameraImageAction() {
        requestCameraPermission(getString(R.string.camera_permission_title), getString(R.string.camera_permission_desc)) {
            PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(
                    ImageFileCompressEngine()
                )
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        logSelectedMedia(result)
                        imageAdapter.selectList.addAll(result)
                        imageAdapter.notifyDataSetChanged()
                        mBinding.tvImageCount.text = "${imageAdapter.selectList.size}/6"
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    private fun startCameraVideoAction() {
        // The recorded video is compressed and added to the video list (StartCameraVideoAction).
        requestCameraPermission(getString(R.string.camera_permission_title), getString(R.string.camera_permission_desc)) {
            StartCameraVideoAction(this)(true)
        }
    }

    /**
     * Logs each item's path and size. A null item prints "null" for both.
     */
    fun logSelectedMedia(result: List<LocalMedia?>) {
        result.forEach { media ->
            Log.d("FeedBackFragment", "feed = " + media?.path + "," + media?.size)
        }
    }
}
