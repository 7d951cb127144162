/*
 * Builds the account-side screen: a header showing the user's nickname and avatar, a list of
 * settings rows, and an image banner. initView fills the header and sets up the RecyclerView. Its
 * models are four or five SettingsItem rows, depending on the "devTest" feature flag, and one
 * click handler routes each row by tag to a page. The banner adapter starts empty. onViewReady
 * asks the shared view model for banners, and the bannerListAlias observer shows or hides the
 * banner from the list it receives. ModifyUserInfoEvent events refresh only the nickname or the
 * avatar.
 */
package com.valvodex.home.homeui.edge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentSubEdgeBinding
import com.valvodex.home.databinding.ItemSubEdgeBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.ModifyUserInfoEvent
import com.valvodex.modular.http.bean.BannerData
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.ImageLoader
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.AppUpdateDialog
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubEdgeFragment : BaseFragment<FragmentSubEdgeBinding>() {

    /**
     * Scoped to this fragment and used only to load Tuya home devices when the share row is
     * tapped.
     */
    private val xmHomeViewModel by viewModels<XmHomeViewModel>()

    /**
     * tag is the only thing onBind and onClick match on, so two items with the same tag would bind
     * and route alike; labelResId is the string resource shown as the row text.
     */
    data class SettingsItem(val tag: String, val labelResId: Int)

    /**
     * The same lazy instances serve as list models and as the source of the tag strings compared
     * in onBind and onClick.
     */
    companion object {
        val DEVICE_SHARE by lazy {
            SettingsItem(tag = "share", labelResId = com.valvodex.devices.R.string.device_share)
        }
        val COMMUNITY by lazy {
            SettingsItem(tag = "community", labelResId = R.string.edge_community_label)
        }
        val ABOUT_APP by lazy {
            SettingsItem(tag = "about_app", labelResId = R.string.about)
        }
        val SETTINGS by lazy {
            SettingsItem(tag = "settings", labelResId = R.string.edge_settings_label)
        }
        val CLOUD_BACKUP by lazy {
            SettingsItem(tag = "cloud_backup", labelResId = R.string.edge_cloud_backup_label)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubEdgeBinding {
        return FragmentSubEdgeBinding.inflate(inflater, container, false)
    }

    /**
     * The header icon and the nickname text both open the account page; the content area gets its
     * own SubEdgeClickListener.
     */
    override fun initListener() {
        mBinding.apply {
            contentLayout.setOnClickListener(SubEdgeClickListener())
            headerIconIv.clickWithTrigger {
                this@SubEdgeFragment.jump("fragment_account")
            }
            textView.clickWithTrigger {
                this@SubEdgeFragment.jump("fragment_account")
            }
        }
    }

    override fun initView(bd: Bundle?) {
        mBinding.apply {
            // Selected state is set so a TextView configured for marquee ellipsizing can scroll a
            // long nickname.
            textView.isSelected = true
            // With no account bean or no account info, the chain yields null and the text is
            // cleared.
            textView.text = UserData.getAccountBean()?.accountInfo?.nickname
            ImageLoader.loadRoundedImage(activity, UserData.getAccountBean()?.accountInfo?.avatar, headerIconIv)

            recyclerview.linear().divider {
                    setDivider(resources.getDimensionPixelSize(R.dimen.modify_name_divider_height), false)
                    setColor(resources.getColor(R.color.divider_line))
                    setMargin(resources.getDimensionPixelSize(R.dimen.common_item_margin))
                }.setup {
                    addType<SettingsItem>(R.layout.item_sub_edge)
                    // The red point is reset to GONE for every row before the ABOUT_APP check,
                    // because rows are recycled and a reused view could otherwise keep a dot from
                    // an earlier bind.
                    onBind {
                        val settingBinding = getBinding<ItemSubEdgeBinding>()
                        val item = getModel<SettingsItem>()
                        settingBinding.textView.setText(item.labelResId)
                        settingBinding.tvRedPoint.visibility = View.GONE
                        if (item.tag == ABOUT_APP.tag) {
                            // The installed versionName is read from the package manager at each
                            // bind.
                            val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                            // The upgrade LiveData value is read once here, not observed, so the
                            // dot reflects whatever upgrade info was loaded when the row was
                            // bound.
                            val versionServerName = sharedViewModel.appUpgradeLiveData.value?.appVersion
                            // Red dot marks a newer app version offered by the server, compared
                            // segment by segment (2.10.0 is newer than 2.9.0); with no upgrade info
                            // loaded yet the red dot stays hidden.
                            settingBinding.tvRedPoint.visibility =
                                if (AppUpdateDialog.compareVersions(currentVersion, versionServerName) < 0 && !versionServerName.isNullOrEmpty()) {
                                    View.VISIBLE
                                } else View.GONE
                        }
                    }
                    // Taps on a row's root view are dispatched by the bound item's tag; a tag
                    // matching no branch does nothing.
                    onClick(R.id.root_view) {
                        val item = getModel<SettingsItem>()
                        when (item.tag) {
                            DEVICE_SHARE.tag -> {
                                // Runs on the main dispatcher so the loading dialog and navigation
                                // touch the UI. Only the device queries move to
                                // Dispatchers.Default.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    showLoadingDialog2()
                                    // Pick the share page from main-account devices and Tuya home devices
                                    val toPage = withContext(Dispatchers.Default) {
                                        // Only homes whose homeType HomeType.isTuya accepts are
                                        // passed on for the device lookup.
                                        val tuyaHomes = sharedViewModel.homes.filter {
                                            HomeType.isTuya(it.homeType)
                                        }.toMutableList()
                                        // The user has a main account if any shared device's
                                        // device_user share_type equals the MAIN_ACCOUNT value; a
                                        // null device_user counts as no match.
                                        val hasMainAccount = xmShareViewModel.devices.any {
                                            it.device_user?.share_type == ShareType.MAIN_ACCOUNT.value
                                        }
                                        val r = xmHomeViewModel.getTuyaHomesDevList(tuyaHomes)
                                        // A null or empty data list from the Tuya lookup counts as
                                        // having no Tuya devices.
                                        val hasTuyaDevices = !r.data.isNullOrEmpty()
                                        // Example: main-account devices plus Tuya devices open
                                        // platform selection; Tuya devices alone open the Tuya
                                        // share page; main-account devices alone, or no devices at
                                        // all, fall through to the default share page.
                                        when {
                                            hasMainAccount && hasTuyaDevices -> "fragment_dev_share_sel_platform"
                                            hasTuyaDevices -> "fragment_tuya_dev_share_main"
                                            else -> "fragment_dev_share_main"
                                        }
                                    }
                                    hideLoadingDialog()
                                    if (toPage != null) {
                                        this@SubEdgeFragment.jump(toPage)
                                    } else {
                                        this@SubEdgeFragment.jump("fragment_dev_share_sel_platform")
                                    }
                                }
                            }
                            COMMUNITY.tag -> {
                                // The community URL travels under the "websocket_url" key that the
                                // web document page reads.
                                val bd = Bundle()
                                bd.putString("websocket_url", "https://community.example/groups/app/")
                                this@SubEdgeFragment.jumpWithBundle("fragment_web_document", bd, true)
                            }
                            ABOUT_APP.tag -> {
                                this@SubEdgeFragment.jump("fragment_about_valvodex_security")
                            }
                            SETTINGS.tag -> {
                                this@SubEdgeFragment.jump("fragment_setting")
                            }
                            CLOUD_BACKUP.tag -> {
                                // Cloud backup availability is checked against the saved region.
                                // If it is available, the platform selection page opens; if not,
                                // the not-supported page opens with type 1.
                                if (FunctionLimitManager.checkFeature(
                                        FunctionLimitManager.Feature.CLOUD_STORAGE,
                                        FunctionLimitManager.FeatureParams(RegionUtils.getSavedRegion())
                                    ).isAvailable
                                ) {
                                    this@SubEdgeFragment.jump("fragment_cloud_backup_platform_select")
                                } else {
                                    this@SubEdgeFragment.jumpWithBundle(
                                        "fragment_cloud_backup_not_support",
                                        Bundle().apply {
                                            putInt("cloud_backup_not_support_type", 1)
                                        })
                                }
                            }
                        }
                    }
                }.models = if (FeatureManager.isFeatureEnabled("devTest")) listOf(
                    DEVICE_SHARE,
                    CLOUD_BACKUP,
                    COMMUNITY,
                    ABOUT_APP,
                    SETTINGS
                    ) else listOf(
                    DEVICE_SHARE,
                COMMUNITY,
                ABOUT_APP,
                SETTINGS
            )

                with (banner) {
                    // The adapter starts with an empty list; banner items arrive only through the
                    // bannerListAlias observer.
                    setAdapter(object : BannerImageAdapter<BannerData>(listOf()) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: BannerData,
                        position: Int,
                        size: Int
                    ) {
                        // Glide is bound to the holder's item view, so the image request follows
                        // that view's lifecycle.
                        Glide.with(holder.itemView).load(data.imgUrl).into(holder.imageView)
                    }
                }).addBannerLifecycleObserver(this@SubEdgeFragment).setIndicator(CircleIndicator(requireContext()))
                    .setOnBannerListener(object : OnBannerListener<BannerData> {
                        // Banners without a url ignore the click. Otherwise the url opens in the
                        // common web page, and then the banner id is reported as a string.
                        override fun OnBannerClick(data: BannerData, position: Int) {
                            val url = data.url ?: return
                            val bundle = Bundle()
                            bundle.putString("websocket_url", url)
                            this@SubEdgeFragment.jumpWithBundle("fragment_common_web", bundle)
                            sharedViewModel.reportBannerEvent(data.id.toString())
                        }
                    })
            }
        }
    }

    /**
     * Type 0 refreshes the nickname and type 1 the avatar, both re-read from UserData rather than
     * taken from the event; other types and other event classes are ignored.
     */
    override fun onSharedEvent(baseEvent: SharedViewModel.IEvent?) {
        if (baseEvent is ModifyUserInfoEvent) {
            if (baseEvent.type == 0) {
                mBinding.textView.text = UserData.getAccountBean()?.accountInfo?.nickname
            } else if (baseEvent.type == 1) {
                ImageLoader.loadRoundedImage(activity, UserData.getAccountBean()?.accountInfo?.avatar, mBinding.headerIconIv)
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // A null or empty list hides the banner and clears its data. A non-empty list shows it and
        // hands the adapter a new list copied with toList.
        observeLiveData(owner, sharedViewModel.bannerListAlias) { list ->
            mBinding.apply {
                if (list.isNullOrEmpty()) {
                    banner.visibility = View.GONE
                    banner.adapter?.setDatas(null)
                } else {
                    banner.visibility = View.VISIBLE
                    banner.adapter?.setDatas(list.toList())
                }
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * Requests the account banner list from the shared view model; the banner view changes only
     * through the bannerListAlias observer.
     */
    override fun onViewReady() {
        sharedViewModel.getAccountBannerList()
    }

}
