/*
 * Walks the user through four pages of adding a station, held in a ViewFlipper, and then opens the
 * add-station screen. Each page's next button writes a step number into the view model. The step
 * observer moves the flipper to the matching page. On the last page, a coroutine counts down on
 * the next button's label. Back presses step back one page, or leave the screen from the first
 * page.
 */
package com.valvodex.devices.fragment.adddev

import android.content.ContentValues.TAG
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddStationGuideBinding
import com.valvodex.devices.viewmodel.AddStationViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.router.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route
class AddStationGuideFragment : BaseFragment<FragmentAddStationGuideBinding>() {

    val viewModel by viewModels<AddStationViewModel>()
    /**
     * Created when step 3 is first observed, so each use checks isInitialized first.
     */
    private lateinit var countDownJob: Job
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds left on the last page's countdown; only the countdown coroutine decrements it.
     */
    var countDownSeconds = 5
    private var homeId = ""

    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Returns true in both branches. From the first page the screen is closed; from any later page
     * the flipper shows the previous one.
     */
    override fun onBackPressed(): Boolean {
        binding.viewFlipper.apply {
            if (displayedChild == 0){
                popBackOrFinish()
            }else{
                showPrevious()
            }

        }
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddStationGuideBinding {
        return FragmentAddStationGuideBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Falls back to an empty id when the argument is missing, so the value forwarded later is
        // never null.
        homeId = arguments?.getString("home_id") ?: ""
    }


    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
        // The steps are offsets from DEFAULT_STEP, so page n's button requests step n, which is
        // the index of the next page.
        binding.guide1Layout.nextButton.clickWithTrigger{
            viewModel.setStep(DEFAULT_STEP + 1)
        }
        binding.guide2Layout.nextButton.clickWithTrigger{
            viewModel.setStep(DEFAULT_STEP + 2)
        }
        binding.guide3Layout.nextButton.clickWithTrigger{
            viewModel.setStep(DEFAULT_STEP + 3)
        }
        // The third page's title opens the help page for the red LED. The toolbar's right text
        // opens the help page for the wired network adapter instead.
        binding.guide3Layout.titleText.clickWithTrigger{
            jumpWithBundle(path = "fragment_add_dev_help",
                bundle = Bundle().apply {
                    putString("HELP_URL", UrlManager.instance.getDocUrl(H5UrlConstant.DocPathType.HELP_LED_RED))
                })
        }
        binding.guide4Layout.nextButton.clickWithTrigger{
            jumpWithBundle(path = "fragment_add_station", bundle = Bundle().apply {
                // Forwards the incoming "data" parcelable and the home id unchanged to the
                // add-station screen.
                putParcelable("data", arguments?.getParcelable("data"))
                putString("home_id", homeId)
            })
        }

        binding.toolBar.setLeftClickListener(View.OnClickListener {
            popBackOrFinish()
        })
        binding.toolBar.setRightTextClickListener {
            jumpWithBundle(
                "fragment_add_dev_help",
                bundleOf(
                    "HELP_URL" to UrlManager.instance.getDocUrl(H5UrlConstant.DocPathType.HELP_WIRED_NET_ADAPTER)
                )
            )
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Steps other than 1 to 3 are ignored.
        owner.observe(viewModel.stepLiveData.liveData) {
            when (it) {
                DEFAULT_STEP + 1 -> {
                    binding.viewFlipper.showNext()
                    // displayedChild is set after showNext, so the page always matches the step,
                    // whatever page was showing before.
                    binding.viewFlipper.displayedChild = 1
                    AppLog.d(TAG,"initLiveDataObserver: STEP_STATION_GUIDE2")
                }

                DEFAULT_STEP + 2 -> {
                    binding.viewFlipper.showNext()
                    binding.viewFlipper.displayedChild = 2
                    AppLog.d(TAG,"initLiveDataObserver: STEP_STATION_GUIDE3")
                }

                DEFAULT_STEP + 3 -> {
                    binding.viewFlipper.showNext()
                    binding.viewFlipper.displayedChild = 3
                    if (::countDownJob.isInitialized) {
                        // Stops any earlier countdown so two loops never update the same button.
                        countDownJob.cancel()
                    }
                    // Example with 5 seconds: the label shows 5s, 4s, 3s, 2s and 1s one second
                    // apart. After the fifth decrement the loop ends at 0. The label then shows 0s
                    // and stopAnv is called on the button.
                    countDownJob = CoroutineScope(Dispatchers.Main).launch {
                        while (countDownSeconds > 0) {
                            handler.post {
                                binding.guide4Layout.nextButton.updateButtonText(
                                    activity,
                                    getString(R.string.next) + " " + countDownSeconds + "s"
                                ) // 更新按钮文字
                            }
                            delay(1000)
                            countDownSeconds--
                        }
                        // If the job is cancelled while it waits in delay, the final label update
                        // and stopAnv are skipped.
                        if (isActive) {
                            handler.post {
                                binding.guide4Layout.nextButton.updateButtonText(
                                    activity,
                                    getString(R.string.next) + " " + countDownSeconds + "s"
                                )
                                binding.guide4Layout.nextButton.stopAnv()
                            }
                        }
                    }
                    AppLog.d(TAG,"initLiveDataObserver: STEP_STATION_GUIDE4")
                }

                else -> {}
            }
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown runs in its own scope, not tied to the fragment's lifecycle, so it is
        // cancelled here.
        if (::countDownJob.isInitialized){
            countDownJob.cancel()
        }
    }
}
