/*
 * Runs a Wi‑Fi signal test screen for the shared current device, showing a live video preview, a
 * transfer speed readout and a signal-level headline with a description. onCreate resets the view
 * model's connection and starts a new ConnectStateController. onResume posts a deferred
 * WifiSignalTestRunnable, and onPause cancels it and marks the page not alive. Observers push
 * signal values into WifiSignalView, whose level callback picks the texts. A wake-up result posts
 * another runnable, but only while the page is alive. onDestroy stops the connection, the speed
 * helper and the polling that initData created.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentWifiSignalTestBinding
import com.valvodex.devices.helper.CameraTransferSpeedHelper
import com.valvodex.devices.viewmodel.LiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.WifiSignalPolling
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.WifiSignalView
import com.valvodex.router.annotation.Route
import com.jalvivia.xm_audio.bean.AudioType

/**
 * @Description    Wifi信号检测界面
 */

@Route
class WifiSignalTestFragment :
    BaseFragment<FragmentWifiSignalTestBinding>(){
    /**
     * Scoped to this fragment, so connection, player, speed helper and polling state held here
     * live only as long as the screen.
     */
    val liveViewModel :LiveViewModel by viewModels()
    /**
     * Keeps the pending runnable posted in onResume so onPause can remove that exact instance from
     * contentLayout.
     */
    private var signalTestRunnable: Runnable? = null

    companion object{
        const val DEFAULT_ZERO=0
    }

    override fun onViewReady() {
        // The finish button shows only when arguments hold "jump_for_guide" as true; missing
        // arguments or a false value hide it.
        mBinding.tvFinish.visibility = if (arguments?.getBoolean("jump_for_guide") == true)
            View.VISIBLE else View.GONE
        // The shared current device is set first and then initialised, so later observers see the
        // same device.
        liveViewModel.setCurrentDevice(xmShareViewModel.currentDevice)
        liveViewModel.initDevice(xmShareViewModel.currentDevice)
    }
    /**
     * Configures audio and video output for the preview and starts playback muted; all calls go
     * through the nullable movieViewController, so nothing happens if it is absent.
     */
    fun setupAudioAndPlayer() {
        val deviceConfig = liveViewModel.deviceConfig
        // A missing config or codec counts as false, so "AAC" must appear in audioCodec to choose
        // AAC. For example, "AAC-LC" picks AAC, while null or "PCMA" picks G711.
        val setupAudio = deviceConfig?.codec?.audioCodec?.contains("AAC") ?: false
        val audioType = if (setupAudio) {
            AudioType.AAC
        } else {
            AudioType.G711
        }
        // The sample rate falls back to 16000 when the config, codec or rate is null.
        liveViewModel.movieViewController?.initAudioRecordAndTrack(
            audioType,
            liveViewModel.deviceConfig?.codec?.sampleRate ?: 16000
        )

        // 双目设备 单目设备
        if (liveViewModel.isDualLiveData.value) {
            // Dual devices render into both texture views; single devices use only the first one.
            liveViewModel.movieViewController?.setTextureView(
                mBinding.firstTextureView,
                mBinding.secondTextureView,
                liveViewModel.deviceConfig?.codec?.videoCodec,
                false
            )
        } else {
            liveViewModel.movieViewController?.setTextureView(
                mBinding.firstTextureView,
                liveViewModel.deviceConfig?.codec?.videoCodec,
                false
            )
        }

        // 播放
        liveViewModel.movieViewController?.let {
            // play() is called only when the controller is not already playing, so a repeated
            // setup does not restart the stream.
            if (!it.isPlay) {
                liveViewModel.movieViewController?.play()
            }
        }
        // Ends muted whatever the previous state, since this screen only previews.
        liveViewModel.switchMute(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on from creation. onPause clears this flag, and onResume and the
        // wake-up observer set it again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Any earlier connection is released before the new controller is created and started, so
        // one controller is active.
        liveViewModel.releaseConnection()
        liveViewModel.connectStateController= ConnectStateController()

        liveViewModel.connectStateController?.start()
    }

    override fun onDestroy() {
        liveViewModel.releaseConnection()
        // Stops the speed helper from initData, then the polling, after releasing the connection.
        if (liveViewModel.transferSpeedHelper != null) {
            liveViewModel.transferSpeedHelper?.onStop()
        }
        liveViewModel.wifiSignalPolling?.stopPolling()

        super.onDestroy()
    }

    override fun onPause() {
        liveViewModel.isPageAlive = false
        // Removing the pending runnable keeps a quick pause from connecting after the page has
        // left. The wake-up runnable is posted on the loading view, so this call does not cancel
        // it.
        mBinding.contentLayout.removeCallbacks(signalTestRunnable)
        signalTestRunnable = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()

        // Recording and talk are stopped after super.onPause, once the page is already marked not
        // alive.
        liveViewModel.stopRecordingAndTalk()
    }

    override fun onResume() {
        super.onResume()
        liveViewModel.isPageAlive = true

        // Connecting, player setup and the wake-up are deferred by 300 ms on the content layout's
        // queue, so they run after resume has finished; a wake-up result connects again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The argument 2 is passed through as is; the wake-up path passes 0.
        val runnable = WifiSignalTestRunnable(this, 2)
        signalTestRunnable = runnable
        mBinding.contentLayout.postDelayed(runnable,300)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWifiSignalTestBinding {
        return FragmentWifiSignalTestBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener {
            findNavController().navigateUp()
        }
        // Maps levels to texts: 2 excellent, 1 good, 0 weak, -1 none. Any other level leaves the
        // texts unchanged.
        mBinding.wifiSignalView.setLevelCallback(object : WifiSignalView.WifiSignalLevelCallback {
            override fun onLevelChanged(level: Int) {
                when(level){
                    2 ->{
                        mBinding.titleText.text = getString(R.string.wifi_signal_excellent)
                        // Check if device is integrated (camera and station)
                        if ((liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusCategory ==
                            DeviceCategory.CAMERA_WITH_STATION.value){
                           mBinding.signalText.text = getString(R.string.wifi_signal_excellent_desc_station)
                        }else {
                       mBinding.signalText.text = getString(R.string.wifi_signal_excellent_desc)}
                    }
                    1 ->{
                        mBinding.titleText.text = getString(R.string.wifi_signal_good)
                        if ((liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusCategory ==
                            DeviceCategory.CAMERA_WITH_STATION.value){
                           mBinding.signalText.text = getString(R.string.wifi_signal_good_desc_station)
                        }else {
                       mBinding.signalText.text = getString(R.string.wifi_signal_good_desc)}
                    }

                    0 ->{
                        mBinding.titleText.text = getString(R.string.wifi_signal_weak)
                        if ((liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusCategory ==
                            DeviceCategory.CAMERA_WITH_STATION.value){
                           mBinding.signalText.text = getString(R.string.wifi_signal_weak_desc_station)
                        }else {
                       mBinding.signalText.text = getString(R.string.wifi_signal_weak_desc)}
                    }

                    -1 ->{
                        mBinding.titleText.text = getString(R.string.wifi_signal_none)
                        mBinding.signalText.text = getString(R.string.wifi_signal_none_desc)
                    }
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        liveViewModel.transferSpeedHelper = CameraTransferSpeedHelper()
        // Each speed value becomes the status text, e.g. 120 shows "120KB/s".
        liveViewModel.transferSpeedHelper?.startProcessing {
            mBinding.statusText.text = TextUtils.concat(it.toString(),"KB/s")
        }
        // Polling is only built here; onDestroy stops it.
        liveViewModel.wifiSignalPolling = WifiSignalPolling(liveViewModel)

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        observe(owner,liveViewModel.currentDeviceLiveData.liveData){
            liveViewModel.updateDeviceExpands(it)
        }

        observe(owner,liveViewModel.loadingLiveData.liveData){
            mBinding.loading.isVisible = it
        }
        observe(owner,xmShareViewModel.deviceLive){
            liveViewModel.updateDeviceInfoLive(it)
        }

        // Two sources set the same signalStrength, the real-time refresh and the dedicated signal
        // stream; whichever emits last wins.
        observe(owner,liveViewModel.realTimeFreshLiveData.liveData){
            mBinding.wifiSignalView.signalStrength = it.wifi_signal
        }

        observe(owner,liveViewModel.wifiSignalLiveData.liveData){
            Log.i("zzz", "mWifiSignalLiveData: $it")
            mBinding.wifiSignalView.signalStrength = it
        }
       // Finishing refreshes home, navigates to "fragment_home" and posts a back event to
       // HomeFragment.
       mBinding.tvFinish.clickWithTrigger() {
           sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
           canNavigate("fragment_home")
           sharedViewModel.postEvent(FragmentBackEvent(0, 2, "HomeFragment"))
        }

        observe(owner,liveViewModel.deviceInfoLiveData.liveData){
            Log.i(logTag(),"setPowerState: ${it.camera_on}")
            // Power is on only when camera_on equals 1; null or any other value means off.
            liveViewModel.setPowerState(it.camera_on != null && it.camera_on == 1)
        }

        observe(owner,sharedViewModel.xmMqttResult.wakeUpResult){
            // A wake-up result that arrives while paused is ignored, so no connection starts for a
            // hidden page.
            if (liveViewModel.isPageAlive){
                AppLog.log(Log.DEBUG, logTag(), "p2p: 唤醒成功，开始初始化p2p模块")
                mBinding.loading.postDelayed(WifiSignalTestRunnable(this, 0),300)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

}
