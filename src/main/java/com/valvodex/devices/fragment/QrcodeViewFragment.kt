/*
 * Shows a QR code built from the "qrcode_data" argument, with the toolbar titled from the "title"
 * argument. The image is drawn off the main thread and handed to Glide. The shared-element enter
 * transition is held back until Glide reports success or failure, so the animation runs against
 * the finished image. While the fragment is started and not hidden, screen brightness is raised to
 * 255 and the earlier level is put back in onStop. Tapping the toolbar's left button or the middle
 * area leaves the screen.
 */
package com.valvodex.devices.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentQrcodeViewBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.QRCodeUtil
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class QrcodeViewFragment : BaseFragment<FragmentQrcodeViewBinding>() {
    
    companion object{
        const val DEFAULT_VALUE = 0
    }
    
    /**
     * Holds the brightness read in onStart so onStop can restore it; 124 is only what it holds
     * before the first read.
     */
    private var savedStatusBarColor: Int = 124

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()
        val sharedElementTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.shared_element_transform)
        // Sets a 200 ms duration on the inflated transition, which becomes this fragment's
        // shared-element enter transition.
        sharedElementTransition.duration = 200L
        sharedElementEnterTransition = sharedElementTransition
    }

    // Full screen brightness while visible; the previous value is restored in onStop
    override fun onStart() {
        super.onStart()
        // The same isHidden check appears here and in onStop, so a fragment that is hidden on both
        // calls neither reads nor changes brightness.
        if (!isHidden) {
            val activity = requireActivity()
            val context: Context = requireContext()
            savedStatusBarColor = AppUtils.getScreenBrightness(context)
            AppUtils.setScreenBrightness(activity, 255)
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden) {
            val activity = requireActivity()
            AppUtils.setScreenBrightness(activity, savedStatusBarColor)
        }
    }

    override fun processLogic() {
        val data = arguments
        // With no "qrcode_data" string the transition is never postponed and nothing is loaded
        // into ivBg.
        data?.getString("qrcode_data")?.also { qrCodeData ->
            postponeEnterTransition()
            
            // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
            // before the bitmap is ready.
            viewLifecycleOwner.lifecycleScope.launch {
                // Building the QR bitmap runs on the Default dispatcher; the Glide call after it
                // resumes on the scope's main dispatcher.
                val bitmap = withContext(Dispatchers.Default){
                    QRCodeUtil.createQrCode(2, qrCodeData)
                }
                Glide.with(binding.ivBg)
                    .asDrawable()
                    .load(bitmap)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on to set the drawable on ivBg.
                            startPostponedEnterTransition()
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Starting the transition on failure too keeps the entry animation
                            // from staying postponed when the load fails.
                            startPostponedEnterTransition()
                            return false
                        }
                    })
                    .into(binding.ivBg)
            }
            
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQrcodeViewBinding {
        // Passing false leaves it to the fragment machinery to attach the inflated view to the
        // container.
        return FragmentQrcodeViewBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // Both the toolbar's left button and the middle area call popBackOrFinish.
        binding.waUiQrcodeToolbar.setLeftClickListener { popBackOrFinish() }
        binding.clMiddle.clickWithTimer {
            popBackOrFinish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val data = arguments
        // A missing "title" argument leaves the toolbar title as it was.
        data?.getString("title")?.also {
            binding.waUiQrcodeToolbar.updateTitle(it)
        }
    }


    /**
     * This screen has no view model or view observers to register.
     */
    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
    }

}
