/*
 * Scans a station QR code, checks the decoded text with a server lookup, and returns the device
 * details to an earlier navigation entry. initData installs the scan delegate, starts scanning and
 * makes the activity full screen with transparent bars. When a code is decoded, scanning stops and
 * the lookup runs under a loading indicator. If it succeeds, a Bundle with sn, product and
 * wifi_mac goes into the saved state of the nearest earlier non-graph back stack entry, and the
 * screen then goes back; otherwise a dialog that cannot be cancelled offers retry or help.
 * Scanning follows visibility through onHiddenChanged, and flashOn tracks the light so that
 * stopScan can switch it off.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.logD
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddStationScanCodeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.router.core.navigation.findNavControllerSafe
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.BarParams
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.atomic.AtomicBoolean

@Route
class ScanStationQrcodeFragment : BaseFragment<FragmentAddStationScanCodeBinding>() {
    /**
     * Only the lightIcon click handler changes this flag, so other code switches the light off by
     * performing that click, which keeps the flag and the light in step.
     */
    val flashOn = AtomicBoolean(false)
    val xmRequest = lazy { XmDevRequestRenovation() }

    /**
     * Returning true marks the back event as handled after the camera is released.
     */
    override fun onBackPressed(): Boolean {
        stopScan()
        popBackOrFinish()
        return true
    }

    // Opens the camera, starts decoding preview frames and shows the scan box.
    fun startScan() {
        val view = binding.scanView
        view.i(view.g)
        val scanView = binding.scanView
        scanView.e = true
        scanView.i(scanView.g)
        if (scanView.e && scanView.b.c()) {
            try {
                scanView.a.setOneShotPreviewCallback(scanView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        scanView.c?.visibility = View.VISIBLE
    }

    // Turns the flashlight off, stops decoding and releases the camera.
    fun stopScan() {
        // Performing the click runs the toggle handler, which sets the flag to false and takes its
        // off branch; without it the flag would stay true after the camera is released.
        if (flashOn.get()) {
            binding.lightIcon.performClick()
        }
        binding.scanView.j()
        val view = binding.scanView
        // Teardown runs inside try so that an exception still lets back navigation continue. The
        // field is set to null after release, so a second call skips that block, as happens when
        // onScanQRCodeSuccess stops scanning and onBackPressed later calls stopScan again.
        try {
            view.j()
            view.c?.visibility = View.GONE
            if (view.a != null) {
                view.b.f()
                view.b.setCamera(null)
                view.a.release()
                view.a = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops scanning while another fragment hides this one and restarts it when this fragment is
     * shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopScan()
        } else {
            startScan()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAddStationScanCodeBinding {
        return FragmentAddStationScanCodeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.backImage.clickWithTimer {
            stopScan()
            popBackOrFinish()
        }
        binding.cancelText.clickWithTimer {
            canNavigate("fragment_home")
        }
        binding.lightIcon.clickWithTimer {
            // The new state comes from the current flag and is stored before the scan view call,
            // so a tap while on stores false and takes the else branch.
            val on = !flashOn.get()
            flashOn.set(on)
            if (on) {
                binding.scanView.f()
            } else {
                binding.scanView.a()
            }
        }
        binding.helpText.clickWithTimer {
            openDocument(H5UrlConstant.DocPathType.HELP_STATION_SCAN_CODE)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initData(bundle: Bundle?) {
        // Falls back to 0 when there are no arguments or no requestId key; the value is echoed in
        // ResultData so the receiver can match the result to its request.
        val requestId = arguments?.getInt("requestId") ?: 0
        binding.scanView.setDelegate(object : QRCodeView.Delegate {
            override fun b() {
                onBackPressed()
            }

            override fun onScanQRCodeSuccess(result: String?) {
                "scan result:$result".logD(this@ScanStationQrcodeFragment.logTag())
                stopScan()
                launchWithLoading {
                    val res = XmDevRequestRenovation.checkDeviceInfoBySn(result)
                    // A success response with null data counts as a failure and shows the dialog.
                    if (res.success && res.data != null) {
                        setResultToFindSrcNavController(
                            BaseFragment.ResultData(
                                requestId,
                                Bundle().apply {
                                    // A null field in res.data is stored as a null string under
                                    // its key.
                                    putString(
                                        "sn", res.data?.sn
                                    )
                                    putString("product", res.data?.product)
                                    putString(
                                        "wifi_mac",
                                        res.data?.wifi_mac
                                    )
                                },
                                2
                            )
                        )
                        onBackPressed()
                    } else {
                        // The listener gets 0 for the retry button and 1 for the help button, and
                        // the dialog cannot be dismissed without choosing one of them.
                        CommonDialog.Builder(requireContext(), lifecycle)
                            .setTitle(getString(R.string.add_station_code_not_support_title))
                            .setMessage(getString(R.string.add_station_code_not_support_msg))
                            .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                            .setNegativeButton(
                                getString(com.calverex.sdk.log.R.string.retry),
                                ScanQrcodeDialogListener(this@ScanStationQrcodeFragment, 0)
                            )
                            .setWhiteStyle()
                            .setPositiveButton(getString(R.string.goto_relative_qes),
                                listener = ScanQrcodeDialogListener(this@ScanStationQrcodeFragment, 1))
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                }
            }

            override fun a() {
            }
        })
        // Scanning starts only after the delegate is set, so the first decoded result has a
        // receiver.
        startScan()
        // The bar settings only take effect when init() runs at the end.
        val bar = ImmersionBar.with(requireActivity())
        bar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        bar.barParams.fullScreen = true
        bar.statusBarDarkFont(false)
        val color = ContextCompat.getColor(requireActivity(), com.calverex.sdk.log.R.color.transparent)
        val params: BarParams = bar.barParams
        params.statusBarColor = color
        params.navigationBarColor = color
        bar.init()
    }

    // Hands the scan result to the nearest earlier back stack entry that is not a nav graph.
    private fun setResultToFindSrcNavController(data: BaseFragment.ResultData) {
        // Without a controller the result is dropped silently.
        val controller = findNavControllerSafe() ?: return
        val iterator = controller.currentBackStack.value.asReversed().iterator()
        // The first reversed entry is the top of the back stack, which is the current destination,
        // so it is skipped.
        if (iterator.hasNext()) {
            iterator.next()
        }
        var target: NavBackStackEntry? = null
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Graph entries are passed over. For example, with a stack of [graph, home, subgraph,
            // scan], scan and subgraph are skipped and home receives the result.
            if (entry.destination !is NavGraph) {
                target = entry
                break
            }
        }
        // Nothing is stored if no non-graph entry exists; the receiver must read the same
        // RESULT_DATA key.
        target?.savedStateHandle?.set("RESULT_DATA", data)
    }

    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner)  = Unit
    override fun initViewObservers(owner: LifecycleOwner)  = Unit

}
