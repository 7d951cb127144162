/*
 * Gathers Android helpers on one singleton: package version and channel lookups, locale
 * resolution, process and service queries, screen brightness, and in-app language switching. The
 * language methods share supportedLanguages and the "lang" key in the "AppConfig" shared
 * preferences. saveLanguage writes that key, applyLanguage reads it to build a new Context, and
 * changeLanguage reads it, may rewrite it, and updates the given Context's resources in place.
 * Both language methods do nothing unless supportedLanguages has been filled first. The version,
 * channel, process and service lookups catch failures, print the stack trace and return an empty
 * string, null or false instead of propagating.
 */
package com.valvodex.baseuslibrary.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

object AppUtils {

    /**
     * Language codes the app accepts, compared against saved values and Locale.language. The first
     * entry is the fallback when neither the saved language nor the device language is listed.
     * Null or empty makes applyLanguage and changeLanguage return without changing anything.
     */
    var supportedLanguages: Array<String>? = null

    /**
     * 获取 versionCode
     */
    fun getVersionCode(context: Context): String? {
        // Any failure, such as the package not being found, yields an empty string rather than
        // null.
        return try {
            val pm: PackageManager = context.packageManager
            val pi: PackageInfo = pm.getPackageInfo(context.packageName, 0)
            pi.versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取versionName
     */
    fun getVersionName(context: Context): String? {
        return try {
            val pm: PackageManager = context.packageManager
            val pi: PackageInfo = pm.getPackageInfo(context.packageName, 0)
            pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads the "AppChannel" entry from the application's manifest meta-data. A missing meta-data
     * bundle, a missing or non-string entry, or a lookup failure all give an empty string.
     */
    fun getChannel(context: Context): String? {
        return try {
            val appInfo: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (appInfo.metaData != null && appInfo.metaData.getString("AppChannel") != null) {
                appInfo.metaData.getString("AppChannel")
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getLanguage2(resources: Resources?): String {
        return getLocale(resources).language
    }

    /**
     * Takes the first locale of the given resources' configuration, falling back to the system
     * resources' first locale when resources is null.
     */
    fun getLocale(resources: Resources?): Locale {
        //获取语言列表中排在首位的语言
        var locale: Locale? = null
        if (resources != null) {
            locale = resources.configuration.locales[0]
        }
        if (locale == null) {
            locale = Resources.getSystem().configuration.locales[0]
        }
        return locale
    }

    /**
     * Reads the command line of process pid from /proc, where arguments are NUL-separated. The
     * trim strips characters at or below a space, including trailing NULs, from both ends. A
     * missing process or a read error returns null, and the reader is closed on every path.
     */
    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName: String? = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName!!.trim { it <= ' ' }
            }
            processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * 获取屏幕亮度
     *
     * @param context
     * @return
     */
    fun getScreenBrightness(context: Context): Int {
        // Returns the system brightness setting, or 125 when the setting is absent.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            125
        )
    }

    /**
     * Matches by fully qualified class name against every service ActivityManager reports; any
     * exception gives false.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Builds a new Context whose configuration uses the chosen locale and leaves the passed
     * context untouched, so the caller must use the returned Context. A saved language wins if it
     * is in supportedLanguages; otherwise the device language is used if listed, else the first
     * entry. Example: supported en and zh, nothing saved, device in fr gives Locale("en").
     */
    fun applyLanguage(context: Context): Context {
        var context = context
        val langs = supportedLanguages
        if (langs == null || langs.isEmpty()) {
            return context
        }

        //获取用户保存的语言环境
        val currLang = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("lang", null)

        //当前设置的语言
        val conf = Configuration(context.resources.configuration)
        // A saved code that is no longer listed is treated like no saved value, so a stale
        // preference cannot force an unsupported locale.
        if (currLang == null || !langs.contains(currLang)) {
            //用户没更改过语言，使用默认的语言
            val currentLocale = getLocale(context.resources)
            conf.setLocale(if (langs.contains(currentLocale.language)) currentLocale else Locale(
                langs[0]
            )
            )
            context = context.createConfigurationContext(conf)
        } else {
            conf.setLocale(Locale(currLang))
            context = context.createConfigurationContext(conf)
        }
        return context
    }

    /**
     * 保存设置的语言
     * @param context
     * @param value    语言字符：en、zh
     */
    fun saveLanguage(context: Context, value: String?, commit: Boolean) {
        // commit writes synchronously and returns once stored, while apply queues the write in the
        // background.
        val edit = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).edit()
        edit.putString("lang", value)
        if (commit) {
            edit.commit()
        } else {
            edit.apply()
        }
    }

    /**
     * 设置当前Activity的屏幕亮度
     * @param activity 需要被调整亮度的activity
     * @param brightness 亮度值，[0,255]
     */
    fun setScreenBrightness(activity: FragmentActivity, brightness: Int) {
        val window = activity.window
        val layoutParams = window.attributes
        // Maps the 0–255 range onto the window's 0.0–1.0 brightness; for example, 128 gives about
        // 0.502.
        val floatBrightness = brightness / 255.0f
        layoutParams.screenBrightness = floatBrightness
        // The modified attributes must be assigned back to the window for the new brightness to
        // take effect.
        window.attributes = layoutParams
    }

    /**
     * 切换应用内语言
     * @param lang  目标语言，若该语言在目前支持的语言列表中，则使用该语言。
     *              若该语言不在支持列表中，则根据[.saveLanguage]保存的语言环境加载语言，
     *              若还没保存过语言，则使用默认语言
     */
    fun changeLanguage(commit: Boolean, persist: Boolean, lang: String?, context: Context) {
        // Unlike applyLanguage, this updates the given context's Resources in place and can store
        // the choice. With a valid saved language, lang replaces it only when it is supported and
        // different, and it is saved only if persist is set; otherwise the saved language is
        // re-applied.
        val langs = supportedLanguages
        if (langs == null || langs.isEmpty()) {
            return
        }

        //获取用户保存的语言环境
        val currLang = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("lang", null)

        //当前设置的语言
        val conf = Configuration(context.resources.configuration)
        if (currLang != null && langs.contains(currLang)) {
            if (!TextUtils.isEmpty(lang) && langs.contains(lang) && currLang != lang) {
                conf.setLocale(Locale(lang))
                if (persist) saveLanguage(context, lang, commit)
            } else {
                conf.setLocale(Locale(currLang))
            }
            context.resources.updateConfiguration(conf, context.resources.displayMetrics)
        } else {
            //用户没更改过语言，使用默认的语言
            var currentLocale = getLocale(context.resources)
            // Without a valid saved language, the chosen locale is lang if supported, else the
            // device locale if its language is listed, else the first supported code. With persist
            // set, its language is saved. Example: supported en and zh, lang null, device in fr
            // gives Locale("en").
            if (lang != null && langs.contains(lang)) {
                currentLocale = Locale(lang)
            } else {
                if (!langs.contains(currentLocale.language)) currentLocale = Locale(langs[0])
            }
            conf.setLocale(currentLocale)
            if (persist) saveLanguage(context, currentLocale.language, commit)
            context.resources.updateConfiguration(conf, context.resources.displayMetrics)
        }
    }
}
