/*
 * Shows the app's supported languages as a selectable list and applies the chosen one. initData
 * builds the RecyclerView adapter. onViewReady fills it with one LanguageModel per supported
 * language code and pre-selects the current app locale. Row clicks move the single selection.
 * Clicking the title text switches the app to the selected language, reinitializes the network SDK
 * and relaunches the app's launch activity in a cleared task.
 */
package com.valvodex.setting.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentLanguageSettingBinding
import com.valvodex.setting.databinding.ItemLanguageSettingBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.provider.ApiUrlProvider
import com.calverex.smart.android.network.ThingSmartNetWork
import kotlinx.coroutines.delay
import java.util.Locale

@Route
class LanguageSettingFragment: BaseFragment<ViewBinding>() {
    /**
     * Assigned in initData and read by onViewReady and the title click; while it is null, both of
     * them do nothing.
     */
    private var adapter: BindingAdapter? = null

    /**
     * One row of the list; selected is mutable so a row click can move the check mark without
     * rebuilding the models.
     */
    data class LanguageModel(
        val language: String, // 国际化字段
        val nameForAppLanguage:String, // 当前APP语言的展示
        val nameForCurrentLanguage:String, // 用每个语言本身对应的语言名称来展示
        var selected: Boolean
    )
    
    /**
     * Language codes that have a name resource. Each resource is read twice, once in the app's
     * locale and once in the language itself; codes missing here fall back to Locale display
     * names.
     */
    private val languageNameResIds = mapOf(
        "en" to R.string.language_name_en,
        "de" to R.string.language_name_de,
        "nl" to R.string.language_name_nl,
        "es" to R.string.language_name_es,
        "fr" to R.string.language_name_fr,
        "pt" to R.string.language_name_pt,
        "it" to R.string.language_name_it,
        "th" to R.string.language_name_th,
        "vi" to R.string.language_name_vi,
        "ru" to R.string.language_name_ru,
        "pl" to R.string.language_name_pl,
        "ar" to R.string.language_name_ar,
        "ro" to R.string.language_name_ro,
        "sv" to R.string.language_name_sv,
        "iw" to R.string.language_name_iw,
        "uk" to R.string.language_name_uk,
    )

    /**
     * 自定义排序器，会把常用语言排序到上面
     */
    private class LanguageSorter : Comparator<LanguageModel> {
        /**
         * Codes not in this map, such as "uk" (which does have a name resource), compare as
         * Int.MAX_VALUE and so sort after every listed code.
         */
        private val languageOrder = mapOf(
                "en" to 0, "de" to 1, "nl" to 2, "es" to 3,
                "fr" to 4, "pt" to 5, "it" to 6, "th" to 7,
                "vi" to 8, "ru" to 9, "pl" to 10, "ar" to 11,
                "ro" to 12, "sv" to 13, "iw" to 14
            )

        override fun compare(o1: LanguageModel, o2: LanguageModel): Int {
            val order1 = languageOrder[o1.language] ?: Int.MAX_VALUE
            val order2 = languageOrder[o2.language] ?: Int.MAX_VALUE
            // Unlisted codes tie with each other, and sortedWith is stable, so they keep their
            // order from supportedLanguages. Example: [uk, de, en] sorts to [en, de, uk].
            return order1.compareTo(order2)
        }
    }

