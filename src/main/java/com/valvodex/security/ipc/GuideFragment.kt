/*
 * Guide screen fragment that shows pages in a ViewPager and then routes the user by login state.
 * initData connects GuidePageViewPagerAdapter's finish callback to routeByLoginState. onResume
 * calls the same routing, so navigation happens as soon as the fragment resumes, as well as from
 * the last page's button. Most other lifecycle hooks are empty.
 */
package com.valvodex.security.ipc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.security.ipc.databinding.FragmentGuideBinding
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp

@Route
class GuideFragment : BaseFragment<ViewBinding>() {

    private lateinit var adapter: GuidePageViewPagerAdapter
    /**
     * Two identical drawables, so the guide has two pages and only the second carries the jump
     * button.
     */
    private val pageIds = listOf(R.drawable.shape_gradient,R.drawable.shape_gradient)

    override fun initView() {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    /**
     * Back finishes the hosting activity instead of popping the fragment.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewReady() {

    }

    /**
     * Both targets pop back to "guide_page", so the guide leaves the back stack; the
     * is_first_enter flag reaches only the home route.
     */
    fun routeByLoginState() {
        val bundle = Bundle()
        bundle.putBoolean("is_first_enter", true)
        // A missing token or a logged-out ThingHomeSdk user both count as logged out, and the
        // state of the other is cleared before going to login.
        if (XMHttp.getToken().isNullOrEmpty() || !ThingHomeSdk.getUserInstance().isLogin) {
            XMHttp.setToken(null)
            ThingHomeSdk.getUserInstance().removeUser()
            BizBundleInitializer.onLogout(context)
            jumpPopUpTo("fragment_login", "guide_page")
        } else {
            BizBundleInitializer.onLogin()
            jumpPopUpToWithBundle("fragment_home", "guide_page", bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        routeByLoginState()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentGuideBinding.inflate(inflater, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        activity?.let {
            adapter = GuidePageViewPagerAdapter(pageIds, it)
            (binding as FragmentGuideBinding).viewPager.adapter = adapter
            adapter.itemListener = object : GuidePageViewPagerAdapter.ItemListenter {
                override fun onGuideFinished() {
                    routeByLoginState()
                }
            }
        }
    }
    companion object {
        const val initialPage = 0
    }
}
