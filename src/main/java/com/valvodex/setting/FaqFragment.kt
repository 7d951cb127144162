/*
 * Shows a list of FAQ entries, one for each UrlManager.FaqPathType value, each paired with a page
 * URL built from UrlManager.h5Server, a fixed document path and UrlManager.buildQueryString().
 * onViewReady fills the state holder's faqs list, and createBinding hands that state holder to the
 * layout binding. initView sets up the RecyclerView rows: each row shows its type's string, and a
 * fast click opens "fragment_server_center" with that row's URL in a Bundle.
 */
package com.valvodex.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentFaqBinding
import com.valvodex.setting.databinding.ItemFaqBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class FaqFragment : BaseFragment<FragmentFaqBinding>() {
    companion object {
        val defaultIndex = 0
    }

    /**
     * Scoped to this fragment by viewModels, so the same holder outlives configuration changes of
     * the fragment's view.
     */
    private val stateHolder by viewModels<FaqStateHolder>()

    override fun onViewReady() {
        stateHolder.apply {
            // The when below has no else branch and is used as a value, so it must cover every
            // FaqPathType; adding a new enum value fails to compile until a path is added here.
            faqs.set(
                UrlManager.FaqPathType.values().map {
                    // For FAQ_TELEMETRY_DATA the path is h5Server, then
                    // "/doc/doc/attachment/homeStation/telemetry-data.html", then the query
                    // string.
                    FAQData(
                        it, StringBuilder(UrlManager.h5Server).append(
                            when (it) {
                                UrlManager.FaqPathType.FAQ_DOCUMENTATION_OF_SENSORS -> "/doc/doc/attachment/homeStation/document-sensors.html"
                                UrlManager.FaqPathType.FAQ_TELEMETRY_DATA -> "/doc/doc/attachment/homeStation/telemetry-data.html"
                                UrlManager.FaqPathType.FAQ_DELETION_FUNCTIONALITIES -> "/doc/doc/attachment/homeStation/delete-functionalities.html"
                                UrlManager.FaqPathType.FAQ_WARRANTY_INFORMATION -> "/doc/doc/attachment/homeStation/warranty-information.html"
                                UrlManager.FaqPathType.FAQ_VULNERABILITY_DISCLOSURE_POLICY -> "/doc/doc/attachment/homeStation/vulnerability-disclosure-policy.html"
                            }
                        )
                            .append(UrlManager.buildQueryString())
                            .toString()
                    )
                }
            )
        }
    }

    class FaqStateHolder : ViewModel() {
        /**
         * Exposes faqs as a plain field with no generated getter.
         */
        @JvmField
        val faqs = State<List<FAQData>>(ArrayList(), false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaqBinding =
        FragmentFaqBinding.inflate(layoutInflater).apply {
            setStateHolder(this@FaqFragment.stateHolder)
        }

    override fun initListener() {
        // Does nothing if the fragment is no longer attached, because activity is null then.
        mBinding.toolBar.setLeftClickListener { activity?.onBackPressed() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvFaq.run {
            linear()
            divider {
                setColor(resources.getColor(R.color.list_divider))
                setDivider(resources.getDimension(R.dimen.modify_name_divider_height).toInt(), false)
                val margin = resources.getDimension(R.dimen.common_item_margin).toInt()
                setMargin(margin, margin)
                b = false
                c = false
            }
            setup {
                addType<FAQData>(R.layout.list_faq)
                onBind {
                    getBinding<ItemFaqBinding>().apply {
                        // The row label comes from the type's string resource, not from the URL.
                        textView.text = getString(getModel<FAQData>().type.stringResId)
                    }
                }
                onFastClick(R.id.root_view) {
                    val data = getModel<FAQData>()
                    val bundle = Bundle()
                    // The full page URL is passed under the "websocket_url" key.
                    bundle.putString("websocket_url", data.path)
                    this@FaqFragment.jumpWithBundle("fragment_server_center", bundle)
                }
            }
        }
    }

    override fun initObservers(owner: LifecycleOwner) {
    }

    override fun initStateObservers(owner: LifecycleOwner) {
    }

    /**
     * Pairs a FAQ type with its fully built URL; rows are bound from these models.
     */
    data class FAQData(
        val type: UrlManager.FaqPathType,
        val path: String
    )
}