    companion object {
        private val defaultIndex = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLanguageSettingBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        adapter?.run{
            // 获取当前APP选择的语言
            val currentLanguage = AppUtils.getLocale(resources)
            val supportedLanguages = AppUtils.supportedLanguages
            val languages = if (supportedLanguages != null) {
                supportedLanguages.map {
                    // Built from the bare code, so the display-name fallbacks below use only the
                    // language.
                    val locale = Locale(it)
                    // 先拿AppStrings的值
                    val nameForAppLanguage = languageNameResIds[it]?.let { resId ->
                        getString(resId)
                    } ?: locale.getDisplayLanguage(currentLanguage)

                    // 再拿当前语言的值
                    val nameForCurrentLanguage = languageNameResIds[it]?.let { resId ->
                        // 创建基于目标Locale的Context
                        val config = Configuration(requireContext().resources.configuration).apply {
                            setLocale(locale)
                        }
                        // A copy of the configuration set to the target locale makes getString
                        // resolve the name in that language without changing the fragment's own
                        // resources. For example, "de" reads the German name resource.
                        val localizedContext = requireContext().createConfigurationContext(config)
                        localizedContext.getString(resId) ?: locale.getDisplayLanguage(locale)
                    } ?: locale.getDisplayLanguage(locale)
                    
                    // Selected only when the code equals the current locale's language; if no code
                    // matches, nothing is selected and the title click does nothing.
                    LanguageModel(it,nameForAppLanguage,nameForCurrentLanguage,currentLanguage.language == it)
                }.sortedWith(LanguageSorter())
            } else {
                // Without a supported-language list the adapter gets an empty list.
                emptyList()
            }
            models = languages
        }
    }

    override fun initView() {
        (mBinding as FragmentLanguageSettingBinding).toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        (mBinding as FragmentLanguageSettingBinding).titleText.clickWithTimer {
            // filterIsInstance skips any non-LanguageModel entries; the first selected model is
            // the one applied, and row clicks leave at most one selected.
            val dataList = adapter?.models?.filterIsInstance<LanguageModel>()
            val selectedItem = dataList
                ?.firstOrNull { it.selected }
            selectedItem?.let {
                launchWithLoading {
                    // 切换语言
                    AppUtils.changeLanguage(
                        true,
                        true,
                        it.language,
                        requireContext().applicationContext
                    )
                    // Waits 200 ms after the language change before the SDK is reinitialized.
                    delay(200)
                    // 切换语言后重新初始化SDK
                    ThingSmartNetWork.initialize(
                        requireContext().applicationContext,
                        ThingSmartSdk.getAppkey(),
                        ThingSmartSdk.getAppSecret(),
                        "android",
                        "sdk", null, null, ApiUrlProvider(requireContext().applicationContext)
                    )
                    // 重启APP
                    val packageManager = requireContext().packageManager
                    // Starting the launcher activity with NEW_TASK and CLEAR_TASK replaces the
                    // existing task, so screens are recreated under the new language; CLEAR_TASK
                    // only takes effect together with NEW_TASK.
                    val intent = packageManager.getLaunchIntentForPackage(requireContext().packageName)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        lifecycleScope.run {
            (mBinding as FragmentLanguageSettingBinding).languageList.run {
                linear()
                // The divider is inset by dp_12 margins, drawn dp_1 thick in color_4A4A4A. The
                // adapter returned by setup is the one onViewReady fills.
                this@LanguageSettingFragment.adapter = divider{
                    val margin = this@LanguageSettingFragment.resources.getDimensionPixelSize(R.dimen.dp_12)
                    setMargin(margin, margin, false)
                    setColorRes(R.color.color_4A4A4A)
                    val lineSize = this@LanguageSettingFragment.resources.getDimensionPixelSize(R.dimen.dp_1)
                    setDivider(lineSize, false)
                }.setup {
                    addType<LanguageModel>(R.layout.item_language_setting)
                    onBind {
                        val model = getModel<LanguageModel>()
                        val itemLanguageSettingBinding :ItemLanguageSettingBinding = getBinding()
                        itemLanguageSettingBinding.run {
                            // 使用配置化的方式获取多语言名称，显示当前APP需要展示的语言名称和其在自己语言的名称
                            tvTitle.text = model.nameForCurrentLanguage
                            tvContent.text = model.nameForAppLanguage

                            checkbox.isChecked = model.selected
                        }
                    }
                    onClick(R.id.root_view) {
                        getModel<LanguageModel>().run {
                            if (selected){
                                return@onClick
                            }
                            // Clearing every model before marking this one keeps exactly one
                            // selected, and notifyDataSetChanged rebinds all rows so the old check
                            // mark clears. The cast holds because LanguageModel is the only type
                            // added.
                            models?.forEach { data -> (data as LanguageModel).selected = false }
                            selected = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun initObserver(owner: LifecycleOwner) {
    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

}
