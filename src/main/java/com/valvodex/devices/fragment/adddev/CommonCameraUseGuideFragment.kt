/*
 * Builds and runs a setup guide for camera products, chosen by the product model in the
 * UpdateDeviceInfoParam stored in the fragment arguments under "update_device_param".
 * createGuidePages fills the view model's guideList with resource ids for that model, then
 * inflates one standard guide layout per entry and records each page title in pageTitles. When the
 * guide ends, onGuideFinished reads the same argument and, by platform, either returns to the home
 * screen after asking for a refresh or moves on to another route. Both methods do nothing further
 * when that argument is absent.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.valvodex.devices.R
import com.valvodex.devices.databinding.LayoutGuideStandardBinding
import com.valvodex.devices.fragment.adddev.vm.DevUseGuideViewModel
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

@Route
class CommonCameraUseGuideFragment : BaseAddGuideFragment() {
    /**
     * Handles the end of the guide by platform: 0 either goes home or opens the wifi signal test,
     * and 1 either goes home or follows the route queue in "jump_next_path". Platform values other
     * than 0 and 1 match no branch, so nothing happens. A missing parameter also returns at once.
     */
    override fun onGuideFinished(isFinished: Boolean) {
        val params = arguments?.getParcelable<UpdateDeviceInfoParam>("update_device_param")
            ?: return
        when(params.platform) {
            0 -> {
                if (isFinished) {
                    // Emits the home refresh, calls canNavigate for "fragment_home", then posts a
                    // FragmentBackEvent with the values 0 and 2 aimed at "HomeFragment".
                    sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                    canNavigate("fragment_home")
                    sharedViewModel.postEvent(FragmentBackEvent(0, 2, "HomeFragment"))
                }else{
                    // A fresh bundle carries only the jump_for_guide flag, set to true, so the
                    // wifi signal test screen gets none of this fragment's other arguments.
                    val p = Bundle()
                    p.putBoolean("jump_for_guide", true)
                    jumpWithBundle("fragment_wifi_signal_test", p)
                }
            }
            1 -> {
                // Shared exit to home, used when the guide is finished, when the route queue is
                // null or empty, and by the elvis fallback after arguments?.let.
                val skipFunc = {
                    sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                    canNavigate("fragment_home")
                    val n = if (params.productModel == CurrentDeviceModel.S1_LITE.value) {
                        4
                    } else {
                        3
                    }
                    sharedViewModel.postEvent(FragmentBackEvent(0, n, "HomeFragment"))
                }
                if (isFinished) {
                    skipFunc()
                } else {
                    arguments?.let {
                        // "jump_next_path" is treated as a queue of routes. Each hop removes its
                        // head and passes the rest along, so the chain ends in skipFunc once the
                        // list is empty.
                        val nextPaths = it.getStringArrayList("jump_next_path")
                        if (nextPaths.isNullOrEmpty()) {
                            skipFunc()
                        } else {
                            val firstPath = nextPaths.first()
                            // Worked example: ["a", "b", "c"] jumps to "a" and passes ["b", "c"]
                            // along. A single-element list passes an empty list, so the next guide
                            // ends in skipFunc. subList returns a List view, and
                            // putStringArrayList needs an ArrayList, so the tail is copied into a
                            // new ArrayList.
                            val remainingPaths = ArrayList(nextPaths.subList(1, nextPaths.size))

                            // Copying the current arguments keeps "update_device_param" and every
                            // other key for the next screen. Only "jump_next_path" is overwritten
                            // with the shortened queue.
                            val bundle = Bundle(it)
                            bundle.putStringArrayList("jump_next_path", remainingPaths)
                            jumpWithBundle(firstPath, bundle)
                        }
                    } ?: skipFunc()
                }
            }
        }
    }

    /**
     * Scoped to this fragment through viewModels(), so guideList lives in the view model rather
     * than in the fragment's view.
     */
    private val devUseGuideViewModel: DevUseGuideViewModel by viewModels()
    /**
     * Returns an empty list when the parameter is missing. Otherwise it returns one inflated page
     * per guideList entry, in insertion order.
     */
    override fun createGuidePages(): List<View> {
        val params = arguments?.getParcelable<UpdateDeviceInfoParam>("update_device_param")
            ?: return ArrayList()
        with(devUseGuideViewModel) {
            // guideList is cleared before it is refilled, so calling this method again replaces
            // the entries instead of appending a second copy of them.
            guideList.clear()
            // A null productModel becomes an empty string. Any model that matches no branch leaves
            // guideList empty, so no pages are built.
            when (params.productModel ?: "") {
                "S0SV00" -> {
                    // From how the entries are read further down, each GuideViewsParams holds an
                    // image (pic), a list of text ids (contentIds), a title id (titId) and, for
                    // some P1 pages, an extra small title (contentTit). The "S0SV00" model gets
                    // four pages: the first uses the authorize_and_detect title, and the other
                    // three share indoor_area_rate_2_example.
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0103,
                            mutableListOf(R.string.mushroom_guide_installation),
                            R.string.authorize_and_detect
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0104,
                            mutableListOf(R.string.mushroom_guide_connection),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0101,
                            mutableListOf(R.string.mushroom_guide_test),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0102,
                            mutableListOf(R.string.mushroom_guide_test_result),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // S2 and S1 share all four pages except the first image, which is picked by
                // comparing productModel with S2.value.
                CurrentDeviceModel.S2.value, CurrentDeviceModel.S1.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            if (CurrentDeviceModel.S2.value == params.productModel) {
                                R.mipmap.camera_use_guide_0115
                            } else R.mipmap.camera_use_guide_010b,
                            mutableListOf(R.string.connecting_guide_connection_s1s2),
                            R.string.authorize_and_detect
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_010d,
                            mutableListOf(R.string.connecting_guide_installation_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_010e,
                            mutableListOf(R.string.connecting_guide_scan_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_010c,
                            mutableListOf(R.string.connecting_guide_test_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // S1_PRO reuses the S1/S2 texts for pages two to four, with its own first text and
                // its own images.
                CurrentDeviceModel.S1_PRO.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0110,
                            mutableListOf(R.string.connecting_guide_connection_s1pro),
                            R.string.authorize_and_detect
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0112,
                            mutableListOf(R.string.connecting_guide_installation_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0113,
                            mutableListOf(R.string.connecting_guide_scan_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0111,
                            mutableListOf(R.string.connecting_guide_test_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // The P1 family has three pages. The first two pass a fourth argument, which is
                // shown as the small content title. The second and third pages list two text ids,
                // which are joined into one multi-line body.
                CurrentDeviceModel.P1_LITE.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00fd,
                            mutableListOf(R.string.connecting_guide_connection_p1lite),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_connection_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0100,
                            mutableListOf(
                                R.string.connecting_guide_test_p1lite,
                                R.string.connecting_guide_test_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_test_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00fc,
                            mutableListOf(
                                R.string.connecting_guide_ok_p1lite,
                                R.string.connecting_guide_ok_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // P1 matches P1_LITE apart from the first and last images. The middle image,
                // camera_use_guide_0100, is shared by all three P1 models.
                CurrentDeviceModel.P1.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00fb,
                            mutableListOf(R.string.connecting_guide_connection_p1lite),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_connection_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0100,
                            mutableListOf(
                                R.string.connecting_guide_test_p1lite,
                                R.string.connecting_guide_test_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_test_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00fa,
                            mutableListOf(
                                R.string.connecting_guide_ok_p1lite,
                                R.string.connecting_guide_ok_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // P1_PRO has the same three-page structure and texts as P1_LITE, with its own
                // first and last images.
                CurrentDeviceModel.P1_PRO.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00ff,
                            mutableListOf(R.string.connecting_guide_connection_p1lite),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_connection_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0100,
                            mutableListOf(
                                R.string.connecting_guide_test_p1lite,
                                R.string.connecting_guide_test_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example,
                            R.string.connecting_guide_test_p1_tip_edit_1
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_00fe,
                            mutableListOf(
                                R.string.connecting_guide_ok_p1lite,
                                R.string.connecting_guide_ok_p1lite2
                            ),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }

                // S1_LITE has four pages in the S1/S2 layout, with its own connection text and
                // images.
                CurrentDeviceModel.S1_LITE.value -> {
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0107,
                            mutableListOf(R.string.connecting_guide_connection_s1lite),
                            R.string.authorize_and_detect
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0109,
                            mutableListOf(R.string.connecting_guide_installation_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_010a,
                            mutableListOf(R.string.connecting_guide_scan_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                    guideList.add(
                        DevUseGuideViewModel.GuideViewsParams(
                            R.mipmap.camera_use_guide_0108,
                            mutableListOf(R.string.connecting_guide_test_s1s2),
                            R.string.indoor_area_rate_2_example
                        )
                    )
                }
            }
        }

        // Turns each guideList entry into an inflated page, in the same order as the entries.
        val views = mutableListOf<View>()
        for (gv in devUseGuideViewModel.guideList) {
            val stringBuilder = java.lang.StringBuilder()
            val listSize = gv.contentIds.size
            // Joins the text ids with a newline between them and none after the last one. For
            // example, two ids whose strings are "A" and "B" give "A\nB", and a single id gives
            // its string unchanged.
            for (i in gv.contentIds.indices) {
                val res = gv.contentIds[i]
                stringBuilder.append(getString(res))
                if (i < listSize - 1) {
                    stringBuilder.append("\n")
                }
            }
            val imgRes = gv.pic
            val bigTit = getString(gv.titId)
            val content = stringBuilder.toString()
            // contentTit is optional, so getString is called only when it is non-null.
            val smallTit = gv.contentTit?.let {
                getString(it)
            }
            // Titles are appended in the same order as views, so the title at index i belongs to
            // page i.
            pageTitles.add(bigTit)

            // Inflated without a parent, so the returned root view is not attached here.
            val layoutGuideBinding = LayoutGuideStandardBinding.inflate(layoutInflater)
            layoutGuideBinding.iconImage.setImageResource(imgRes)
            layoutGuideBinding.descriptionText.text = content

            // The small title view is made visible only for non-empty text. Otherwise it keeps the
            // visibility set in the layout.
            if (!smallTit.isNullOrEmpty()) {
                layoutGuideBinding.tvContentTit.text = smallTit
                layoutGuideBinding.tvContentTit.visibility = View.VISIBLE
            }
            // Start gravity keeps the lines of a multi-line body aligned to the leading edge.
            layoutGuideBinding.descriptionText.gravity = Gravity.START
            views.add(layoutGuideBinding.root)
        }
        // Returns a copy of the built list, not the list that was filled in the loop.
        return views.toMutableList()
    }

    /**
     * Closing the guide goes through popBackOrFinish, not through the route handling in
     * onGuideFinished.
     */
    override fun exitGuide() {
        popBackOrFinish()
    }
}
