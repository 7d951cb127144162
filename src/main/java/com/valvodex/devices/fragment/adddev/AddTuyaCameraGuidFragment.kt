/*
 * Shows the guide screen that comes before adding a camera, using the category passed in the
 * "data" argument. initData reads that category, then picks a guide image and a title text from
 * it. When Next is tapped, the handler set up in initView reads the stored category again and
 * forwards it to the "fragment_add_tuya_camera" route, together with the caller's home id and an
 * add mode chosen by model.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddTuyaCameraGuideBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide

@Route
class AddTuyaCameraGuidFragment : BaseFragment<ViewBinding>() {
    /**
     * Set only in initData. When the argument is absent, no image or title is set, and Next sends
     * a null category with add mode 1.
     */
    private var categoryParam: CategoriesSubParamBean? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return FragmentAddTuyaCameraGuideBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        getBinding<FragmentAddTuyaCameraGuideBinding>().toolbar.setLeftClickListener(AddDevFragmentClickListener(this, 6))
        getBinding<FragmentAddTuyaCameraGuideBinding>().tvNext.clickWithTrigger {
            val bundle = Bundle().apply {
                putParcelable("data", categoryParam)
                // Copied from this fragment's own arguments, so it is null when the caller
                // supplied none.
                putString("home_id", arguments?.getString("home_id"))
            }
            // A null category or a null model does not match any P1 variant, so it takes the add
            // mode 1 branch.
            val model = categoryParam?.model
            // P1 series cameras use add mode 0, all others add mode 1
            if (model == CurrentDeviceModel.P1_LITE.value || model == CurrentDeviceModel.P1.value || model == CurrentDeviceModel.P1_PRO.value) {
                bundle.putInt("add_mode", 0)
            } else {
                bundle.putInt("add_mode", 1)
            }
            jumpWithBundle("fragment_add_tuya_camera", bundle)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        categoryParam = arguments?.getParcelable("data")

        // A non-empty guide picture from the category takes priority. Only when it is null or
        // empty is a bundled drawable chosen by model, and any model other than the three P1
        // variants then leaves the image as the layout defines it.
        if (categoryParam?.guidePic.isNullOrEmpty()) {
            categoryParam?.model?.let {
                when (it) {
                    CurrentDeviceModel.P1_LITE.value -> getBinding<FragmentAddTuyaCameraGuideBinding>().image.setImageResource(R.drawable.bg_add_tuya_camera_over)
                    CurrentDeviceModel.P1.value -> getBinding<FragmentAddTuyaCameraGuideBinding>().image.setImageResource(R.drawable.bg_add_tuya_camera_guide_android)
                    CurrentDeviceModel.P1_PRO.value -> getBinding<FragmentAddTuyaCameraGuideBinding>().image.setImageResource(R.drawable.bg_add_tuya_camera_over_camera)
                }
            }
        } else {
            // The image is loaded through Glide tied to the host activity rather than to this
            // fragment.
            Glide.with(requireActivity()).load(categoryParam?.guidePic).into(getBinding<FragmentAddTuyaCameraGuideBinding>().image)
        }

        // This runs separately from the image choice. P1 variants hide tvReady and S1_LITE shows
        // it; any other model leaves both the title and tvReady as laid out.
        categoryParam?.model?.let {
            when (it) {
                CurrentDeviceModel.P1_LITE.value, CurrentDeviceModel.P1.value, CurrentDeviceModel.P1_PRO.value -> {
                    getBinding<FragmentAddTuyaCameraGuideBinding>().titleText.setText(R.string.add_tuya_camera_over)
                    getBinding<FragmentAddTuyaCameraGuideBinding>().tvReady.visibility = View.GONE
                }
                CurrentDeviceModel.S1_LITE.value -> {
                    getBinding<FragmentAddTuyaCameraGuideBinding>().titleText.setText(R.string.s1lite_reset)
                    getBinding<FragmentAddTuyaCameraGuideBinding>().tvReady.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewReady() {
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }
}
