/*
 * Shows a searchable list of regions and lets the user pick one. onViewReady shows a loading
 * dialog and asks LoginViewModel for the areas. Either the fresh or the cached areas result is
 * copied into RegionStateHolder.countries, and that list is handed to the RecyclerView adapter
 * built in initData. Typing in the search box filters that cached list. The shared selectedCountry
 * drives the "current region" label and a header item. Tapping a row opens a confirmation dialog
 * whose confirm button carries a RegionDialogClickListener. While the fragment is resumed, the
 * window's soft-input mode is set to resize.
 */
package com.valvodex.module.sso

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.ComToolBar
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText
import com.valvodex.module.sso.databinding.FragmentRegionBinding
import com.valvodex.module.sso.databinding.RegionItemBinding
import com.valvodex.module.sso.databinding.RegionItemHeaderBinding
import com.valvodex.module.sso.viewmodel.LoginViewModel
import com.valvodex.router.annotation.Route
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import java.util.Locale

@Route
class RegionFragment : BaseFragment<FragmentRegionBinding>(true) {
    /**
     * Scoped to this fragment; it supplies the area list and error messages observed below.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    private val regionStateHolder by viewModels<RegionStateHolder>()
    /**
     * Stays null until initData runs setup, so every use goes through a safe call and does nothing
     * before then.
     */
    private var regionAdapter: BindingAdapter? = null

    /**
     * Always reports the back press as handled after leaving the screen, the same action as the
     * toolbar's left button.
     */
    override fun onBackPressed(): Boolean {
        popBackOrFinish()
        return true
    }

