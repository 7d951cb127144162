/*
 * Lists two platform integrations. The title's left button leaves the screen, and each panel opens
 * the same fragment_works_with_sel_platform route. The panels differ only in the
 * key_works_with_platform value they put in the bundle: fragment_alexa or fragment_google_home.
 * The other lifecycle hooks are empty overrides of BaseFragment.
 */
package com.valvodex.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentWorksWithBinding

@Route
class WorksWithFragment : BaseFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // This inflates against container without attaching, leaving the fragment machinery to add
        // the view.
        return FragmentWorksWithBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        (binding as FragmentWorksWithBinding).title.setLeftClickListener {
            popBackOrFinish()
        }

        (binding as FragmentWorksWithBinding).panelText.clickWithTrigger {
            // panelText sends fragment_alexa as the platform to select.
            val bundle = Bundle()
            bundle.putString(
                "key_works_with_platform",
                "fragment_alexa"
            )
            jumpWithBundle("fragment_works_with_sel_platform", bundle)
        }

        (binding as FragmentWorksWithBinding).panelStatus.clickWithTrigger {
            // panelStatus sends fragment_google_home to the same route.
            val bundle = Bundle()
            bundle.putString(
                "key_works_with_platform",
                "fragment_google_home"
            )
            jumpWithBundle("fragment_works_with_sel_platform", bundle)
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

}
