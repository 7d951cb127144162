/*
 * Shows a screen with two options for the voice platform named by the "key_works_with_platform"
 * argument, which is either "fragment_alexa" or "fragment_google_home". initData sets the title
 * and, for Google Home only, fetches the "tuya_assistant_switch" global constant on the IO
 * dispatcher and caches it in MMKV. The two layouts then route to different screens for each
 * platform. The second Google Home option reads that cached flag, so what it passes depends on
 * whether the fetch has already finished. Any other argument value leaves the default title and
 * makes both layouts do nothing when tapped.
 */
package com.valvodex.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.getClassTag
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route
class WorksWithPlatformSelectFragment: BaseFragment<ViewBinding>() {

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentWorksWithPlatformSelectBinding.inflate(inflater, container, false)
    }

    override fun initData(bundle: Bundle?) {
        // A missing or unknown value matches no branch, so the title stays unchanged and no fetch
        // is made.
        val platform = arguments?.getString("key_works_with_platform")
        when(platform) {
            "fragment_alexa" -> {
                (binding as FragmentWorksWithPlatformSelectBinding).title.updateTitle(getString(R.string.str_works_with_alexa))
            }
            "fragment_google_home" -> {
                (binding as FragmentWorksWithPlatformSelectBinding).title.updateTitle(getString(R.string.str_google_home))
                // The result is only written to MMKV and never posted to the UI, so nothing on
                // screen changes when the fetch finishes.
                lifecycleScope.launch(Dispatchers.IO) {
                    // The set tracks which keys the server did not return: each label that comes
                    // back is removed from it, and whatever remains is cleared from the cache
                    // afterwards.
                    val keys: MutableSet<String> = mutableSetOf(
                        "tuya_assistant_switch",
                    )
                    val dictArr = keys.toTypedArray()
                    val response = accountRequest.getGlobalConstants(dictArr)
                    // An unsuccessful response leaves the cached value exactly as it was.
                    if(response.success){
                        val dictValues = response.data
                        // Null or empty data skips the loop, so every requested key stays in the
                        // set and is removed from the cache below.
                        if (!dictValues.isNullOrEmpty()) {
                            AppLog.d(this@WorksWithPlatformSelectFragment.getClassTag(), "dict values: $dictValues")
                            dictValues.forEach { dictValue ->
                                keys.remove(dictValue.label)
                                if(dictValue.label == "tuya_assistant_switch"){
                                    // a server value of 0 is stored as true; unparsable values count as 1
                                    val isFalse = (dictValue.value.toIntOrNull() ?: 1) == 0
                                    MMKVUtils.putBoolean(dictValue.label, isFalse)
                                }
                            }
                        }
                        // For example, if the response has no "tuya_assistant_switch" entry, that
                        // key stays in the set and its stale cached value is deleted, so the read
                        // in the second click handler falls back to false.
                        if (keys.isNotEmpty()) {
                            MMKVUtils.mmkv!!.removeValuesForKeys(keys.toTypedArray())
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        (binding as FragmentWorksWithPlatformSelectBinding).title.setLeftClickListener { onBackPressed() }

        (binding as FragmentWorksWithPlatformSelectBinding).mainLayout.clickWithTrigger {
            // The argument is read again on every tap instead of being stored once.
            val platform = arguments?.getString("key_works_with_platform")
            when(platform){
                "fragment_alexa" -> {
                    val bundle = Bundle().apply {
                        putBoolean("key_is_support", true)
                    }
                    // The Alexa routes always pass "key_is_support" as true.
                    jumpWithBundle("fragment_alexa", bundle)
                }
                "fragment_google_home" ->{
                    val bundle = Bundle().apply{
                        // The guide URL joins the H5 server host, a fixed document path and
                        // UrlManager's query string, and it is passed under the "websocket_url"
                        // key.
                        val url = UrlManager.h5Server + "/doc/doc/attachment/guide/google-assistant.html" + UrlManager.instance.buildQueryString()
                        putString("websocket_url", url)
                    }
                    jumpWithBundle("fragment_server_center", bundle)
                }
            }
        }

        (binding as FragmentWorksWithPlatformSelectBinding).secondMainLayout.clickWithTrigger {
            val platform = arguments?.getString("key_works_with_platform")
            when(platform){
                "fragment_alexa" -> {
                    val bundle = Bundle().apply {
                        putBoolean("key_is_support", true)
                    }
                    jumpWithBundle("fragment_alexa_tuya", bundle)
                }
                "fragment_google_home" ->{
                    val bundle = Bundle().apply{
                        // This is false when the flag was never fetched or was removed because the
                        // server did not return it.
                        val tuyaAssistant = MMKVUtils.getBoolean("tuya_assistant_switch", false)
                        putBoolean("key_is_support", tuyaAssistant)
                    }
                    jumpWithBundle("fragment_google_home_tuya", bundle)
                }
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
    }

    /**
     * Built once on first use, which happens inside the IO coroutine in initData.
     */
    private val accountRequest: AccountRequest by lazy {
        AccountRequest()
    }
}
