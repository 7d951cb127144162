/*
 * Shows a live camera preview alongside the device's Wi-Fi signal level and video bitrate.
 * initView wires the toolbar, the retry button, the finish button, and a callback that turns the
 * signal view's level into title and description text. initViewObservers feeds the signal view
 * from qualityLiveData, polls the signal once a minute, formats the bitrate, and maps the P2P
 * connection and live states onto the loading container. Both state collectors read the same view
 * model fields, sessionStatus and connectState, to choose between the session-retry error, the
 * default error and the loading view.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.os.Bundle
import com.valvodex.modular.widget.LoadingContainerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentTuyaWifiSignalTestBinding
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.WifiSignalView
import com.valvodex.router.annotation.Route
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route
class TuyaWifiSignalTestFragment : BaseTuyaLiveFragment<FragmentTuyaWifiSignalTestBinding>() {

    override fun onViewReady() {
        // The finish button shows only when the "jump_for_guide" argument is true; missing
        // arguments or a missing key leave it hidden.
        binding.tvFinish.visibility =
            if (arguments?.getBoolean("jump_for_guide") == true) View.VISIBLE else View.GONE
    }

    override fun getCameraView(): ThingCameraView? = binding.cameraVideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set right after super.onCreate, before any of the view setup below runs.
        viewModel.cameraStatus.visible = true
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        binding.toolbar.setLeftClickListener(View.OnClickListener {
            popBackOrFinish()
        })
        binding.wifiSignalView.setLevelCallback(object : WifiSignalView.WifiSignalLevelCallback {
            override fun onLevelChanged(level: Int) {
                // Levels outside -1 to 2 match no branch and leave the previous text in place.
                when (level) {
                    -1 -> {
                        binding.tvWifiSignal.text = getString(R.string.wifi_signal_none)
                        binding.textView1.text = getString(R.string.wifi_signal_none_desc)
                    }

                    0 -> {
                        binding.tvWifiSignal.text = getString(R.string.wifi_signal_weak)
                        binding.textView1.text = getString(R.string.wifi_signal_weak_desc)
                    }

                    1 -> {
                        binding.tvWifiSignal.text = getString(R.string.wifi_signal_good)
                        binding.textView1.text = getString(R.string.wifi_signal_good_desc)
                    }

                    2 -> {
                        binding.tvWifiSignal.text = getString(R.string.wifi_signal_excellent)
                        binding.textView1.text = getString(R.string.wifi_signal_excellent_desc)
                    }
                }
            }
        })
        binding.loading.setRetryClickListener(View.OnClickListener {
            // A retry reconnects only when both the camera view and its created view are non-null;
            // otherwise the tap does nothing.
            getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
        })
        // The finish action refreshes home first, then navigates, then posts the back event in
        // that order.
        binding.tvFinish.clickWithTimer {
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
            canNavigate("fragment_home")
            sharedViewModel.postEvent(FragmentBackEvent(0, 4, "HomeFragment"))
        }
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.observe(viewModel.qualityLiveData) {
            binding.wifiSignalView.signalStrength = it
        }
        // Poll the Wi-Fi signal once a minute while the scope is active
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The loop stops when lifecycleScope is cancelled, which ends polling once the
            // lifecycle is destroyed.
            while (isActive) {
                viewModel.requestWifiSignal()
                delay(60000)
            }
        }
        lifecycleOwner.observe(viewModel.videoBitRateLiveData) {
            val threshold = 10000.0
            // Values at or above 10000 are divided by 1024 and labelled MB/S: 20480 gives "20.00
            // MB/S", while 5000 stays "5000.00 KB/S".
            val unit = if (it >= threshold) "MB/S" else "KB/S"
            val num = if (it >= threshold) {
                it / 1024.0
            } else {
                it
            }
            val value = String.format(Locale.ENGLISH, "%.2f", num)
            binding.textView2.text = value + " " + unit
        }

        //设备及相机是否在线
        lifecycleOwner.lifecycleScope.launch {
            viewModel.p2pConnectState.state.collect {
                when (it) {
                    -2 -> {
                        // Session statuses -104 and -23 get the session-retry message, passing
                        // false to showError; every other status gets the default error.
                        if (viewModel.sessionStatus == -104 || viewModel.sessionStatus == -23) {
                            binding.loading.showError(getString(R.string.session_error_retry), false)
                        } else {
                            LoadingContainerView.showErrorDefault(binding.loading)
                        }
                    }

                    -1 -> {
                        LoadingContainerView.showLoading(binding.loading)
                    }

                    0 -> {
                        // The preview starts only while the fragment is visible, so a hidden
                        // fragment does not begin streaming.
                        if (!isHidden) {
                            viewModel.startPreview()
                        }
                    }

                    1 -> {
                        binding.loading.showContent()
                    }

                    // States not listed here, such as 2, change nothing on screen.
                    3, 4 -> {
                        LoadingContainerView.showLoading(binding.loading)
                    }

                }
            }
        }
        //直播状态
        lifecycleOwner.lifecycleScope.launch {
            viewModel.liveController.state.collect {
                when (it) {
                    0 -> {
                        // Live state 0 starts the view model's scheduled job and reveals the
                        // preview.
                        viewModel.startScheduleJob()
                        binding.loading.showContent()
                    }

                    else -> {
                        // A non-zero live state counts as an error only when connectState is 1 or
                        // -2; for any other connection state it keeps showing loading.
                        if (viewModel.connectState == 1 || viewModel.connectState == -2) {
                            if (viewModel.sessionStatus == -104 || viewModel.sessionStatus == -23) {
                                binding.loading.showError(getString(R.string.session_error_retry), false)
                            } else {
                                LoadingContainerView.showErrorDefault(binding.loading)
                            }
                        } else {
                            LoadingContainerView.showLoading(binding.loading)
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty because every observer is registered in initViewObservers.
     */
    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTuyaWifiSignalTestBinding =
        FragmentTuyaWifiSignalTestBinding.inflate(inflater, parent, false)
}