    /**
     * The loading dialog opened here is closed either by the areas observer or by the error
     * observer, whichever fires.
     */
    override fun onViewReady() {
        showLoadingDialog2(true)
        loginViewModel.getAreasModel() // 获取地区列表数据
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and missingId is set
     * before each lookup, so the exception names the first view not found. btn_confirm,
     * rll_search, text_region and tv_choose are only checked for presence; they are not passed to
     * the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegionBinding {
        val view = inflater.inflate(R.layout.fragment_region, container, false)
        // Tracks the id of the view being looked up, for the error message below
        var missingId = com.calverex.sdk.log.R.id.btn_confirm
        if ((ViewBindings.findChildViewById<View>(view, missingId) as Button?) != null) {
            missingId = R.id.ed_search
            val edSearch = ViewBindings.findChildViewById<View>(view, missingId) as PowerfulRoundEditText?
            if (edSearch != null) {
                missingId = R.id.rc_region_view
                val rcRegionView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (rcRegionView != null) {
                    missingId = R.id.rll_search
                    if ((ViewBindings.findChildViewById<View>(view, missingId) as RoundLinearLayout?) != null) {
                        missingId = R.id.state_layout
                        val stateLayout = ViewBindings.findChildViewById<View>(view, missingId) as StateLayout?
                        if (stateLayout != null) {
                            missingId = R.id.text_region
                            if ((ViewBindings.findChildViewById<View>(view, missingId) as TextView?) != null) {
                                missingId = R.id.tool_bar
                                val toolBar = ViewBindings.findChildViewById<View>(view, missingId) as ComToolBar?
                                if (toolBar != null) {
                                    missingId = com.calverex.sdk.log.R.id.tv_choose
                                    if ((ViewBindings.findChildViewById<View>(view, missingId) as TextView?) != null) {
                                        missingId = com.calverex.sdk.log.R.id.tv_current
                                        val tvCurrent = ViewBindings.findChildViewById<View>(view, missingId) as RoundTextView?
                                        if (tvCurrent != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast fails.
                                            return FragmentRegionBinding(
                                                view as ConstraintLayout,
                                                edSearch,
                                                rcRegionView,
                                                stateLayout,
                                                toolBar,
                                                tvCurrent
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // "package:id/name" form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        // Fresh and cached results share one handler. postValue delivers the new list on the main
        // thread later, and toMutableList stores a new list, not model.data itself.
        val areasObserver = { model: AreasModel ->
            hideLoadingDialog()
            regionStateHolder.countries.postValue(model.data.toMutableList())
        }

        observeLiveData(owner, loginViewModel.areasModelLiveData) { areasObserver(it) }
        observeLiveData(owner, loginViewModel.cacheAreasModelLiveData) { areasObserver(it) }
    }

    override fun initView() {
        mBinding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps countries whose en, tel or shortName contains the typed text, ignoring case.
            // For example, "cn" matches shortName "CN" and "86" matches tel "86". A null field
            // never matches because of the == true check. If countries holds null, null is passed
            // to w.
            override fun afterTextChanged(s: Editable?) {
                regionAdapter?.w(regionStateHolder.countries.value?.filter {
                    it.en?.uppercase(Locale.ROOT)?.contains(s.toString().uppercase(Locale.ROOT)) == true
                            || it.tel?.uppercase(Locale.ROOT)?.contains(
                        s.toString().uppercase(Locale.ROOT)
                    ) == true
                            || it.shortName?.uppercase(Locale.ROOT)?.contains(
                        s.toString().uppercase(Locale.ROOT)
                    ) == true
                }).also {
                    // When v on the adapter is null or empty, the state layout gets Status.EMPTY,
                    // which shows the sso_empty layout set in initData; otherwise it gets
                    // Status.CONTENT.
                    if (regionAdapter?.v.isNullOrEmpty()) {
                        mBinding.stateLayout.g(Status.EMPTY, null)
                    } else {
                        mBinding.stateLayout.g(Status.CONTENT, null)
                        mBinding.stateLayout.d = true
                    }
                }
                // With the box cleared, a header built from areaPosition is passed to c, but only
                // when k() returns 0 and the selected country has a non-empty name. With text
                // present, h(true) is called instead.
                if (s.isNullOrEmpty()) {
                    if (regionAdapter?.k() == 0) {
                        if (!getSharedViewModel().selectedCountry.value?.en.isNullOrEmpty()) {
                            regionAdapter?.c(
                                Header(
                                    getString(
                                        R.string.areaPosition,
                                        getSharedViewModel().selectedCountry.value?.en
                                    )
                                )
                            )
                        }
                    }
                } else {
                    regionAdapter?.h(true)
                }
            }
        })
    }

    override fun initData(bundle: Bundle?) {
        // Uses ADJUST_RESIZE only while resumed, so the keyboard resizes this screen, and restores
        // ADJUST_PAN on pause and destroy. The observer removes itself on destroy so it does not
        // stay attached to the lifecycle.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        requireActivity().window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        requireActivity().window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        )
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        requireActivity().window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        )
                        lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
        mBinding.stateLayout.setEmptyLayout(R.layout.sso_empty)
        // initView runs here, so the search watcher is attached only after the empty layout is
        // set.
        initView()
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        val recyclerView = mBinding.rcRegionView
        recyclerView.f(15)
        // Two row types are registered, each keyed by its layout resource, and onBind dispatches
        // on that resource id.
        regionAdapter = recyclerView.setup {
            addType<CountryModel> { R.layout.region_item }
            addType<Header>(R.layout.region_item_header)
            onBind {
                when (itemViewType) {
                    R.layout.region_item -> {
                        val model = getModel<CountryModel>()
                        // Reuse the holder's cached binding, creating it on first bind
                        val binding = d as RegionItemBinding?
                            ?: (RegionItemBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, itemView) as RegionItemBinding).also { d = it }
                        binding.titleText.text = model.en
                        binding.subtitleText.text = "+${model.tel}"
                        // The divider is hidden only when c() plus one equals the size of v. With
                        // five models, the row where c() is 4 has no line.
                        val models = this@setup.v
                        binding.line.visibility =
                            if (models != null && c() + 1 == models.size) View.GONE else View.VISIBLE
                    }

                    R.layout.region_item_header -> {
                        val model = getModel<Header>()
                        val binding = d as RegionItemHeaderBinding?
                            ?: (RegionItemHeaderBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, itemView) as RegionItemHeaderBinding).also { d = it }
                        binding.titleText.text = model.text
                    }
                }
            }
            // Confirming stores the region (RegionDialogClickListener: type 0 from the settings
            // also logs out); cancelling only closes the dialog and keeps the screen open.
            onClick(R.id.itemContent) {
                // The title reads like "China (+86)". The listener's type is 0 only when the
                // "from" argument is 1. A missing argument or a missing bundle gives 1, since
                // getInt defaults to 0 and a null bundle fails the comparison. The dialog takes
                // 80% of the width.
                val model = getModel<CountryModel>()
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle("${model.en} (+${model.tel})")
                    .setMessage(getString(R.string.select_region_tip))
                    .setNegativeButton(
                        getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                        RegionDialogClickListener(this@RegionFragment, model, if (arguments?.getInt("from") == 1) 0 else 1)
                    ).setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }.apply { widthRatio = 0.8f }.create().show()
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Updates the label, calls h(false), then passes a new header with the same areaPosition
        // text to c.
        fun handleCountry(country: CountryModel) {
            mBinding.tvCurrent.text = getString(R.string.areaPosition, country.en)
            regionAdapter?.h(false)
            regionAdapter?.c(Header(getString(R.string.areaPosition, country.en)))
        }
        // The !! means a null value emitted by selectedCountry throws here.
        observeLiveData(owner, getSharedViewModel().selectedCountry) { handleCountry(it!!) }
        // The initial value is an empty list, so the first delivery to w is empty until areas
        // arrive.
        observeLiveData(owner, regionStateHolder.countries) {
            regionAdapter?.w(it)
        }
        // On failure the loading dialog is dismissed and the message is shown as a toast.
        observeLiveData(owner, loginViewModel.errorLiveData) { errorMsg ->
            hideLoadingDialog()
            showToastMessage(errorMsg)
        }
    }

    /**
     * Keeps the unfiltered country list in a ViewModel so the search filter always works from the
     * full set. It starts empty, never null.
     */
    class RegionStateHolder : ViewModel() {
        val countries = MutableLiveData<MutableList<CountryModel>>(mutableListOf())
    }

    /**
     * Row model for the header type; text is the already formatted areaPosition string.
     */
    inner class Header(
        val text: String?
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
