/*
 * Bridges page JavaScript to native code. Each @JavascriptInterface method only checks its input
 * and then calls an open hook. Hooks that return nothing fall through chains such as handleClose
 * to closeRequest to closePage, which by default do nothing. A subclass can override any link of a
 * chain. The data calls work in turn: native code gets a bean from an overridable getter and turns
 * it into JSON with Gson. It then sends the JSON back to the page through post, as an argument to
 * a NativeToJs function run by evaluateJavascript.
 */
package com.valvodex.modular.js

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.extension.runAction
import com.valvodex.modular.http.bean.CloudBackupDevicesData
import com.valvodex.modular.http.bean.InviteFeedbackH5Bean
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.post
import com.blankj.utilcode.util.GsonUtils

abstract class JsInterface(val fragment: Fragment, val webView: WebView) {
    private val tag = "JsInterface"


    //设备界面跳转
    @JavascriptInterface
    fun startDevicesListPage() {

    }

    //联系客服
    @JavascriptInterface
    fun startFeedBackPage() {
        fragment.jump("fragment_feedback")
    }

    //拨打电话
    @JavascriptInterface
    fun startCall(phone: String?) {
        // Null or empty numbers are dropped before they reach callPhone.
        phone?.let {
            if (!TextUtils.isEmpty(phone)) {
                callPhone(phone)
            }
        }
    }

    /** Opens the dialer with the number; pages may override it (or dialPhone). */
    open fun callPhone(phone:String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // FLAG_ACTIVITY_NEW_TASK lets the dialer start even when the context is not an Activity.
        // With no context attached, nothing happens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.context?.startActivity(intent)
    }

    open fun dialPhone(phone: String) = callPhone(phone)

    @JavascriptInterface
    fun startBrowserPage(url: String?) {

        runAction {
            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                val scheme = uri.scheme?.lowercase()
                // Only http and https links are opened, with the scheme compared in lower case. A
                // URL with any other scheme, or with none, is ignored.
                if (scheme == "http" || scheme == "https") {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector leaves the choice of handler to system
                    // resolution of a browsable VIEW intent.
                    intent.component = null
                    intent.selector = null
                    fragment.context?.startActivity(intent)
                }
            }

        }

    }

    @JavascriptInterface
    fun setWebTitle(title: String?) {
        applyTitle(title)
    }

    open fun applyTitle(title:String?) = updateTitle(title)

    open fun updateTitle(title: String?) {}


    //web 点击返回
    @JavascriptInterface
    fun onBack() {
        handleBack()
    }

    open fun handleBack() = goBack()

    open fun goBack() {}

    //h5 关闭自己
    @JavascriptInterface
    fun onClose() {
        handleClose()
    }

    open fun handleClose() = closeRequest()

    open fun closeRequest() = closePage()

    open fun closePage() {}

    //获取设备列表
    @JavascriptInterface
    fun getDevices() {
        var deviceStr: String? = null
        // A null bean becomes an empty string, so the script then calls setDevices() with no
        // argument.
        getInviteFeedback()?.let {
            deviceStr = GsonUtils.toJson(it)
        }
        if (deviceStr == null) {
            deviceStr = ""
        }
        AppLog.log(Log.DEBUG, tag, "setDevices String: $deviceStr")
        post {
            // The JSON is placed unquoted into the script text, so the page receives it as an
            // object literal and not as a string.
            webView.evaluateJavascript("javascript:NativeToJs.setDevices($deviceStr)", null)
        }
    }

    //获取设备列表
    @JavascriptInterface
    fun getCloudDevices() {
        // Unlike getDevices, this sends nothing to the page when the data is null.
        // getCloudBackupDevices is called twice, so an override should return the same data on
        // each call.
        if (getCloudBackupDevices() != null) {
            val deviceStr = GsonUtils.toJson(getCloudBackupDevices())
            AppLog.log(Log.DEBUG, tag, "getCloudDevices: ${deviceStr}")

            AppLog.log(Log.DEBUG, tag, "setCloudDevices String: $deviceStr")
            post {
                webView.evaluateJavascript("javascript:NativeToJs.setCloudDevices($deviceStr)", null)
            }
        }

    }

    open fun getCloudBackupDevices(): CloudBackupDevicesData? {
        return null
    }

    /**
     * With both defaults in place this returns null, so getDevices sends an empty argument unless
     * one of the two methods is overridden.
     */
    open fun getInviteFeedback(): InviteFeedbackH5Bean? = getFeedbackBean()

    open fun getFeedbackBean(): InviteFeedbackH5Bean? {
        return null
    }
}
